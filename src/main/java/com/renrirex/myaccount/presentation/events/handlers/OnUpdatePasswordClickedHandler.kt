/*
 * Starts a password change when OnUpdatePasswordClicked arrives, running the repository call in
 * the view model scope, so handle returns before the call completes.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.events.OnUpdatePasswordClicked
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnUpdatePasswordClickedHandler @Inject constructor(
    private val userRepository: UserRepository,
    private val viewModelScope: CoroutineScope
): EventHandler {
    override fun handle(event: Event) {
        if (event is OnUpdatePasswordClicked) {
            viewModelScope.launch {
                // The new password is passed first, then the old one; a null field is sent as an
                // empty string rather than causing a failure.
                userRepository.updatePassword(
                    event.uiState.newPassword.value ?: "",
                    event.uiState.oldPassword.value ?: ""
                )
            }
        }
    }
}
