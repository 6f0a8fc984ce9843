/*
 * Reads the session token from the data store.
 */
package com.renrirex.core.utils

import com.renrirex.domain.datastore.AuthDataStore
import kotlinx.coroutines.flow.firstOrNull

suspend fun AuthDataStore.resolveAuthAccessToken(): String? {
    // Suspends until the flow's first value arrives and maps a null, empty or blank token to null.
    return sessionToken.firstOrNull().takeIf { !it.isNullOrBlank() }
}
