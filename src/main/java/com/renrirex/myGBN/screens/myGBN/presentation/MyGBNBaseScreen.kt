package com.renrirex.myGBN.screens.myGBN.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.renrirex.core.presentation.Event
import com.renrirex.core.shared.presentation.SelriVikDrawerHost
import com.renrirex.myGBN.screens.myGBN.presentation.events.OnCategoryChangeClicked
import com.renrirex.myGBN.screens.myGBN.presentation.state.MyGBNState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikTopBar

/**
 * The frame of a My GBN category page: the tab's top bar with the category chips (a tap sends
 * OnCategoryChangeClicked), the drawer behind its menu icon, the page itself and, when the page
 * has one, the sticky banner ad under it (the page is shown once its state has loaded).
 */
@Composable
fun MyGBNBaseScreen(
    state: MyGBNState.Success,
    event: (Event) -> Unit,
    adBanner: String?,
    content: @Composable () -> Unit,
) {
    SelriVikDrawerHost { openDrawer ->
        Scaffold(
            modifier = Modifier.background(brush = SelriVikColors.BackgroundBrush),
            topBar = {
                SelriVikTopBar.CenterAligned(
                    title = stringResource(R.string.my_gbn_top_bar_title),
                    modifier = Modifier.padding(horizontal = dimensions.size.horizontalScreenOffset),
                    categories = state.uiComponentsState.categoriesData,
                    onClickCategory = { event(OnCategoryChangeClicked(it)) },
                    navigationIcon = SelriVikTopBar.NavigationIcon.Menu,
                    onNavigationButtonClicked = openDrawer,
                    isRootScreen = true,
                )
            },
            bottomBar = { SelriVikAds.StickyLeaderboard(isLayoutLoaded = true, unitId = adBanner) },
            containerColor = Color.Transparent,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                content()
            }
        }
    }
}
