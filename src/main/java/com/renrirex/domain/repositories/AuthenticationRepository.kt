package com.renrirex.domain.repositories

import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import kotlinx.coroutines.flow.StateFlow

interface AuthenticationRepository {
    val authenticationUrl: StateFlow<String>
    /**
     * Returns nothing; the built URL is published through authenticationUrl.
     */
    fun buildAuthenticationUrl(entryPoint: AuthenticationEntryPoint)
}
