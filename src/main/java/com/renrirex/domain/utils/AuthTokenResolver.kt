/*
 * Picks the first non-blank value of the session token, then the access token, else null.
 */
package com.renrirex.domain.utils

import com.renrirex.domain.datastore.AuthDataStore
import kotlinx.coroutines.flow.firstOrNull

suspend fun AuthDataStore.resolveAuthAccessToken(): String? =
    sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }
        ?: accessToken.firstOrNull()?.takeIf { it.isNotBlank() }
