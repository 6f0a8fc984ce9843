package com.renrirex.myGBN.screens.myGBN.presentation.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.UserName
import com.renrirex.uicomponents.SelriVikCategoriesData

sealed interface MyGBNState : UiState {
    data object Loading : MyGBNState

    data object Error : MyGBNState

    /**
     * startDestination is the route the tab's graph opens on: the selected category's page for a
     * premium user, the membership page (which offers membership) for anyone else.
     */
    data class Success(
        val uiComponentsState: UiComponentsState,
        val startDestination: String,
        val isPremiumUser: Boolean,
        val userName: UserName?,
        val activeMembershipName: String?,
    ) : MyGBNState

    data class UiComponentsState(
        val categoriesData: SelriVikCategoriesData,
    )
}
