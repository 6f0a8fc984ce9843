/*
 * Reads the view model's state with lifecycle awareness and passes its categories and click events
 * into the top bar. The drawer host supplies openDrawer, which the menu icon calls. The Scaffold
 * is transparent, so the brush background behind it shows through. Its content insets keep only
 * the horizontal and top sides, so the page's padding leaves out the bottom inset.
 */
package com.renrirex.watch.presentation.screens.main.presentation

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.shared.presentation.SelriVikDrawerHost
import com.renrirex.watch.presentation.screens.main.events.OnCastClicked
import com.renrirex.watch.presentation.screens.main.events.OnCategoryChanged
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.uicomponents.SelriVikTopBar

/**
 * The frame of a Watch category page: the tab's top bar with the cast button and the category chips
 * (taps go to the view model as events), the drawer behind its menu icon, and the page under them.
 */
@Composable
internal fun WatchBaseScreen(viewModel: WatchViewModel, content: @Composable () -> Unit) {
    // Collection stops while the lifecycle is below STARTED, so state updates are not read while
    // the screen is in the background.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    SelriVikDrawerHost { openDrawer ->
        Scaffold(
            modifier =
                Modifier
                    .background(
                        brush = SelriVikColors.BackgroundBrush,
                    ),
            topBar = {
                Column(
                    modifier =
                        Modifier.padding(
                            start = dimensions.size.horizontalScreenOffset,
                            end = dimensions.size.horizontalScreenOffset,
                        ),
                ) {
                    // Categories stay null until the state has a uiState. The cast button keeps
                    // its own click handling, and additionalOnClickAction also sends
                    // OnCastClicked.
                    SelriVikTopBar.CenterAligned(
                        title = stringResource(R.string.watch_top_bar_title),
                        actions = listOf(viewModel.castService.getCastButton(additionalOnClickAction = { viewModel.setEvent(OnCastClicked) })),
                        categories = state.value.uiState?.categoriesData,
                        onClickCategory = { viewModel.setEvent(OnCategoryChanged(it)) },
                        navigationIcon = SelriVikTopBar.NavigationIcon.Menu,
                        onNavigationButtonClicked = openDrawer,
                        isRootScreen = true,
                    )
                }
            },
            containerColor = Color.Transparent,
            contentWindowInsets = ScaffoldDefaults.contentWindowInsets.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top),
        ) { paddingValues ->
            Column(
                modifier =
                    Modifier.padding(
                        paddingValues,
                    ),
            ) {
                // The Scaffold's padding places the page under the top bar and inside the
                // horizontal and top insets only.
                content()
            }
        }
    }
}
