/*
 * Contract for reporting a client error's stack and release, optionally with session and access
 * tokens, returning Result.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.wrappers.Result

interface ClientErrorReportingService {
    suspend fun reportClientError(
        stack: String,
        release: String,
        sessionToken: String? = null,
        accessToken: String? = null
    ): Result<Unit>
}
