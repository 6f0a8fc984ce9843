package com.renrirex.networking.services

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnLoginResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.AppConfigurationProvider
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.request.GbnKratosLoginRequest
import com.renrirex.networking.models.request.GbnLoginRequest
import com.renrirex.networking.models.response.GbnLoginResponseWrapper
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject

/**
 * Each call returns a Result instead of throwing, except that coroutine cancellation is rethrown.
 */
class GbnAuthServiceImpl @Inject constructor(
    private val loyaltyApiBaseUrl: String,
    private val identityApiBaseUrl: String,
    private val endpoint: AuthEndpoint,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    private val errorHandler: ErrorHandler,
    private val appConfigurationProvider: AppConfigurationProvider,
) : NetworkingService(), GbnAuthService {

    override suspend fun gbnLogin(authToken: String): Result<GbnLoginResponse> {
        return try {
            // The base URL must end with "/", because the path is appended with no separator.
            val url = loyaltyApiBaseUrl + "api/v1/user/auth/gbn-login"
            val response: GbnLoginResponseWrapper = requestWrapper {
                endpoint.gbnLogin(
                    url = url,
                    request = GbnLoginRequest(authToken = authToken)
                )
            }
            Result.Success(response.data.toDomain())
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine stops, instead of the cancellation
            // being reported as a login error.
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun kratosLogin(sessionToken: String): Result<GbnLoginResponse> {
        return try {
            val url = loyaltyApiBaseUrl + "api/v1/user/auth/kratos-login"
            val response: GbnLoginResponseWrapper = requestWrapper {
                // The session token travels as its own argument, and the request body is an empty
                // GbnKratosLoginRequest.
                endpoint.kratosLogin(
                    url = url,
                    sessionToken = sessionToken,
                    request = GbnKratosLoginRequest(),
                )
            }
            Result.Success(response.data.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun kratosLogout(sessionToken: String): Result<Unit> {
        return try {
            // Logout goes to the identity API base, not the loyalty API base that the login calls
            // use.
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/logout"
            requestWrapper<Unit> {
                endpoint.kratosLogout(
                    url = url,
                    sessionToken = sessionToken,
                )
            }
            // The response body is ignored, so success only means requestWrapper did not throw.
            Result.Success(Unit)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

}
