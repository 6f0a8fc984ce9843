/*
 * Holds two composable lambdas that show ad components for the same sample article address; as
 * fields of an object, each lambda is one shared instance.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import com.renrirex.uicomponents.SelriVikAds

/**
 * Singletons for composable lambdas of `UiCatalogAds.kt`
 */
public object `ComposableSingletons$UiCatalogAdsKt` {
  internal val `lambda$-1689349623`: @Composable () -> Unit = {
    SelriVikAds.TaboolaAd("https://news.example/world/sample-article")
  }

  /**
   * The trailing true is passed positionally to TaboolaGrid.
   */
  internal val `lambda$-987415030`: @Composable () -> Unit = {
    SelriVikAds.TaboolaGrid(
      "https://news.example/world/sample-article",
      true,
    )
  }
}
