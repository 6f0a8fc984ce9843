/*
 * Drives a livestream trailer screen by turning lifecycle and visibility callbacks into Action
 * values emitted on actionFlow, which a collector uses to play, pause or rewind the video, show a
 * countdown and refresh products. The livestream is looked up once at construction, and its
 * scheduled start decides whether the countdown impression is tracked. Actions are only delivered
 * while something collects actionFlow.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer

import androidx.lifecycle.viewModelScope
import com.zendevia.channelconn.deal.applyDealToProduct
import com.zendevia.common.player.LivestreamCountDownOption.Theme
import com.zendevia.common.feed.Livestream
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import com.zendevia.player.common.storyblock.StoryBlockObservable
import com.zendevia.player.common.videoPlayer.AutoPlayVideoViewModel
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.model.LivestreamDetailResult
import com.zendevia.player.pager.livestreamplayer.internal.eventtracking.LivestreamEventPayloadBuilder
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEvent
import com.zendevia.player.pager.livestreamplayer.internal.live.analytics.LivestreamEventsMapper
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.uikit.toPlayable
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class TrailerViewModel(
    private val embedInstanceId: String,
    private val playId: String,
    private val livestreamId: String,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val storyBlockObservable: StoryBlockObservable,
    private val livestreamCountDownOption: LivestreamCountDownOption,
    private val timeHelper: TimeHelper,
    private val eventTracker: EventTracker,
    private val livestreamEventPayloadBuilder: LivestreamEventPayloadBuilder,
    playerFeedElementRepository: PlayerFeedElementRepository,
    private val enableAutoPlayInStoryBlock: Boolean,
    private val handleAppearanceManually: Boolean,
    private val fullscreenStateHolder: FullscreenStateHolder,
    private val detailsRepository: LivestreamDetailsRepository,
) : AutoPlayVideoViewModel(
    storyBlockObservable,
    storyBlockCompactStateProvider,
    enableAutoPlayInStoryBlock,
    handleAppearanceManually
) {

    /**
     * Construction throws IllegalArgumentException when the id is missing or the element is not a
     * Livestream, so the id must name a livestream already in the repository.
     */
    private val livestream: Livestream =
        playerFeedElementRepository.getFeedElementById(livestreamId) as? Livestream
            ?: throw IllegalArgumentException(
                "Livestream with id $livestreamId not found",
            )

    /**
     * Starts false, so a first onVisibilityChanged(false) returns early and only real changes
     * trigger play, pause or CTA updates.
     */
    private val latestVisibilityState = AtomicBoolean(false)

    /**
     * Keeps CountDownImpression to at most one event per ViewModel, whether onResumed or
     * onVisibilityChanged triggers it first.
     */
    private var isCountDownImpressionTracked = false

    /**
     * Created with no replay and no buffer, so an emit suspends until collectors take it, and an
     * action sent while nothing collects is dropped.
     */
    private val _actionFlow = MutableSharedFlow<Action>()
    val actionFlow: SharedFlow<Action> = _actionFlow

    /**
     * The default reads wasPlayingBeforeOnPause from the base class, so a trailer paused while
     * playing resumes only if it is visible and the story block allows resuming.
     */
    fun onResumed(isVisible: Boolean, lastPlayingState: Boolean = wasPlayingBeforeOnPause) {
        if (isVisible) trackCountDownImpression()
        if (isVisible && shouldResumeIfStoryBlock() && lastPlayingState) {
            sendAction(Action.PlayVideo)
        }
    }

    /**
     * Returns the scheduled start in epoch milliseconds; a date that fails to parse gives 0, which
     * skips the impression and sets the countdown goal to the epoch.
     */
    private fun getLivestreamScheduledAt() =
        timeHelper.parseUTCDate(livestream.scheduledAtStr)?.time ?: 0L

    /**
     * Each action is emitted in its own coroutine, so callers never suspend even when the flow
     * waits for collectors.
     */
    private fun sendAction(action: Action) {
        viewModelScope.launch {
            _actionFlow.emit(action)
        }
    }

    private fun trackCountDownImpression() {
        if (isCountDownImpressionTracked.not()) {
            val currentTime = timeHelper.currentTime()
            val scheduledAt = getLivestreamScheduledAt()
            // A start still ahead or exactly now is tracked: scheduledAt 1000 with currentTime 900
            // tracks, 1100 does not and leaves the flag false for later calls to recheck.
            if (scheduledAt >= currentTime) {
                isCountDownImpressionTracked = true
                val payload = getLivestreamTrackingPayload()
                eventTracker.track(
                    LivestreamEventsMapper.run {
                        LivestreamEvent.CountDownImpression.toTrackingEvent(playId, payload, livestream.toPlayable())
                    },
                )
            }
        }
    }

    private fun getLivestreamTrackingPayload(): Map<String, Any?> {
        // Uses fixed arguments that do not depend on trailer playback, so both tracked events
        // share one payload shape.
        return livestreamEventPayloadBuilder.build(livestream, 0.0, false, emptyList(), null, null)
    }

    fun isFullScreen(): Boolean {
        return fullscreenStateHolder.isFullscreen(embedInstanceId)
    }

    fun onViewCreated() {
        sendAction(Action.InitializeVideo)
        val trailer = livestream.trailer

        // The countdown shows only for a bare trailer with no products, call to action or
        // interactions, and when the option is not explicitly hidden; isHidden true still shows it
        // if the CTA button type is "reminder".
        if (trailer.products.isEmpty() &&
            trailer.callToAction == null &&
            trailer.interactions.isEmpty() &&
            (livestreamCountDownOption.isHidden != true || trailer.ctaButtonType == "reminder")
        ) {
            sendAction(
                Action.InitializeCountDown(
                    getLivestreamScheduledAt(),
                    livestreamCountDownOption.theme == Theme.DARK,
                    livestream.caption,
                    livestream.shareUrl.orEmpty(),
                )
            )
        }

        // Applies the livestream deals to the visible trailer products.
        viewModelScope.launch {
            // A null hidden flag counts as visible; with no visible products the coroutine returns
            // before fetching details.
            val products = livestream.trailer.products
                .filter { it.hidden != true }
                .ifEmpty { return@launch }

            val detail = detailsRepository.getLivestreamDetail()
            if (detail is LivestreamDetailResult.Success) {
                val deals = detail.livestreamDetail.deals
                // Each product takes the first deal whose productId matches its internalId; a null
                // deal list still sends the unchanged products, while a failed result sends
                // nothing.
                val updated = products.map { product ->
                    val deal = deals?.firstOrNull { it.productId == product.internalId }
                    if (deal != null) product.applyDealToProduct(deal) else product
                }
                sendAction(Action.UpdateProducts(updated))
            }
        }
    }

    fun onVisibilityChanged(isVisible: Boolean) {
        // Repeated reports of the same state are ignored, so play, pause and seek fire once per
        // change.
        if (latestVisibilityState.get() == isVisible) {
            return
        }
        latestVisibilityState.set(isVisible)

        if (isVisible) {
            trackCountDownImpression()
        }

        // The else branch covers both hiding and becoming visible while resuming is not allowed;
        // either way the trailer pauses and rewinds to 0 so it restarts from the beginning.
        if (isVisible && shouldResumeIfStoryBlock()) {
            // Inside a compact story block view the video plays only when auto-play in compact
            // mode is allowed.
            if (!storyBlockCompactStateProvider.isInCompactStoryBlockView() || shouldAutoPlayIfInStoryCompactMode()) {
                sendAction(Action.PlayVideo)
            }
        } else {
            sendAction(Action.PauseVideo)
            sendAction(Action.SeekTo(0L))
        }

        // Sent on every real visibility change, whether or not playback changed.
        sendAction(Action.ReportVisibilityToCta(isVisible))
    }

    fun trackOnCountDownCalendarClicked() {
        eventTracker.track(
            LivestreamEventsMapper.run {
                LivestreamEvent.CountDownAddToCalendarClicked.toTrackingEvent(
                    playId, getLivestreamTrackingPayload(), livestream.toPlayable(),
                )
            },
        )
    }

    /**
     * All commands the view receives through actionFlow.
     */
    sealed interface Action {
        object PlayVideo : Action
        object PauseVideo : Action
        data class SeekTo(val position: Long) : Action
        class ReportVisibilityToCta(val isVisible: Boolean) : Action
        object InitializeVideo : Action
        data class InitializeCountDown(
            val goalDateTime: Long,
            val isDarkMode: Boolean,
            val eventTitle: String,
            val eventDescription: String,
        ) : Action

        data class UpdateProducts(val products: List<Product>) : Action
    }
}
