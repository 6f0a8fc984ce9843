/*
 * Implements the factory with a fixed default: each call returns a new flags object with the
 * authentication screen hidden.
 */
package com.galvanex.authentication.presentation.state.factory

import com.galvanex.authentication.presentation.state.AuthenticationState
import javax.inject.Inject

internal class AuthenticationStateFactoryImpl @Inject constructor(
) : AuthenticationStateFactory {

    override fun create(): AuthenticationState.UiComponentsState {
        return AuthenticationState.UiComponentsState(
            showAuthenticationScreen = false,
        )
    }
}
