package com.renrirex.networking.services

import android.os.Build

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityAuthResponse
import com.renrirex.data.service.GbnTokenResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.AppConfigurationProvider
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.request.GbnIdentityLoginRequest
import com.renrirex.networking.models.request.GbnRefreshTokenRequest
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException

/*
 * Suspending session check, token refresh and native login, each wrapping
 * its errors into a Result. Cancellation is always rethrown.
 */
class GbnAuthServiceImpl(
    private val loyaltyApiBaseUrl: String,
    private val identityApiBaseUrl: String,
    private val endpoint: AuthEndpoint,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    private val errorHandler: ErrorHandler,
    private val appConfigurationProvider: AppConfigurationProvider,
) : NetworkingService(), GbnAuthService {

    override suspend fun checkSession(
        sessionToken: String?,
        pianoAccessToken: String?,
    ): Result<Int> =
        try {
            // The HTTP status code itself is the success value. A piano token from the recovery
            // manager wins over the caller's, and a null falls back to an empty string. The device
            // model reads like "Google Pixel 7", with manufacturer and model joined by a space.
            Result.Success(
                nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(
                    token = sessionToken,
                ) { validToken, resolvedPianoAccessToken ->
                    endpoint
                        .checkSession(
                            url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/check-session",
                            sessionToken = validToken,
                            pianoAccessToken = resolvedPianoAccessToken
                                ?: pianoAccessToken.orEmpty(),
                            appVersion = appConfigurationProvider.versionName,
                            deviceType = "Android",
                            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
                        ).code()
                },
            )
        } catch (error: Exception) {
            // The java.util.concurrent CancellationException is the type that coroutine
            // cancellation throws, so it is rethrown here. Otherwise a cancelled caller would get
            // a Result.Error back and keep running.
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

    /**
     * There is no try here, so any failure reaches the caller as an exception instead of a Result.
     */
    override suspend fun fetchViafouraAccessToken(
        sessionToken: String,
        accessToken: String,
    ): String =
        nativeTokenRecoveryManager.fetchViafouraAccessToken(
            sessionToken = sessionToken,
            originatingAccessToken = accessToken,
        )

    override suspend fun refreshGbnToken(refreshToken: String): Result<GbnTokenResponse> =
        try {
            val response =
                requestWrapper {
                    // The path is appended without a separator, so loyaltyApiBaseUrl must end with
                    // "/".
                    endpoint.refreshToken(
                        url = loyaltyApiBaseUrl + "api/v1/user/auth/refresh",
                        body = GbnRefreshTokenRequest(refreshToken = refreshToken),
                    )
                }

            Result.Success(response.data.toDomainToken())
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

    override suspend fun nativeLogin(
        email: String,
        password: String,
    ): Result<GbnIdentityAuthResponse> =
        try {
            val response =
                requestWrapper {
                    // The email is sent in the username field, and identityApiBaseUrl must end
                    // with "/".
                    endpoint.nativeLogin(
                        url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/login",
                        body =
                        GbnIdentityLoginRequest(
                            username = email,
                            password = password,
                        ),
                    )
                }

            Result.Success(response.toDomain())
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

}
