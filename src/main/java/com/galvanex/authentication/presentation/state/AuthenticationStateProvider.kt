/*
 * Merges the repository's authentication URL with the UI component flags into one screen state
 * flow. The flow is shared in the view model scope and holds Loading until both sources have
 * emitted once.
 */
package com.galvanex.authentication.presentation.state

import com.galvanex.authentication.presentation.state.ui.AuthenticationUiComponentsStateHolder
import com.renrirex.core.presentation.StateProvider
import com.renrirex.domain.repositories.AuthenticationRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

internal class AuthenticationStateProvider @Inject constructor(
    authenticationUiComponentsStateHolder: AuthenticationUiComponentsStateHolder,
    authenticationRepository: AuthenticationRepository,
    viewModelScope: CoroutineScope,
) : StateProvider<AuthenticationState> {

    /**
     * After both sources have emitted, each new value from either one yields a new Success.
     * WhileSubscribed(5_000) keeps the upstream running for 5 seconds after the last collector
     * stops, so a brief resubscription does not restart it.
     */
    override val screenState: StateFlow<AuthenticationState> =
        combine(
            authenticationRepository.authenticationUrl,
            authenticationUiComponentsStateHolder.screenState,
        ) { authenticationUrl, uiComponentsState ->
            AuthenticationState.Success(
                uiComponentsState = uiComponentsState,
                authenticationUrl = authenticationUrl,
                pianoInterfaceName = PIANO_INTERFACE_NAME,
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = AuthenticationState.Loading,
        )

    private companion object {
        // This fixed name goes into every Success state alongside the URL.
        const val PIANO_INTERFACE_NAME = "PianoIDMobileSDK"
    }
}
