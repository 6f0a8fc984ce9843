/*
 * Holds one composable lambda that renders ShowsScreen with fixed sample content and no-op
 * callbacks, so the screen can be drawn without a view model or repository. The sample is a
 * Success state whose UI component flags say it is not loading but is in error, and it carries
 * seven placeholder shows.
 */
package com.renrirex.shows.shows.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.renrirex.shows.shows.presentation.state.ShowsState
import com.renrirex.uicomponents.ImageSource

internal object ComposableSingletons {
    /**
     * Stored as a property, so the same lambda instance is reused wherever it is referenced.
     */
    val lambda = @Composable {
        // All seven items share id 0, an empty name and an empty image URL; both callbacks are
        // wrapped in remember so the same no-op lambdas survive recomposition.
        ShowsScreen(
            state = ShowsState.Success(
                ShowsState.UiComponentsState(
                    isLoading = false,
                    "",
                    isError = true
                ),
                shows = listOf(
                    ShowsState.ShowUiModel(
                        ImageSource.Url(""),
                        id = 0,
                        showName = ""
                    ),
                    ShowsState.ShowUiModel(
                        ImageSource.Url(""),
                        id = 0,
                        showName = ""
                    ),
                    ShowsState.ShowUiModel(
                        ImageSource.Url(""),
                        id = 0,
                        showName = ""
                    ),
                    ShowsState.ShowUiModel(
                        ImageSource.Url(""),
                        id = 0,
                        showName = ""
                    ),
                    ShowsState.ShowUiModel(
                        ImageSource.Url(""),
                        id = 0,
                        showName = ""
                    ),
                    ShowsState.ShowUiModel(
                        ImageSource.Url(""),
                        id = 0,
                        showName = ""
                    ),
                    ShowsState.ShowUiModel(
                        ImageSource.Url(""),
                        id = 0,
                        showName = ""
                    )
                )
            ),
            dispatchEvent = remember {
                {}
            },
            onShowClick = remember {
                {}
            }
        )
    }
}
