/*
 * Menu event that overrides the shared core event's entry point and passes the same value to its
 * constructor.
 */
package com.renrirex.menu.presentation.events

import com.renrirex.domain.models.authentication.AuthenticationEntryPoint

data class OnAuthenticationEntryPointClicked(override val entryPoint: AuthenticationEntryPoint) :
    com.renrirex.core.shared.events.OnAuthenticationEntryPointClicked(entryPoint)
