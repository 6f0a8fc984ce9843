/*
 * Bridges IMA ad callbacks into the player's own ImaAdEvent model. The wrapper builds an
 * ImaAdsLoader that reports both ad events and ad errors back to itself. Each callback translates
 * the IMA object into an ImaAdEvent subtype and passes it to the optional ImaAdListener.
 * Content-resume events also fire the settable onAdSkippedOrEnded hook.
 */
package com.zendevia.player.player.internal.ima

import android.content.Context
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.zendevia.player.common.ImaAdEvent
import com.zendevia.player.errors.AdErrorType
import com.zendevia.player.listeners.ImaAdListener
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventType

internal class ImaAdsLoaderWrapper(
    context: Context,
    private val imaAdListener: ImaAdListener?
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    /**
     * Registering this instance as both listeners at build time routes the loader's events and
     * errors into onAdEvent and onAdError below.
     */
    private val adsLoader = ImaAdsLoader.Builder(context)
        .setAdEventListener(this)
        .setAdErrorListener(this)
        .build()

    // Invoked when a CONTENT_RESUME_REQUESTED event is received.
    var onAdSkippedOrEnded: (AdEvent) -> Unit = {}

    /** Returns the underlying [ImaAdsLoader]. */
    fun getAdsLoader(): ImaAdsLoader {
        return adsLoader
    }

    // AdErrorEvent.AdErrorListener implementation.
    override fun onAdError(adErrorEvent: AdErrorEvent?) {
        // Every field is read through safe calls, so a null event or a null error still produces a
        // report whose code, message and type are all null.
        val adErrorType = adErrorEvent?.error?.errorType
        val errorMessage = adErrorEvent?.error?.toString()

        // Only LOAD and PLAY have counterparts in the player's AdErrorType; any other IMA error
        // type is still forwarded, with a null type.
        val adErrorTypeModel = when(adErrorType) {
            AdError.AdErrorType.LOAD -> AdErrorType.LOAD
            AdError.AdErrorType.PLAY -> AdErrorType.PLAY
            else -> null
        }

        // When no listener was supplied, the error is dropped here without being logged or
        // rethrown.
        imaAdListener?.onImaAdEvent(
            ImaAdEvent.AdError(
                adErrorEvent?.error?.errorCodeNumber,
                errorMessage,
                adErrorTypeModel
            )
        )
    }

    override fun onAdEvent(adEvent: AdEvent?) {
        // A missing event or missing ad data becomes an empty map, so every ImaAdEvent is built
        // with a non-null map.
        val adData = adEvent?.adData ?: emptyMap()
        // Each IMA event type maps to the ImaAdEvent subtype of the same name, carrying only the
        // ad data map rather than the AdEvent itself.
        val adEventModel = when(adEvent?.type) {
            AdEventType.AD_BREAK_FETCH_ERROR -> {
                ImaAdEvent.AdBreakFetchError(adData)
            }
            AdEventType.AD_BREAK_ENDED -> {
                ImaAdEvent.AdBreakEnded(adData)
            }
            AdEventType.AD_BREAK_READY -> {
                ImaAdEvent.AdBreakReady(adData)
            }
            AdEventType.AD_BREAK_STARTED -> {
                ImaAdEvent.AdBreakStarted(adData)
            }
            AdEventType.AD_BUFFERING -> {
                ImaAdEvent.AdBuffering(adData)
            }
            AdEventType.AD_PERIOD_ENDED -> {
                ImaAdEvent.AdPeriodEnded(adData)
            }
            AdEventType.AD_PERIOD_STARTED -> {
                ImaAdEvent.AdPeriodStarted(adData)
            }
            AdEventType.AD_PROGRESS -> {
                ImaAdEvent.AdProgress(adData)
            }
            AdEventType.ALL_ADS_COMPLETED -> {
                ImaAdEvent.AllAdsCompleted(adData)
            }
            AdEventType.CLICKED -> {
                ImaAdEvent.Clicked(adData)
            }
            AdEventType.COMPLETED -> {
                ImaAdEvent.Completed(adData)
            }
            AdEventType.CONTENT_PAUSE_REQUESTED -> {
                ImaAdEvent.ContentPauseRequested(adData)
            }
            AdEventType.CONTENT_RESUME_REQUESTED -> {
                // adEvent cannot be null in this branch because its type matched, so let only
                // supplies a non-null value for the hook.
                adEvent?.let { onAdSkippedOrEnded(it) }
                ImaAdEvent.ContentResumeRequested(adData)
            }
            AdEventType.CUEPOINTS_CHANGED -> {
                ImaAdEvent.CuePointsChanged(adData)
            }
            AdEventType.FIRST_QUARTILE -> {
                ImaAdEvent.FirstQuartile(adData)
            }
            AdEventType.ICON_FALLBACK_IMAGE_CLOSED -> {
                ImaAdEvent.IconFallbackImageClosed(adData)
            }
            AdEventType.ICON_TAPPED -> {
                ImaAdEvent.IconTapped(adData)
            }
            AdEventType.LOADED -> {
                ImaAdEvent.Loaded(adData)
            }
            AdEventType.LOG -> {
                ImaAdEvent.Log(adData)
            }
            AdEventType.MIDPOINT -> {
                ImaAdEvent.Midpoint(adData)
            }
            AdEventType.PAUSED -> {
                ImaAdEvent.Paused(adData)
            }
            AdEventType.RESUMED -> {
                ImaAdEvent.Resumed(adData)
            }
            AdEventType.SKIPPABLE_STATE_CHANGED -> {
                ImaAdEvent.SkippableStateChanged(adData)
            }
            AdEventType.SKIPPED -> {
                ImaAdEvent.Skipped(adData)
            }
            AdEventType.STARTED -> {
                ImaAdEvent.Started(adData)
            }
            AdEventType.TAPPED -> {
                ImaAdEvent.Tapped(adData)
            }
            AdEventType.THIRD_QUARTILE -> {
                ImaAdEvent.ThirdQuartile(adData)
            }
            // A null event yields no model, so the listener is not called at all.
            null -> {
                null
            }
        }
        // Forwarding happens only after the when finishes, so the resume hook always runs before
        // the listener sees the same ContentResumeRequested event.
        adEventModel?.let { imaAdListener?.onImaAdEvent(it) }
    }
}
