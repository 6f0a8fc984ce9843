/*
 * Event whose flag, when true, hides the authentication screen during loading.
 */
package com.galvanex.authentication.presentation.events

import com.renrirex.core.presentation.Event

data class UpdateAuthenticationState(val showLoadingProgress: Boolean) : Event
