/*
 * Builds one Melsadex feed per instance from the article URL and widget settings and registers
 * itself as the feed's event delegate, so loadAd supplies the view and organic-click events reach
 * onClickedOrganic.
 */
package com.renrirex.uicomponents

import android.content.Context
import android.net.Uri
import android.view.View
import tv.melsadex.sdk.combinedsdk.MelsadexAdPlacementEventName
import tv.melsadex.sdk.combinedsdk.adplacement.MelsadexAdPlacementFeed
import tv.melsadex.sdk.combinedsdk.adplacement.config.MelsadexAdPlacementFeedConfig
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.MelsadexAdPlacementEventsDelegate
import tv.melsadex.sdk.combinedsdk.adplacement.interfaces.core.MelsadexAdPlacement

class MelsadexComposeColumnWidget(
    context: Context,
    articleUrl: String,
    widgetId: String,
    widgetIndex : Int = 0,
    installationKey : String,
    val onClickedOrganic: (String) -> Unit,
    darkMode : Boolean = false,
): MelsadexAdPlacementEventsDelegate {

    /**
     * Passing this as delegate routes every feed event into onPlacementEvent; widgetIndex defaults
     * to 0 and darkMode to false.
     */
    private val melsadexAdPlacementFeed = MelsadexAdPlacementFeed(
    context,
    MelsadexAdPlacementFeedConfig(
        pageUrl = Uri.parse(articleUrl),
        widgetId = widgetId,
        installationKey = installationKey,
        widgetIndex = widgetIndex,
        darkMode = darkMode
    ),
    this
    )

    fun loadAd(): View {
        // Requires the feed's result to be a View; any other type throws ClassCastException.
        return melsadexAdPlacementFeed.loadAd() as View
    }

    override fun onPlacementEvent(
        placement: MelsadexAdPlacement<*, *>,
        event: MelsadexAdPlacementEventName,
        data: Map<String, Any>?
    ) {
        // Forward organic clicks to the caller with the clicked URL.
        if (event == MelsadexAdPlacementEventName.CLICKED_ORGANIC) {
            // A null map or a missing url key forwards nothing; non-string values are passed on
            // through toString.
            data?.get("url")?.let {
                onClickedOrganic(it.toString())
            }
        }
    }


}
