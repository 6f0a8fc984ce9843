/*
 * Provides one fixed sample of the change-password screen, kept as a single shared field so every
 * caller reuses the same lambda.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.runtime.Composable
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState

internal object ComposableSingletonsChangePasswordScreenKt {
    /**
     * All three password fields start empty and isSaveButtonEnabled is false; because onEvent does
     * nothing, typing and taps never change this state.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        val state = ChangePasswordState.Success(
            loadedState = ChangePasswordState.UiComponentState(
                oldPassword = ChangePasswordState.Field.OldPassword(""),
                newPassword = ChangePasswordState.Field.NewPassword(""),
                newPasswordConfirmation = ChangePasswordState.Field.NewPasswordConfirmation(""),
            ),
            isSaveButtonEnabled = false,
        )
        ChangePasswordScreen(state = state, onEvent = {})
    }
}
