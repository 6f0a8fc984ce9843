/*
 * Wraps a native ad placement from MelsadexSDK and forwards its ad and playback callbacks to the
 * optional delegate. loadAd sends the request and returns a function that the caller invokes with
 * its own NativeAdView. The ad and the view can arrive in either order, because both are stored in
 * fields, and whichever arrives second does the binding. The view is held weakly, so once it is
 * collected, a newly arrived ad or tracker is dropped without notice.
 */
package tv.melsadex.sdk.combinedsdk.adplacement

import android.content.Context
import java.lang.ref.WeakReference
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.NativeAd
import tv.melsadex.sdk.NativeAdListener
import tv.melsadex.sdk.NativeAdPlacement
import tv.melsadex.sdk.MelsadexSDK
import tv.melsadex.sdk.VideoPlaybackListener
import tv.melsadex.sdk.combinedsdk.MelsadexAdPlacementEventName
import tv.melsadex.sdk.combinedsdk.adplacement.config.MelsadexAdPlacementMediaNativeConfig
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.MelsadexAdPlacementEventsDelegate
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core.MelsadexAdPlacement
import tv.melsadex.sdk.renderer.NativeAdView

class MelsadexAdPlacementMediaNative @Throws(InterruptedException::class) constructor(
    context: Context,
    val config: MelsadexAdPlacementMediaNativeConfig,
    val delegate: MelsadexAdPlacementEventsDelegate?
) : MelsadexAdPlacement<MelsadexAdPlacementMediaNativeConfig, (NativeAdView) -> Unit>, NativeAdListener,
    VideoPlaybackListener {

    /**
     * The media scale from config is applied when the placement is created, not on each request.
     */
    private val placement: NativeAdPlacement =
        MelsadexSDK.createNativePlacement(
            context, config.pid,
            AdPlacementSettings(
                mediaScale = config.mediaScale
            )
        )

    /**
     * Holds the last received ad so that a view supplied later can still be bound, and so that
     * clean has something to release.
     */
    private var nativeAd: NativeAd? = null
    /**
     * A weak reference keeps this placement from holding the caller's view alive.
     */
    private var nativeAdView: WeakReference<NativeAdView>? = null

    /**
     * @suppress
     */
    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        // If no view has been supplied yet or it was collected, the tracker is not added anywhere.
        nativeAdView?.get()?.addView(trackerView)
    }

    /**
     * @suppress
     */
    fun clean() {
        // Before any ad arrives this does nothing.
        nativeAd?.clean()
    }

    /**
     * @suppress
     */
    override fun onAdClicked() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.CLICKED, null)
    }

    /**
     * @suppress
     */
    override fun onAdError(code: Int, description: String) {
        delegate?.onPlacementEvent(
            this,
            MelsadexAdPlacementEventName.FAILED,
            mapOf("reason" to ("$code $description"))
        )
    }

    /**
     * @suppress
     */
    override fun onAdImpression() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.VIEWED, null)
    }

    /**
     * @suppress
     */
    override fun onAdReceived(nativeAd: NativeAd) {
        // The ad is stored before binding so that a view passed in later still gets it.
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.READY, null)
        this.nativeAd = nativeAd
        nativeAdView?.get()?.bind(nativeAd)
    }

    /**
     * @suppress
     */
    override fun onFailToReceiveAd(failReason: String) {
        delegate?.onPlacementEvent(
            this,
            MelsadexAdPlacementEventName.FAILED,
            mapOf("reason" to failReason)
        )
    }

    /**
     * @suppress
     */
    override fun onVideoComplete() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.COMPLETE, null)
    }

    /**
     * @suppress
     */
    override fun onVideoPause() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.PAUSE, null)
    }

    /**
     * @suppress
     */
    override fun onVideoPlay() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.PLAY, null)
    }

    /**
     * @suppress
     */
    override fun loadAd(): (NativeAdView) -> Unit {
        // LOADED is reported before the request is sent.
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.LOADED, null)
        // Only the article URL goes into the request settings, without a validation flag.
        placement.requestAd(AdRequestSettings(config.articleUrl.toString()), this, this)
        // Each call replaces the stored reference, so only the last view passed in receives the
        // tracker and the ad on arrival. An ad that already arrived is bound to the view passed in.
        return {
            nativeAdView = WeakReference(it)
            nativeAd?.let { ad -> it.bind(ad) }
        }
    }
}
