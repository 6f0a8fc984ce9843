/*
 * Calls the Viafoura endpoint to fetch a token and to delete a user, and turns each outcome into a
 * Result. fetchToken authenticates with a Basic header and returns the token from the response.
 * delete sends a caller-supplied token as a Bearer header. Both methods run the call inside
 * requestWrapper, map any failure through ErrorHandler, and rethrow cancellation.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.ViafouraApiService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.ViafouraEndpoint
import com.renrirex.networking.services.base.NetworkingService
import java.util.Base64
import java.util.concurrent.CancellationException
import javax.inject.Inject

class ViafouraApiServiceImpl @Inject constructor(
    private val endpoint: ViafouraEndpoint,
    private val errorHandler: ErrorHandler
) : NetworkingService(), ViafouraApiService {

    override suspend fun fetchToken(scope: String): Result<String> {
        return try {
            val response = requestWrapper {
                endpoint.fetchToken(createBasicHeader(), scope)
            }
            Result.Success(
                response.token
            )
        } catch (e: Exception) {
            // Rethrown so that coroutine cancellation keeps propagating instead of becoming a
            // Result.Error.
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun delete(token: String, uuid: String, scope: String): Result<Unit> {
        return try {
            requestWrapper {
                endpoint.delete(createBearerHeader(token), scope, uuid)
            }
            // The response body is ignored; finishing the call without an exception counts as
            // success.
            Result.Success(Unit)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    private fun createBearerHeader(token: String): String = "Bearer $token"
    /**
     * Base64 of the fixed colon-joined client pair, as HTTP Basic authentication expects.
     */
    private fun createBasicHeader(): String =
        "Basic ${Base64.getEncoder().encodeToString("VIAFOURA_CLIENT_ID:VIAFOURA_CLIENT_SECRET".toByteArray())}"
}
