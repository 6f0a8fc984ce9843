/*
 * Module-internal event wrapping one ChangePasswordState.Field, routed by its class to
 * OnPasswordComponentChangedHandler for handling.
 */
package com.renrirex.myaccount.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState

internal data class OnPasswordComponentChanged(
    val field: ChangePasswordState.Field,
) : Event
