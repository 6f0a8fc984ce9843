/*
 * Shows a Taboola classic unit inside Compose: TaboolaComposeWidget checks its inputs, maps the
 * app's placement type to the SDK's, and keeps one unit built by createTaboolaWidget across
 * recompositions. createTaboolaWidget gets the classic page for the URL and page type, then builds
 * a compose unit whose listener logs receive results and passes organic click URLs to the caller.
 */
package com.renrirex.uicomponents

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.renrirex.domain.utils.PlacementInfo
import com.cyratra.android.TBLClassicComposeUnit
import com.cyratra.android.Taboola
import com.cyratra.android.listeners.TBLClassicListener
import timber.log.Timber

@Composable
internal fun TaboolaComposeWidget(
    articleUrl: String,
    pageType: String = "article",
    placementName: String,
    placementType: Int ,
    mode: String = "thumbnails-feed",
    onClickedOrganic: (String) -> Unit = {},
) {
    val context = LocalContext.current
    // A blank URL or placement name logs an error and renders nothing, before any unit is built.
    if (articleUrl.isBlank()) {
        Timber.tag("TaboolaComposeWidget")
            .e("articleUrl cannot be blank")
        return
    }
    if (placementName.isBlank()) {
        Timber.tag("TaboolaComposeWidget")
            .e("placementName cannot be blank")
        return
    }
    // Lets the remembered unit's listener call the latest callback without rebuilding the unit
    // when only onClickedOrganic changes.
    val currentOnClickedOrganic by rememberUpdatedState(onClickedOrganic)
    // Rebuilt and fetched again only when one of these keys changes; for example placementType 1
    // becomes SDK type 0, while 4 or any other unlisted value becomes 1.
    val unit = remember(articleUrl, pageType, placementName, placementType, mode) {
        // The app's placement types map onto the SDK's as the other Taboola widgets map them.
        val tblPlacementType = when (placementType) { 1 -> 0; 2 -> 2; 3 -> 3; else -> 1 }
        createTaboolaWidget(context, articleUrl, { currentOnClickedOrganic(it) },
            PlacementInfo(pageType, placementName, mode), tblPlacementType)
            .also { it.fetchContent() }
    }
    unit.GetClassicUnitView()
}

// Page type, placement name and mode default to the classic feed properties, at the page's bottom.
fun createTaboolaWidget(
    context: Context?,
    articleUrl: String,
    onClickedOrganic: (String) -> Unit = {},
    properties: PlacementInfo = PlacementInfo.classicFeedProperties(),
    placementType: Int = 1,
): TBLClassicComposeUnit {
    val page = Taboola.getClassicPage(articleUrl, properties.pageType)
    return page.buildComposeUnit(
      context,
      properties.placementName,
      properties.mode,
      placementType,
      object : TBLClassicListener() {
          override fun onAdReceiveSuccess() {
              super.onAdReceiveSuccess()

              Log.d("TAG", "Taboola | onAdReceiveSuccess"  )

          }

          override fun onAdReceiveFail(errorMessage: String?) {
              super.onAdReceiveFail(errorMessage)

              Log.d("TAG", "Taboola | onAdReceiveFail: $errorMessage")
          }

          override fun onItemClick(
              placementName: String?,
              itemId: String?,
              clickUrl: String?,
              isOrganic: Boolean,
              customData: String?,
          ): Boolean {
              // Only organic clicks with a URL reach the caller; the listener's base result is
              // still returned, so the callback has no say in how the click is handled.
              if (isOrganic && clickUrl != null) {
                  onClickedOrganic(clickUrl)
              }
              return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
          }
      }
    )
}
