/*
 * Models the shows screen as one of three states: loading, an error message, or show rows together
 * with the current search and toggle values.
 */
package com.renrirex.shows.shows.presentation.state

import com.renrirex.core.presentation.UiState
import com.renrirex.uicomponents.ImageSource

sealed interface ShowsState : UiState {

    /**
     * One display row per show, built from repository data.
     */
    data class ShowUiModel(
        val image: ImageSource,
        val id: Long,
        val name: String
    )

    data object Loading : ShowsState
    data class Error(val errorMessage: String) : ShowsState
    data class Success(
        val uiComponentsState: UiComponentsState,
        val shows: List<ShowUiModel>,
    ) : ShowsState

    // Ui state holder
    data class UiComponentsState(
        val isSwitchCheck: Boolean,
        val searchValue: String,
        val showFlavoredItems: Boolean,
    )

}
