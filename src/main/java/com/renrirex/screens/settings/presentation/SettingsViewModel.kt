/*
 * Connects the settings screen to shared plumbing: state comes from an injected StateProvider and
 * every event is forwarded to an EventsDispatcher, so the view model holds no logic of its own.
 */
package com.renrirex.screens.settings.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.myaccount.api.MyAccountScreenProvider
import com.renrirex.screens.settings.presentation.state.SettingsState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class SettingsViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val dispatcher: EventsDispatcher,
    val myAccountScreenProvider: MyAccountScreenProvider,
    stateProvider: StateProvider<SettingsState>,

    ) : BaseViewModel<SettingsState>() {

    /**
     * Reads the provider's screenState once at construction and exposes that same flow.
     */
    override val viewState: StateFlow<SettingsState> = stateProvider.screenState

    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }

}
