/*
 * Event carrying the change-password screen's UI state when an update is requested.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState

data class OnUpdatePasswordClicked(val uiState: ChangePasswordState.UiComponentState) : Event
