/*
 * Declares how the initial UI component flags for the authentication screen are built.
 */
package com.galvanex.authentication.presentation.state.factory

import com.galvanex.authentication.presentation.state.AuthenticationState

internal interface AuthenticationStateFactory {
    fun create(): AuthenticationState.UiComponentsState
}
