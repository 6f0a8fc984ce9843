/*
 * When the manage-passkeys screen is shown, asks the user repository to create a settings flow in
 * a coroutine on the injected scope.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.events.OnManagePasskeysScreenShown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnManagePasskeysScreenShownHandler @Inject constructor(
    private val userRepository: UserRepository,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnManagePasskeysScreenShown) return
        viewModelScope.launch {
            // The returned value, if any, is discarded, so this handler never updates screen state
            // itself.
            userRepository.createSettingsFlow()
        }
    }
}
