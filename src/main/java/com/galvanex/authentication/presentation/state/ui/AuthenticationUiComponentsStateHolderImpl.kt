/*
 * Keeps the authentication UI components state in one MutableStateFlow that starts from the
 * factory's default and is exposed read-only. Callers push whole new states through update, and
 * collectors of screenState get the latest one.
 */
package com.galvanex.authentication.presentation.state.ui

import com.galvanex.authentication.presentation.state.AuthenticationState
import com.galvanex.authentication.presentation.state.factory.AuthenticationStateFactory
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class AuthenticationUiComponentsStateHolderImpl @Inject constructor(factory: AuthenticationStateFactory) :
    AuthenticationUiComponentsStateHolder {

    /**
     * The factory runs once, when the holder is constructed, so that default is the first value
     * every collector sees.
     */
    private val _screenState: MutableStateFlow<AuthenticationState.UiComponentsState> =
        MutableStateFlow(factory.create())
    /**
     * A read-only view, so code outside this class can only change the state through update.
     */
    override val screenState: StateFlow<AuthenticationState.UiComponentsState> = _screenState.asStateFlow()

    /**
     * The whole state is replaced, not merged. A value equal to the current one emits nothing,
     * because StateFlow skips equal values.
     */
    override fun update(state: AuthenticationState.UiComponentsState) {
        _screenState.value = state
    }
}
