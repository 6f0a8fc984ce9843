/*
 * Builds the shared frame for Listen screens. A drawer host wraps a scaffold whose top bar reads
 * categories from the view model's state and sends cast and category clicks back to the view model
 * as events. The caller's content fills the body. The scaffold's insets are limited to the
 * horizontal and top sides, so the bottom inset is left for the content to handle.
 */
package com.renrirex.listen.presentation.screens.main.presentation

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
import com.renrirex.listen.presentation.screens.main.events.OnCastClicked
import com.renrirex.listen.presentation.screens.main.events.OnCategoryChanged
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.uicomponents.SelriVikTopBar

@Composable
fun BaseListenScreen(viewModel: ListenViewModel, content: @Composable () -> Unit) {
    // Collection follows the lifecycle, so it pauses while the screen is below the started state,
    // and each new viewState emission recomposes the top bar.
    val state = viewModel.viewState.collectAsStateWithLifecycle()
    // openDrawer is handed to the top bar's menu button, so the drawer opens only from there.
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
                    // categories stays null until uiState is set, and each category click is
                    // wrapped as OnCategoryChanged for the view model to handle.
                    SelriVikTopBar.CenterAligned(
                        title = stringResource(R.string.listen_top_bar_title),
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
                // Because the scaffold's padding values are applied around this slot, the content
                // starts below the top bar and within the side and top insets.
                content()
            }
        }
    }
}
