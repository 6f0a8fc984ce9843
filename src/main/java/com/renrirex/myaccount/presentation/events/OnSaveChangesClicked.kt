/*
 * Event bundling the account UI state with an optional current password, null by default.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.myaccount.presentation.state.account.AccountState

data class OnSaveChangesClicked(
    val uiState: AccountState.UiComponentState,
    val currentPassword: String? = null
) : Event
