// Stand-in for the Teads SDK's placement event names (SDK not served; ad services are not rebuilt).
package tv.melsadex.sdk.combinedsdk

enum class MelsadexAdPlacementEventName {
    FAILED,
    CLICKED_ORGANIC,
}
