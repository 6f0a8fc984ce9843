package com.renrirex.networking.services

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityAuthResponse
import com.renrirex.data.service.GbnIdentityFlow
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException

/**
 * Identity (login flow and profile) calls, each returning Result.Success or Result.Error instead
 * of throwing; only coroutine cancellation escapes.
 */
class GbnAuthServiceImpl(
    private val baseUrl: String,
    private val productionBaseURL: String,
    private val clientEnvironment: ClientEnvironment,
    private val keycloakClientConfig: KeycloakClientConfig,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    tokenRepository: TokenRepository
) : NetworkingService(tokenRepository), GbnAuthService {
    
    private val errorHandler = ErrorHandler()
    
    internal val endpoint = NetworkingService.client.createNetworkEndpoint<AuthEndpoint>(
        clientEnvironment,
        keycloakClientConfig,
        NetworkingService.json
    )
    
    /**
     * Worked out once at construction, so later changes to the environment or URLs are not picked
     * up by this instance.
     */
    private val identityApiBaseUrl: String = NetworkingConfig.normalizedIdentityApiBaseUrl(clientEnvironment, baseUrl, productionBaseURL)

    override suspend fun updateProfile(
        accessToken: String,
        sessionToken: String,
        uid: String,
        email: String,
        firstName: String,
        lastName: String,
        currentPassword: String
    ): Result<GbnIdentityUpdateProfileResponse> {
        return try {
            // Plain concatenation, so identityApiBaseUrl must end with a slash.
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/userinfo"
            // The header and session token come from the lambda's arguments for each attempt,
            // while the request body keeps the caller's original accessToken.
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { currentAccessToken, currentSessionToken ->
                requestWrapper {
                    endpoint.updateProfile(
                        url = url,
                        accessToken = "Bearer $currentAccessToken",
                        sessionToken = currentSessionToken,
                        request = UpdateProfileRequest(
                            accessToken = accessToken,
                            currentPassword = currentPassword,
                            email = email,
                            firstName = firstName,
                            lastName = lastName,
                            uid = uid
                        )
                    )
                }
            }

            Result.Success(response)
        } catch (e: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // Result.Error.
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun createLoginFlow(refresh: Boolean): Result<GbnIdentityFlow> {
        return try {
            val url = identityApiBaseUrl + "kratos/self-service/login/api"
            val response = requestWrapper {
                endpoint.createLoginFlow(
                    url = url,
                    // The refresh flag is only sent when a refresh is requested
                    refresh = if (refresh) true else null
                )
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun submitLoginFlow(
        actionUrl: String,
        request: GbnIdentityFlowSubmission
    ): Result<GbnIdentityAuthResponse> {
        return try {
            val response = requestWrapper {
                // actionUrl is used as given, not joined to identityApiBaseUrl, so it must be a
                // full URL.
                endpoint.submitLoginFlow(
                    url = actionUrl,
                    request = request.toNetwork()
                )
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

}
