/*
 * Holds one fixed composable lambda that draws PresentersScreen with a ready Success state and an
 * onEvent callback that does nothing, so the screen can be drawn without a view model or any event
 * handling. The state lists two presenters that share a name and an empty image URL and differ
 * only in id, 2 then 1. The ui components state gets false, an empty string and true by position.
 */
package com.renrirex.presenters.presentation

import androidx.compose.runtime.Composable
import com.renrirex.presenters.presentation.state.PresentersState
import com.renrirex.uicomponents.ImageSource

internal object ComposableSingletonsPresentersScreenImplKt {
    // Sample content used for previewing the presenters screen
    val lambda: @Composable () -> Unit = {
        PresentersScreen(
            state = PresentersState.Success(
                uiComponentsState = PresentersState.UiComponentsState(false, "", true),
                presenters = listOf(
                    PresentersState.PresenterUiModel(
                        id = 2,
                        image = ImageSource.Url(""),
                        name = "Jordan Example"
                    ),
                    PresentersState.PresenterUiModel(
                        id = 1,
                        image = ImageSource.Url(""),
                        name = "Jordan Example"
                    ),
                ),
            ),
            onEvent = {}
        )
    }
}
