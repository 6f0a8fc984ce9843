/*
 * Wraps an in-read video ad from MelsadexSDK in a container view and reports the SDK's ad and
 * playback callbacks to the optional delegate as placement events. loadAd starts the request with
 * this object as both model listener and playback listener, then returns the container at once,
 * before any ad exists. When the ad arrives it is bound to the inner InReadAdView, and the
 * container height is set from the ad ratio. Later ratio updates resize the container again, and
 * each resize reports HEIGHT_UPDATED with the ratio. Fullscreen expand and collapse are only
 * logged.
 */
package tv.melsadex.sdk.combinedsdk.adplacement

import android.content.Context
import android.widget.FrameLayout
import tv.melsadex.sdk.AdOpportunityTrackerView
import tv.melsadex.sdk.AdRatio
import tv.melsadex.sdk.AdRequestSettings
import tv.melsadex.sdk.InReadAd
import tv.melsadex.sdk.InReadAdModelListener
import tv.melsadex.sdk.InReadAdPlacement
import tv.melsadex.sdk.MelsadexSDK
import tv.melsadex.sdk.VideoPlaybackListener
import tv.melsadex.sdk.combinedsdk.MelsadexAdPlacementContainerView
import tv.melsadex.sdk.combinedsdk.MelsadexAdPlacementEventName
import tv.melsadex.sdk.combinedsdk.adplacement.config.MelsadexAdPlacementMediaConfig
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.MelsadexAdPlacementEventsDelegate
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core.MelsadexAdPlacement
import tv.melsadex.sdk.renderer.InReadAdView
import tv.melsadex.sdk.utils.logger.MelsadexLog

class MelsadexAdPlacementMedia @Throws(InterruptedException::class) constructor(
    context: Context,
    val config: MelsadexAdPlacementMediaConfig,
    private val delegate: MelsadexAdPlacementEventsDelegate?
) : MelsadexAdPlacement<MelsadexAdPlacementMediaConfig, FrameLayout>, InReadAdModelListener,
    VideoPlaybackListener {

    /**
     * Built at construction, so the view that loadAd returns already exists and stays the same
     * object across calls.
     */
    private val contentView = MelsadexAdPlacementContainerView(context, null, InReadAdView(context))
    /**
     * Created once per instance for config.pid, and no request is sent until loadAd runs.
     */
    private val placement: InReadAdPlacement =
        MelsadexSDK.createInReadPlacement(context, config.pid)

    /**
     * Only the height changes, taken from the current measured width, so the result depends on the
     * view having been measured.
     */
    private fun resize(view: MelsadexAdPlacementContainerView<InReadAdView>, adRatio: AdRatio) {
        // Assigning layoutParams back, not just mutating them, makes the view request a new
        // layout.
        view.layoutParams = view.layoutParams.apply {
            height = adRatio.calculateHeight(view.measuredWidth)
        }
        delegate?.onPlacementEvent(
            this,
            MelsadexAdPlacementEventName.HEIGHT_UPDATED,
            mapOf("adRatio" to adRatio)
        )
    }

    /**
     * Set the AdOpportunityTrackerView into your layout
     * @param trackerView provided by Melsadex
     */
    override fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView) {
        // The tracker is added as another child of the container, beside the ad view.
        contentView.addView(trackerView)
    }

    /**
     * @suppress
     */
    fun clean() {
        // Only the inner ad view is cleaned, and the placement is left as it is.
        contentView.placementView.clean()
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
    override fun onAdClosed() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.CLICKED, null)
    }

    /**
     * @suppress
     */
    override fun onAdCollapsedFromFullscreen() =
        MelsadexLog.d("MelsadexAdPlacementMedia", "onAdCollapsedFromFullscreen")

    /**
     * @suppress
     */
    override fun onAdError(code: Int, description: String) {
        // The code and description are joined with a space, so code 3 with "timeout" gives the
        // reason "3 timeout".
        delegate?.onPlacementEvent(
            this,
            MelsadexAdPlacementEventName.FAILED,
            mapOf("reason" to ("$code $description"))
        )
    }

    /**
     * @suppress
     */
    override fun onAdExpandedToFullscreen() =
        MelsadexLog.d("MelsadexAdPlacementMedia", "onAdExpandedToFullscreen")

    /**
     * @suppress
     */
    override fun onAdImpression() {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.VIEWED, null)
    }

    /**
     * @suppress
     */
    override fun onAdRatioUpdate(adRatio: AdRatio) {
        resize(contentView, adRatio)
    }

    /**
     * @suppress
     */
    override fun onFailToReceiveAd(failReason: String) {
        // The reason is passed unchanged under the same "reason" key, so the delegate reads both
        // failure paths the same way.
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
    override fun loadAd(): FrameLayout {
        // The article URL is sent as a string, along with the validation-tool flag.
        placement.requestAd(
            AdRequestSettings(
                config.articleUrl.toString(),
                config.enableValidationTool
            ), this, this
        )
        // The container is empty until onAdReceived binds an ad into it.
        return contentView
    }

    /**
     * @suppress
     */
    override fun onAdReceived(ad: InReadAd, adRatio: AdRatio) {
        // READY goes out before binding and resizing, so the delegate hears it while the container
        // still has its old height.
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.READY, null)
        contentView.placementView.bind(ad)
        resize(contentView, adRatio)
    }
}
