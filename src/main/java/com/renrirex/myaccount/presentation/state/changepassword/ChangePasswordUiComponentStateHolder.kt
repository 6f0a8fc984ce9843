/*
 * Shared holder for the form: screenState exposes it and update replaces it.
 */
package com.renrirex.myaccount.presentation.state.changepassword

import kotlinx.coroutines.flow.StateFlow

interface ChangePasswordUiComponentStateHolder {
    val screenState: StateFlow<ChangePasswordState.UiComponentState>
    fun update(state: ChangePasswordState.UiComponentState)
}
