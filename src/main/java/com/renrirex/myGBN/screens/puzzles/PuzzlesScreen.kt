/*
 * Renders the crossword search results, asking the view model to load them on a lifecycle event
 * and picking an error, loading or content layout from the Result held in the view model's state
 * flow.
 */
package com.renrirex.myGBN.screens.puzzles

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

@Composable
fun PuzzlesScreen() {
    val viewModel: PuzzlesViewModel = hiltViewModel()
    OnLifecycleEvent {
        viewModel.loadCrossword()
    }
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // Copying state into a local val lets the compiler smart-cast it, so the Success branch can
    // read viewState.data.
    when (val viewState = state) {
        is Result.Error -> SelriVikErrorScreen {
            viewModel.loadCrossword()
        }

        is Result.Loading -> SelriVikLoadingScreen()
        is Result.Success -> {
            LayoutContractContent(
                loadingLayoutComponentContentDataResult = viewState,
                bigRegularOnClick = viewModel::onItemClicked,
                carouselsOnClick = viewModel::onItemClicked,
                homeMainStoryOnClick = viewModel::onItemClicked,
                smallRegularOnClick = viewModel::onItemClicked,
                onScrollEndReached = {
                    if (viewState.data.any { it.isPartOfInfiniteScroll })
                        viewModel.onScrollEndReached()
                },
                adsConfiguration = viewModel.adsConfiguration
            )
        }
    }
}
