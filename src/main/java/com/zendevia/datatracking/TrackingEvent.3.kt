package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.createRequests
import com.zendevia.datatracking.internal.request.BaseNabooEventRequest
import com.zendevia.datatracking.internal.request.BasePixelEventRequest
import com.zendevia.datatracking.internal.utility.ConcurrentSet
import com.zendevia.player.common.Playable

sealed class TrackingEvent {

	sealed class PlaybackEvent: TrackingEvent() {

		data class OnVideoStartedPlaying(
			override val playable: Playable,
			override val playId: String?
		) : PlaybackEvent() {
			override fun initialize(vastModel: VastModel?) {
				// The views request is added before the VAST start pixels.
				BaseNabooEventRequest(getEndPoint(playable.id)).apply {
					requests.add(this)
				}

				// With a null vastModel, createRequests receives null for the URL list.
				requests.addAll(createRequests(vastModel?.startTrackingUrls, "start"))
			}

			companion object {
				/**
				 * For example, id "abc" gives "/api/videos/abc/views".
				 */
				private fun getEndPoint(id: String) = "/api/videos/$id/views"
				private const val NAME = "video_started_playing"
			}
		}

		data class PlaybackEnded(
			override val playable: Playable,
			override val playId: String?,
			val currentProgress: Long
		) : PlaybackEvent() {

			override fun initialize(vastModel: VastModel?) {
				requests.addAll(createRequests(vastModel?.completeUrls, "complete"))
			}

		}
	}

	sealed class VisitorEvent : TrackingEvent() {
		/**
		 * Visitor events keep their requests in a ConcurrentSet rather than the inherited
		 * collection.
		 */
		override val requests = ConcurrentSet<BaseRequest>()

		companion object {
			internal const val FIELD_VIDEO_POSTER_ID = "_video_poster_id"
		}

		data class EmptyEvent(
			override val playable: Playable,
			override val playId: String? = null
		) : VisitorEvent()

		data class CtaClicked(override val playable: Playable?,
							  override val playId: String?,
							  val actionUrl: String,
							  val actionType: String,
							  val trackUrl: String) : VisitorEvent() {
			override fun initialize(vastModel: VastModel?) {
				addPixelRequest(EVENT_NAME) {
					// The pixel request receives the action as custom properties
					val pixelRequest = this as BasePixelEventRequest
					pixelRequest.addCustomProperty(FIELD_ACTION_TYPE, actionType)
					pixelRequest.addCustomProperty(FIELD_ACTION_URL, actionUrl)
				}

				// Click-tracking and click-through URLs are both tagged "click" and added in a
				// single addAll.
				requests.addAll(
					createRequests(vastModel?.clickTrackingUrls, "click") +
						createRequests(vastModel?.clickThroughUrls, "click")
				)
			}

			companion object {
				private const val EVENT_NAME = "engagement:click_cta"
				private const val FIELD_ACTION_TYPE = "action_type"
				private const val FIELD_ACTION_URL = "action_url"
			}
		}

		data class CtaVisited(
			override val playable: Playable?,
			override val playId: String?,
			val variant: String
		) : VisitorEvent() {
			override fun initialize(vastModel: VastModel?) {
				addPixelRequest(EVENT_NAME) {
					(this as BasePixelEventRequest).addCustomProperty("variant", variant)
				}
			}

			companion object {
				private const val EVENT_NAME = "engagement:create_cta_impression"
			}
		}

		/**
		 * Being an object, this event has one shared requests set, so every initialize call adds
		 * to the same instance.
		 */
		object FeedCreationImpression : VisitorEvent() {

			override val playable: Playable? = null
			override val playId: String? = null

			override fun initialize(vastModel: VastModel?) {
				addPixelRequest(EVENT_NAME)
			}

			private const val EVENT_NAME = "feed:create_feed_impression"
		}

		/**
		 * This is also a singleton, so its requests set is shared the same way.
		 */
		object EmbedInstanceCreatedImpression : VisitorEvent() {

			override val playable: Playable? = null
			override val playId: String? = null

			override fun initialize(vastModel: VastModel?) {
				addPixelRequest(EVENT_NAME)
			}

			private const val EVENT_NAME = "feed:create_embed_instance"
		}

		sealed class Livestream : VisitorEvent() {

		}
	}
}
