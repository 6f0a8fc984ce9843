/*
 * Responds to OnRefreshState by clearing the password state kept in the user repository; all other
 * events are ignored.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.events.OnRefreshState
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears the password state held by the user repository.
 */
class OnRefreshStateClickedHandler @Inject constructor(
    private val userRepository: UserRepository,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnRefreshState) return

        // The clearing runs in the injected scope, so handle returns before the repository call
        // finishes.
        viewModelScope.launch {
            userRepository.clearPasswordState()
        }
    }
}
