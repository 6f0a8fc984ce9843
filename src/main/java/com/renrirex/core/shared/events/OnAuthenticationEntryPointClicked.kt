/*
 * Event carrying an AuthenticationEntryPoint; the class and its property are open for subclassing.
 */
package com.renrirex.core.shared.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint

open class OnAuthenticationEntryPointClicked(open val entryPoint: AuthenticationEntryPoint) : Event
