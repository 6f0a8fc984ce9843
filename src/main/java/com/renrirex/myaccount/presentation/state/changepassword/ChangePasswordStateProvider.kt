/*
 * Merges the repository's change-password result with the form state from the holder into one
 * StateFlow, recomputing whenever either source emits. A 403 API error becomes a message inside
 * Success so the form stays visible, while any other error becomes Error. When the password is
 * reported changed, the form is reset to empty fields and the reset is written back into the
 * holder, so later emissions start from the cleared form. The flow starts as Loading and runs in
 * viewModelScope while subscribed, plus the stop timeout.
 */
package com.renrirex.myaccount.presentation.state.changepassword

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ChangePasswordStatus
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ChangePasswordStateProvider @Inject constructor(
    userRepository: UserRepository,
    viewModelScope: CoroutineScope,
    uiComponentStateHolder: ChangePasswordUiComponentStateHolder,
) : StateProvider<ChangePasswordState> {

    override val screenState: StateFlow<ChangePasswordState> = combine(
        userRepository.changePasswordState, uiComponentStateHolder.screenState
    ) { result, uiComponentState ->
        when (result) {
            Result.Loading -> ChangePasswordState.Loading
            is Result.Error -> {
                val apiException = result.error as? ErrorEntity.ApiException
                // A non-API error, or an API error with any code other than 403, falls through to
                // Error.
                if (apiException != null && apiException.code == 403) {
                    val errorMessage = apiException.errorMessage
                    // A blank server message is replaced with a default text, and the result is
                    // set on both the form state and the Success state.
                    val capitalizedErrorMessage =
                        (if (errorMessage.isBlank()) "Something went wrong." else errorMessage)
                            .capitalizeFirst()
                    ChangePasswordState.Success(
                        uiComponentState = uiComponentState.copy(errorMessage = capitalizedErrorMessage),
                        isPasswordUpdated = false,
                        errorMessage = capitalizedErrorMessage
                    )
                } else {
                    ChangePasswordState.Error
                }
            }

            is Result.Success -> {
                // Any status other than Changed keeps the user's current input.
                val isPasswordUpdated = result.data == ChangePasswordStatus.Changed
                val newState = uiComponentState.takeIf { !isPasswordUpdated } ?: run {
                    ChangePasswordState.UiComponentState(
                        oldPassword = ChangePasswordState.Field.OldPassword(null),
                        newPassword = ChangePasswordState.Field.NewPassword(null),
                        newPasswordConfirmation = ChangePasswordState.Field.NewPasswordConfirmation(null)
                    ).apply {
                        // This update makes the holder emit and combine run again. The second pass
                        // builds an equal empty form, which the StateFlow does not re-emit, so
                        // this does not loop.
                        uiComponentStateHolder.update(this)
                    }
                }
                ChangePasswordState.Success(
                    uiComponentState = newState,
                    isPasswordUpdated = isPasswordUpdated
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = ChangePasswordState.Loading
    )
}
