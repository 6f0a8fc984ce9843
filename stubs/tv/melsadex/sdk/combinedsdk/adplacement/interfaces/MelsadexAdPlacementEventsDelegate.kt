// Stand-in for the Teads SDK's placement events callback (SDK not served; ad services are not rebuilt).
package tv.melsadex.sdk.combinedsdk.adplacement.interfaces

import tv.melsadex.sdk.combinedsdk.MelsadexAdPlacementEventName
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core.MelsadexAdPlacement

interface MelsadexAdPlacementEventsDelegate {
    fun onPlacementEvent(placement: MelsadexAdPlacement<*, *>, event: MelsadexAdPlacementEventName, data: Map<String, Any>?)
}
