/*
 * Models the settings screen as loading, loaded or failed; the loaded state carries build info,
 * the optional user name and membership name, and the categories to render.
 */
package com.renrirex.screens.settings.presentation.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.UserName

sealed interface SettingsState: UiState {
    data object Loading : SettingsState

    data class Success(
        val uiComponentsState: UiComponentsState,
        val userName: UserName?,
        val gbnActiveMembershipName: String? = null,
        val categoryItems: List<CategoryItem>
    ) : SettingsState

    data class UiComponentsState(
        val versionName: String,
        val showFlavoredItems: Boolean,
        val buildName: String,
    )

    data class Error(val errorMessage : String) : SettingsState
}
