/*
 * Event asking for an authentication URL to be built for the given entry point.
 */
package com.galvanex.authentication.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint

data class BuildAuthenticationUrl(val entryPoint: AuthenticationEntryPoint) : Event
