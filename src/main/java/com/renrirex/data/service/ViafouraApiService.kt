/*
 * Fetches a token for a scope and deletes by uuid using that token and scope.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.wrappers.Result

interface ViafouraApiService {
    suspend fun fetchToken(scope: String): Result<String>
    suspend fun delete(token: String, uuid: String, scope: String): Result<Unit>
}
