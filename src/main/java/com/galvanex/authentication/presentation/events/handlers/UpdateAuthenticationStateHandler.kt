package com.galvanex.authentication.presentation.events.handlers

import com.galvanex.authentication.presentation.events.UpdateAuthenticationState
import com.galvanex.authentication.presentation.state.AuthenticationState
import com.galvanex.authentication.presentation.state.ui.AuthenticationUiComponentsStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler

import javax.inject.Inject

class UpdateAuthenticationStateHandler @Inject constructor(
    private val authenticationUiComponentsStateHolder: AuthenticationUiComponentsStateHolder
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is UpdateAuthenticationState) return

        // The page is shown once its loading ends; every other field is copied from the current state.
        // The current value must be a UiComponentsState, or the cast throws ClassCastException.
        authenticationUiComponentsStateHolder.update(
            state = (authenticationUiComponentsStateHolder
                .screenState
                .value as AuthenticationState.UiComponentsState)
                .copy(showAuthenticationScreen = !event.showLoadingProgress)
        )
    }
}
