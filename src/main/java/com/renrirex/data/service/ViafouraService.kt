/*
 * Exposes connection state as a StateFlow, alongside SDK setup, session-token login, per-container
 * comment visibility and logout.
 */
package com.renrirex.data.service

import kotlinx.coroutines.flow.StateFlow

interface ViafouraService {
    val isConnected: StateFlow<Boolean>
    suspend fun cookieLogin(sessionToken: String): Boolean
    suspend fun areCommentsHidden(containerId: String): Boolean?
    suspend fun logout()
    fun initializeSDK()
}
