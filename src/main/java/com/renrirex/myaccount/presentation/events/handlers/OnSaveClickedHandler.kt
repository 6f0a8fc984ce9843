/*
 * Saves account edits: on OnSaveChangesClicked it launches a coroutine in the view model scope
 * that passes the first name, last name and email from the event's UI state, plus the entered
 * current password, to the user repository.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.events.OnSaveChangesClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnSaveClickedHandler @Inject constructor(
    private val userRepository: UserRepository,
    private val viewModelScope: CoroutineScope
): EventHandler {
    override fun handle(event: Event) {
        // Any other event type falls through, and nothing happens.
        if (event is OnSaveChangesClicked) {
            viewModelScope.launch {
                userRepository.updateUserAccount(
                    event.uiState.firstName.value,
                    event.uiState.lastName.value,
                    event.uiState.email.value,
                    event.currentPassword
                )
            }
        }
    }
}
