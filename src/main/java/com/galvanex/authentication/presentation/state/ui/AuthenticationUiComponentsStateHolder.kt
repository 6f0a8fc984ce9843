/*
 * Contract for holding the authentication screen's UI components state: a writer replaces it
 * through update, and readers observe screenState.
 */
package com.galvanex.authentication.presentation.state.ui

import com.galvanex.authentication.presentation.state.AuthenticationState
import kotlinx.coroutines.flow.StateFlow

interface AuthenticationUiComponentsStateHolder {
    fun update(state: AuthenticationState.UiComponentsState)
    val screenState: StateFlow<AuthenticationState.UiComponentsState>
}
