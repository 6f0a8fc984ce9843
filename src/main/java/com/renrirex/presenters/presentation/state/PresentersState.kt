/*
 * Models the presenters screen as Loading, Success or Error. Success pairs the UI components state
 * with the presenter rows to display.
 */
package com.renrirex.presenters.presentation.state

import com.renrirex.core.presentation.UiState
import com.renrirex.uicomponents.ImageSource

sealed interface PresentersState : UiState {
    data object Loading : PresentersState
    data class Success(
        val uiComponentsState: UiComponentsState,
        val presenters: List<PresenterUiModel>,
    ) : PresentersState
    data class Error(val errorMessage: String) : PresentersState
    /**
     * This type is nested here but does not implement PresentersState. It is the value the UI
     * components holder stores and the event handlers copy.
     */
    data class UiComponentsState(
        val isSwitchCheck: Boolean,
        val searchValue: String,
        val showFlavoredItems: Boolean,
    )
    data class PresenterUiModel(
        val id: Long,
        val imageSource: ImageSource,
        val name: String,
    )
}
