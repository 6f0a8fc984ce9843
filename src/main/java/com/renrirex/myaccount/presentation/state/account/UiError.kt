/*
 * A closed set of two singleton error cases, so a when over UiError needs no else branch.
 */
package com.renrirex.myaccount.presentation.state.account

sealed class UiError {
    object DeleteAccountFailed : UiError()
    object SavedFailed : UiError()
}
