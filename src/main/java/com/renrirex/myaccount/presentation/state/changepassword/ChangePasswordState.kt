/*
 * Models the change-password screen as Loading, Error or Success, where Success carries the three
 * password fields along with an update flag and an optional message. Validation checks the fields
 * in a fixed order and returns the first failure as a FieldError, which points to its string
 * resource. A null field value means nothing has been entered yet: it passes the length check but
 * blocks isFormValid.
 */
package com.renrirex.myaccount.presentation.state.changepassword

import androidx.annotation.StringRes
import com.renrirex.core.presentation.UiState
import com.renrirex.resources.R

sealed interface ChangePasswordState : UiState {
    data class Success(
        val uiComponentState: UiComponentState,
        val isPasswordUpdated: Boolean,
        val errorMessage: String? = null
    ) : ChangePasswordState

    data object Loading : ChangePasswordState
    data object Error : ChangePasswordState

    data class UiComponentState(
        val oldPassword: Field.OldPassword,
        val newPassword: Field.NewPassword,
        val newPasswordConfirmation: Field.NewPasswordConfirmation,
        val errorMessage: String? = null
    ) {
        /**
         * All three fields must be non-null and validate must pass; for example, old "secret1"
         * with new and confirmation "secret2" is valid.
         */
        fun isFormValid(): Boolean =
            oldPassword.value != null &&
                    newPassword.value != null &&
                    newPasswordConfirmation.value != null &&
                    this.validate().isValid

        fun validate(): Validator {
            // Only the confirmation's length is checked here, so a short confirmation gives
            // MIN_LENGTH before any mismatch check.
            if (!newPasswordConfirmation.isValid()) {
                return Validator(
                    isValid = false,
                    error = FieldError.MIN_LENGTH
                )
            }
            // Mismatch and reuse are checked only once the confirmation has a value; with a null
            // confirmation the form counts as valid.
            if (newPasswordConfirmation.value != null) {
                if (newPasswordConfirmation.value != newPassword.value) {
                    return Validator(
                        isValid = false,
                        error = FieldError.MISMATCH
                    )
                } else if (oldPassword.value == newPassword.value) {
                    return Validator(
                        isValid = false,
                        error = FieldError.ALREADY_USED
                    )
                }
            }
            return Validator(
                isValid = true
            )
        }
    }

    /**
     * Each subtype overrides value, so equality and copy on the data classes use the subtype's own
     * field.
     */
    sealed class Field(open val value: String?) {
        companion object {
            // Minimum password length required by the form
            const val MIN_PASSWORD_LENGTH = 6
        }

        /**
         * Null counts as valid. "abc" fails and "abcdef" passes, given the minimum of 6.
         */
        fun isValid() = value?.let {
            it.isNotEmpty() && it.length >= MIN_PASSWORD_LENGTH
        } ?: true

        data class OldPassword(override val value: String?) : Field(value)
        data class NewPassword(override val value: String?) : Field(value)
        data class NewPasswordConfirmation(override val value: String?) : Field(value)
    }

    /**
     * error defaults to MIN_LENGTH, so even a valid result carries it; read error only when
     * isValid is false.
     */
    data class Validator(
        val isValid: Boolean,
        val error: FieldError = FieldError.MIN_LENGTH
    )

    enum class FieldError(@StringRes val resId: Int) {
        MIN_LENGTH(R.string.my_account_password_field_error),
        MISMATCH(R.string.my_account_password_mismatch_error),
        ALREADY_USED(R.string.my_account_password_used_error)
    }
}
