/*
 * Models the account screen as Loading, Error or Success. Success holds the editable form plus the
 * values it started from, so unsaved edits are found by comparing the two. Each field validates
 * itself.
 */
package com.renrirex.myaccount.presentation.state.account

import android.util.Patterns
import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.Membership

sealed interface AccountState : UiState {
    /**
     * Each subtype supplies its own isValid rule and overrides value, so data-class equality and
     * copy include it.
     */
    sealed class Field(open val value: String) {
        abstract fun isValid(): Boolean

        data class FirstName(override val value: String) : Field(value) {
            override fun isValid() = value.isNotEmpty()
        }

        data class LastName(override val value: String) : Field(value) {
            override fun isValid() = value.isNotEmpty()
        }

        data class Email(override val value: String) : Field(value) {
            override fun isValid() = value.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(value).matches()
        }
    }

    data class UiComponentState(
        val firstName: Field.FirstName,
        val lastName: Field.LastName,
        val email: Field.Email,
        val error: UiError? = null,
        val loading: Boolean? = null,
        val isDeletingAccount: Boolean = false,
    ) {
        /**
         * Email is left out of this check, so an invalid email does not fail it.
         */
        fun isPersonalDataValid() = firstName.isValid() && lastName.isValid()
    }

    data object Loading : AccountState
    data class Success(val uiComponentState: UiComponentState,
                       val isUserLoggedIn: Boolean,
                       val isPremiumUser: Boolean = false,
                       val gamificationConsent: Boolean = false,
                       val leaderboardConsent: Boolean = false,
                       val originalFirstName: String = "",
                       val originalLastName: String = "",
                       val originalEmail: String = "",
                       val membership: Membership? = null
    ) : AccountState {
        /**
         * Email is not compared, so editing only the email reports no unsaved changes.
         */
        fun hasUnsavedChanges(): Boolean =
            uiComponentState.firstName.value != originalFirstName ||
                    uiComponentState.lastName.value != originalLastName
    }
    data object Error : AccountState
}
