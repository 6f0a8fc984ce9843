/*
 * Settings-screen subclass of the shared entry-point event. It passes its entry point to the
 * shared constructor, and the module binds the shared handler under this class.
 */
package com.renrirex.screens.settings.presentation.events

import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.core.shared.events.OnAuthenticationEntryPointClicked as SharedOnAuthenticationEntryPointClicked

data class OnAuthenticationEntryPointClicked(override val entryPoint: AuthenticationEntryPoint) : SharedOnAuthenticationEntryPointClicked(entryPoint)
