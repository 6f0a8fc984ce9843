/*
 * Sends a client error report to the identity API and turns the outcome into a Result. Tokens
 * passed in are used unless null or blank; otherwise the first stored value is used, or an empty
 * string if there is none. The endpoint call runs inside requestWrapper, and exceptions become
 * Result.Error through the error handler, except cancellation, which is rethrown.
 */
package com.renrirex.networking.services

import com.renrirex.networking.di.RetrofitModule.IdentityApiBaseUrl
import com.renrirex.data.service.ClientErrorReportingService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.ClientErrorEndpoint
import com.renrirex.networking.models.request.ClientErrorRequest
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.flow.firstOrNull

class ClientErrorReportingServiceImpl
@Inject
constructor(
    private val clientErrorEndpoint: ClientErrorEndpoint,
    private val authDataStore: AuthDataStore,
    private val errorHandler: ErrorHandler,
    @IdentityApiBaseUrl private val identityApiBaseUrl: String,
) : NetworkingService(),
    ClientErrorReportingService {

    override suspend fun reportClientError(
        stack: String,
        release: String,
        sessionToken: String?,
        accessToken: String?,
    ): Result<Unit> {
        return try {
            // Blank or missing tokens fall back to the stored ones
            val resolvedSessionToken = sessionToken?.takeIf { it.isNotBlank() }
                ?: authDataStore.sessionToken.firstOrNull().orEmpty()
            val resolvedAccessToken = accessToken?.takeIf { it.isNotBlank() }
                ?: authDataStore.accessToken.firstOrNull().orEmpty()
            requestWrapper {
                // The URL joins base and path with no separator, so the base must end with a
                // slash; the message is always "Logout Triggered".
                clientErrorEndpoint.reportClientError(
                    url = identityApiBaseUrl + "gbnid/api/v1/client-errors",
                    sessionToken = resolvedSessionToken,
                    accessToken = resolvedAccessToken,
                    request = ClientErrorRequest(
                        release = release,
                        stack = stack,
                        message = "Logout Triggered",
                    ),
                )
            }
            // Whatever requestWrapper returns is discarded.
            Result.Success(Unit)
        } catch (exception: Exception) {
            // Rethrowing keeps a cancelled coroutine cancelled instead of reporting it as an
            // error.
            if (exception is CancellationException) throw exception
            Result.Error(errorHandler.getError(exception))
        }
    }
}
