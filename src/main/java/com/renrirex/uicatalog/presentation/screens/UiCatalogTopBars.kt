/*
 * Builds a catalog screen of three top bars: centre-aligned with a cast action, the same bar with
 * a category strip, and the logo bar with categories but no user or loyalty data.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikTopBar
import com.renrirex.uicomponents.WithLogo
import com.renrirex.uicomponents.sampleCategoriesData

/** The top bars: centre-aligned with a cast button, also with categories, and the one with the logo. */
@Composable
fun UiCatalogTopBars() = UiCatalogBase(stringResource(R.string.top_bar_header)) {
    // One cast icon with an empty handler is shared by all three bars, as an action in the first
    // two and as castButton in the logo bar.
    val cast = SelriVikTopBar.TopBarIconData.Static.Cast {}
    UiCatalogRow(stringResource(R.string.top_bar_center_aligned)) { SelriVikTopBar.CenterAligned(title = "Royal", actions = listOf(cast)) }
    UiCatalogRow(stringResource(R.string.top_bar_center_aligned_with_categories)) {
        SelriVikTopBar.CenterAligned(title = "Royal", actions = listOf(cast), categories = sampleCategoriesData)
    }
    UiCatalogRow(stringResource(R.string.top_bar_with_logo)) {
        // User, membership and loyalty fields are all null and actions is empty, so the bar is
        // shown with only its cast button, categories and empty handlers.
        SelriVikTopBar.WithLogo(
            userName = null,
            membershipName = null,
            actions = emptyList(),
            onWatchClick = {},
            onAvatarClick = {},
            castButton = cast,
            loyaltyAccessToken = null,
            loyaltyPoints = null,
            onLoyaltyPointsClick = null,
            categories = sampleCategoriesData,
            onClickCategory = {},
            onMenuClick = {},
        )
    }
}
