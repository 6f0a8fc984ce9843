// Stand-in for the Teads SDK's feed placement (SDK not served; ad services are not rebuilt): there
// is no ad or recommendation server, so loading reports a failure to the delegate and gives an
// empty view.
package tv.melsadex.sdk.combinedsdk.adplacement

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import tv.melsadex.sdk.combinedsdk.MelsadexAdPlacementEventName
import tv.melsadex.sdk.combinedsdk.adplacement.config.MelsadexAdPlacementFeedConfig
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.MelsadexAdPlacementEventsDelegate
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core.MelsadexAdPlacement

class MelsadexAdPlacementFeed(
    private val context: Context,
    val config: MelsadexAdPlacementFeedConfig,
    private val delegate: MelsadexAdPlacementEventsDelegate?,
) : MelsadexAdPlacement<MelsadexAdPlacementFeedConfig, View> {
    fun loadAd(): View {
        delegate?.onPlacementEvent(this, MelsadexAdPlacementEventName.FAILED, mapOf("reason" to "no fill"))
        return FrameLayout(context)
    }
}
