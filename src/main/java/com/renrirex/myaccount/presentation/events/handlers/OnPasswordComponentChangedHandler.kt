/*
 * On a password field change, synchronously writes the changed field into the change-password UI
 * state. It then clears the repository's password state in a coroutine on the injected scope.
 */
package com.renrirex.myaccount.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.myaccount.presentation.events.OnPasswordComponentChanged
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordUiComponentStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class OnPasswordComponentChangedHandler @Inject constructor(
    private val uiComponentStateHolder: ChangePasswordUiComponentStateHolder,
    private val userRepository: UserRepository,
    private val viewModelScope: CoroutineScope,
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnPasswordComponentChanged) return

        // The cast assumes the holder currently holds a UiComponentState. Any other state throws
        // ClassCastException before anything is updated.
        val uiComponentState = uiComponentStateHolder.screenState.value as ChangePasswordState.UiComponentState

        // Every field change also resets the fourth state property to null
        uiComponentStateHolder.update(
            when (val field = event.field) {
                is ChangePasswordState.Field.OldPassword -> uiComponentState.copy(oldPassword = field, errorMessage = null)
                is ChangePasswordState.Field.NewPassword -> uiComponentState.copy(newPassword = field, errorMessage = null)
                is ChangePasswordState.Field.NewPasswordConfirmation -> uiComponentState.copy(newPasswordConfirmation = field, errorMessage = null)
            },
        )

        // The clear is launched after the local update, so the new UI state is in place before
        // this asynchronous call runs.
        viewModelScope.launch {
            userRepository.clearPasswordState()
        }
    }
}
