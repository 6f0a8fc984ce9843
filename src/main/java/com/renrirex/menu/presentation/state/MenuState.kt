/*
 * Models the menu screen as one of three states: loading, an error with a message, or success
 * carrying the rows, the user name, UI toggles and optional loyalty account values.
 */
package com.renrirex.menu.presentation.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.UserName
import com.renrirex.uicomponents.SelriVikRow.RowData

sealed interface MenuState : UiState {

    data class Success(
        val uiComponentsState: UiComponentsState,
        val user: UserName?,
        val items: List<RowData>,
        val gbnAccessToken: String? = null,
        val loyaltyPoints: Long? = null,
        val gamificationConsent: Boolean = false
    ) : MenuState

    data class Error(val errorMessage: String) : MenuState

    data object Loading : MenuState

    data class UiComponentsState(
        val selectedRowData: RowData,
        val showFlavoredItems: Boolean,
        val showMediaEmbeds: Boolean,
    )
}
