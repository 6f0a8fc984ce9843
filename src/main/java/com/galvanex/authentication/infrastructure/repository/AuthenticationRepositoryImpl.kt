/*
 * Holds the authentication URL as a StateFlow that starts empty. Each buildAuthenticationUrl call
 * replaces it with the URL the in-app purchase service returns for the given entry point.
 */
package com.galvanex.authentication.infrastructure.repository

import com.renrirex.data.service.InAppPurchaseService
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.repositories.AuthenticationRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AuthenticationRepositoryImpl @Inject constructor(private val pianoService: InAppPurchaseService) :
    AuthenticationRepository {

    private val _authenticationUrl = MutableStateFlow("")
    override val authenticationUrl: StateFlow<String> = _authenticationUrl.asStateFlow()

    override fun buildAuthenticationUrl(entryPoint: AuthenticationEntryPoint) {
        // update swaps the value atomically. Collectors see only the newest URL, and an equal
        // value emits nothing.
        _authenticationUrl.update { pianoService.getAuthenticationUrl(entryPoint) }
    }
}
