/*
 * Keeps the form state in a MutableStateFlow that starts with all three fields null, and exposes
 * it read-only. update replaces the whole state rather than merging it, so callers must pass every
 * field, including errorMessage.
 */
package com.renrirex.myaccount.presentation.state.changepassword

import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChangePasswordUiComponentStateHolderImpl @Inject constructor() :
    ChangePasswordUiComponentStateHolder {

    private val _screenState = MutableStateFlow(
        ChangePasswordState.UiComponentState(
            oldPassword = ChangePasswordState.Field.OldPassword(null),
            newPassword = ChangePasswordState.Field.NewPassword(null),
            newPasswordConfirmation = ChangePasswordState.Field.NewPasswordConfirmation(null)
        )
    )
    override val screenState: StateFlow<ChangePasswordState.UiComponentState> =
        _screenState.asStateFlow()

    override fun update(state: ChangePasswordState.UiComponentState) {
        // MutableStateFlow skips a value equal to the current one, so updating with an identical
        // data-class instance emits nothing.
        _screenState.update { state }
    }
}
