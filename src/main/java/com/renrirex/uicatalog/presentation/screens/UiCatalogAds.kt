/*
 * Catalog page that draws each ad component once. The banner and MPU slots take their unit ids
 * from the AdsConfiguration passed in, and the two widget rows load content for one fixed article
 * URL.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.ads.AdsConfiguration
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikAds

/**
 * Both widget rows use this URL, so they always show content for the same page.
 */
private const val SAMPLE_ARTICLE_URL = "https://news.example/world/sample-article"

/** The ad placements, at the app's ad unit ids, and the Taboola widgets for a sample article. */
@Composable
fun UiCatalogAds(adsConfiguration: AdsConfiguration) = UiCatalogBase(stringResource(R.string.ads_title)) {
    // The listing banner unit feeds the large banner and the listing MPU unit feeds the MPU; the
    // leaderboard takes the article banner unit.
    UiCatalogRow(stringResource(R.string.ads_large_banner)) { SelriVikAds.LargeBanner(adsConfiguration.listingBanner) }
    UiCatalogRow(stringResource(R.string.ads_leaderboard)) { SelriVikAds.Leaderboard(adsConfiguration.articleBanner) }
    UiCatalogRow(stringResource(R.string.ads_mpu)) { SelriVikAds.Mpu(adsConfiguration.listingMpu) }
    UiCatalogRow(stringResource(R.string.ads_outbrain_grid)) { SelriVikAds.TaboolaAd(SAMPLE_ARTICLE_URL) }
    UiCatalogRow(stringResource(R.string.ads_outbrain_video)) { SelriVikAds.TaboolaGrid(SAMPLE_ARTICLE_URL, true) }
}
