// Stand-in for the Teads SDK's feed placement settings (SDK not served; ad services are not rebuilt).
package tv.melsadex.sdk.combinedsdk.adplacement.config

import android.net.Uri

data class MelsadexAdPlacementFeedConfig(
    val pageUrl: Uri,
    val widgetId: String,
    val installationKey: String,
    val widgetIndex: Int = 0,
    val darkMode: Boolean = false,
)
