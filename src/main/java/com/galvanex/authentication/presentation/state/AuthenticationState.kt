/*
 * Models the authentication screen as one of three states: loading, a success carrying the URL and
 * UI flags, or an error with a message.
 */
package com.galvanex.authentication.presentation.state

import com.renrirex.core.presentation.UiState

sealed interface AuthenticationState : UiState {

    data object Loading : AuthenticationState

    data class Success(
        val uiComponentsState: UiComponentsState,
        val authenticationUrl: String,
        val pianoInterfaceName: String,
    ) : AuthenticationState

    data class Error(
        val errorMessage: String,
    ) : AuthenticationState

    /**
     * Holds the UI flags inside Success; it is not itself an AuthenticationState.
     */
    data class UiComponentsState(
        val showAuthenticationScreen: Boolean,
    )
}
