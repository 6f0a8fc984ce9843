/*
 * Runs an authenticated API call and, when it answers 401, recovers a new access token and repeats
 * the call once. Recovery runs under a shared mutex, so concurrent failures queue up and later
 * callers can reuse a token that an earlier caller already stored. Recovery tries the stored
 * refresh token first, then a fresh login, and every new token pair is saved to the DataStore with
 * an absolute expiry time.
 */
package com.renrirex.networking.services

import com.renrirex.networking.di.RetrofitModule.LoyaltyApiBaseUrl
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.utils.resolveAuthAccessToken
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.request.GbnKratosLoginRequest
import com.renrirex.networking.models.request.GbnLoginRequest
import com.renrirex.networking.models.request.GbnRefreshTokenRequest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GbnTokenRecoveryManager
    @Inject
    constructor(
        private val authDataStore: AuthDataStore,
        private val endpoint: AuthEndpoint,
        @LoyaltyApiBaseUrl private val loyaltyApiBaseUrl: String,
    ) {
        // Serialises token recovery across all callers of this singleton, so parallel 401s trigger
        // at most one refresh or login at a time.
        private val refreshMutex = Mutex()

        /**
         * Executes [apiCall] with the given [providedAccessToken] (or DataStore token if null).
         * If the response has a 401 status, refreshes the token and retries once.
         */
        suspend fun <T> executeWithRetryOnUnauthorized(
            providedAccessToken: String?,
            apiCall: suspend (String) -> Response<T>,
        ): Response<T> {
            // A token passed in by the caller takes priority; the DataStore is read only when it
            // is null, and having no token in either place throws before any request is made.
            val accessToken =
                providedAccessToken
                    ?: authDataStore.gbnAccessToken.first()
                    ?: throw IllegalStateException("GBN access token is missing")

            val response = apiCall(accessToken)
            // Only 401 triggers recovery; success and every other error status go straight back to
            // the caller.
            if (response.code() != HttpStatusUnauthorized) return response

            val newAccessToken = recoverAccessToken(accessToken)
            // The retry result is returned as is, even if it is another 401, so recovery happens
            // at most once per call.
            return apiCall(newAccessToken)
        }

        private suspend fun recoverAccessToken(failedAccessToken: String): String =
            refreshMutex.withLock {
                val currentAccessToken = authDataStore.gbnAccessToken.first()
                // A stored token that differs from the one that failed means another caller
                // already recovered while this one waited for the lock, so it is reused without a
                // network call.
                if (!currentAccessToken.isNullOrBlank() && currentAccessToken != failedAccessToken) {
                    return@withLock currentAccessToken
                }

                val refreshToken = authDataStore.gbnRefreshToken.first()

                // With no usable refresh token, the code skips straight to the login step below.
                if (!refreshToken.isNullOrBlank()) {
                    val refreshResponse =
                        endpoint.refreshToken(
                            "${loyaltyApiBaseUrl}api/v1/user/auth/refresh",
                            GbnRefreshTokenRequest(refreshToken),
                        )

                    if (refreshResponse.isSuccessful) {
                        val data = refreshResponse.body()?.data
                            ?: throw IllegalStateException("GBN refresh response body is missing")

                        return@withLock saveTokensAndReturnAccessToken(
                            accessToken = data.accessToken,
                            refreshToken = data.refreshToken,
                            expiresIn = data.expiresIn,
                        )
                    }

                    // A 401 from refresh means the refresh token itself is rejected, so the code
                    // falls through to login; any other failure aborts with HttpException.
                    if (refreshResponse.code() != HttpStatusUnauthorized) {
                        throw HttpException(refreshResponse)
                    }
                }

                val sessionToken = authDataStore.sessionToken.first()
                val loginResponse =
                    if (!sessionToken.isNullOrBlank()) {
                        endpoint.kratosLogin(
                            "${loyaltyApiBaseUrl}api/v1/user/auth/kratos-login",
                            sessionToken,
                            GbnKratosLoginRequest(),
                        )
                    } else {
                        val authAccessToken = authDataStore.resolveAuthAccessToken()
                            ?: throw IllegalStateException("Auth access token is missing")

                        endpoint.gbnLogin(
                            "${loyaltyApiBaseUrl}api/v1/user/auth/gbn-login",
                            GbnLoginRequest(authAccessToken),
                        )
                    }

                if (!loginResponse.isSuccessful) {
                    throw HttpException(loginResponse)
                }

                val data = loginResponse.body()?.data
                    ?: throw IllegalStateException("GBN login response body is missing")

                saveTokensAndReturnAccessToken(
                    accessToken = data.accessToken,
                    refreshToken = data.refreshToken,
                    expiresIn = data.expiresIn,
                )
            }

        private suspend fun saveTokensAndReturnAccessToken(
            accessToken: String,
            refreshToken: String,
            expiresIn: Long,
        ): String {
            // Treats expiresIn as seconds and converts it to epoch milliseconds; for example,
            // expiresIn 3600 stores now plus 3,600,000.
            val expiresAt =
                System.currentTimeMillis() + 1000 * expiresIn
            authDataStore.saveGbnTokens(accessToken, refreshToken, expiresAt)
            return accessToken
        }

        private companion object {
            const val HttpStatusUnauthorized = 401
        }
    }
