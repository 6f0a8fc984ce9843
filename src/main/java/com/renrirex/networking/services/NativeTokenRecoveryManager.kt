/*
 * Runs authenticated API calls with a session token and an optional access token, and when a call
 * fails with HTTP 401 it gets new tokens and repeats the call once. The starting tokens come from
 * the caller or from AuthDataStore. Recovery runs under one mutex shared by all callers of this
 * singleton, so a caller that waited can reuse tokens another caller has already replaced instead
 * of refreshing again. New tokens are handed to AuthDataStore before the retry uses them. A
 * separate helper fetches a Viafoura token and turns every failure except cancellation into null.
 */
package com.renrirex.networking.services

import com.renrirex.networking.di.RetrofitModule.IdentityApiBaseUrl
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.wrappers.ApiException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

@Singleton
class NativeTokenRecoveryManager @Inject constructor(
    private val authDataStore: AuthDataStore,
    private val endpoint: AuthEndpoint,
    @IdentityApiBaseUrl private val identityApiBaseUrl: String
) {
    private data class NativeAuthTokenBundle(
        val sessionToken: String,
        val accessToken: String?
    )

    /**
     * Serialises recoverTokens across all callers; it stays held during the network refresh, so
     * waiting callers queue behind it.
     */
    private val refreshMutex = Mutex()

    /**
     * Only a 401 leads to recovery, and the retry's result or exception goes straight back to the
     * caller, so a second 401 is not retried.
     */
    suspend fun <T> executeWithRetryOnUnauthorized(
        providedSessionToken: String?,
        apiCall: suspend (String, String?) -> T
    ): T {
        val tokens = resolveInitialTokens(providedSessionToken)
        return try {
            apiCall(tokens.sessionToken, tokens.accessToken)
        } catch (error: Throwable) {
            // Any other error from the first attempt propagates unchanged, including cancellation.
            if (!isUnauthorized(error)) throw error

            val refreshedTokens = recoverTokens(tokens.sessionToken)
            apiCall(refreshedTokens.sessionToken, refreshedTokens.accessToken)
        }
    }

    private suspend fun resolveInitialTokens(providedSessionToken: String?): NativeAuthTokenBundle {
        // A non-blank caller token takes priority over the stored one; if both are null or blank,
        // the call fails before any request is made.
        val sessionToken = providedSessionToken
            ?.takeIf { it.isNotBlank() }
            ?: authDataStore.sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("Native session token is missing")

        // A blank stored access token becomes null, so apiCall receives either a non-blank token
        // or null.
        val accessToken = authDataStore.accessToken.firstOrNull().takeUnless { it.isNullOrBlank() }
        return NativeAuthTokenBundle(sessionToken = sessionToken, accessToken = accessToken)
    }

    private suspend fun recoverTokens(failedSessionToken: String): NativeAuthTokenBundle {
        return refreshMutex.withLock {
            val latestSessionToken = authDataStore.sessionToken.firstOrNull().takeUnless { it.isNullOrBlank() }
            val latestAccessToken = authDataStore.accessToken.firstOrNull().takeUnless { it.isNullOrBlank() }

            // When another caller has already refreshed, for example this call failed with S1 but
            // the store now holds S2, the stored pair is reused without a network request.
            if (!latestSessionToken.isNullOrBlank() && latestSessionToken != failedSessionToken) {
                return@withLock NativeAuthTokenBundle(
                    sessionToken = latestSessionToken,
                    accessToken = latestAccessToken
                )
            }

            val refreshToken = authDataStore.pianoRefreshToken.firstOrNull().takeUnless { it.isNullOrBlank() }
                ?: throw IllegalStateException("Native refresh token is missing")
            val response = endpoint.nativeRefresh(
                "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/refresh",
                refreshToken,
                latestAccessToken
            )

            // A failed refresh surfaces as an HttpException that reaches the caller of
            // executeWithRetryOnUnauthorized, and nothing is saved.
            if (!response.isSuccessful) {
                throw HttpException(response)
            }

            val body = response.body() ?: throw IllegalStateException("Native refresh response body is missing")
            val payload = body.data
            // Each field is read from the nested data object first and from the top-level body
            // second; the access and refresh tokens then fall back to the values already held, so
            // a response that omits them keeps the old ones.
            val newSessionToken = payload?.sessionToken
                ?: body.sessionToken
                ?: throw IllegalStateException("Native refresh session token is missing")
            val newAccessToken = payload?.pianoAccessToken
                ?: body.pianoAccessToken
                ?: latestAccessToken
            val newRefreshToken = payload?.pianoRefreshToken
                ?: body.pianoRefreshToken
                ?: refreshToken
            val newSessionTokenExpiresAt = payload?.sessionTokenExpiresAt
                ?: body.sessionTokenExpiresAt
            val newPianoUid = payload?.pianoUid
                ?: body.pianoUid
                ?: payload?.user?.pianoUid
                ?: body.user?.pianoUid

            // Saving happens inside the lock; a waiting caller reads the store only after this
            // block finishes.
            authDataStore.saveNativeTokens(
                sessionToken = newSessionToken,
                accessToken = newAccessToken.orEmpty(),
                pianoUserId = newPianoUid,
                pianoRefreshToken = newRefreshToken,
                sessionTokenExpiresAt = newSessionTokenExpiresAt
            )

            NativeAuthTokenBundle(
                sessionToken = newSessionToken,
                accessToken = newAccessToken
            )
        }
    }

    /**
     * Returns the token only when the response succeeds and carries a non-blank data.token; every
     * other outcome yields null.
     */
    suspend fun fetchViafouraAccessToken(
        sessionToken: String,
        accessToken: String? = null
    ): String? {
        // Keep fallback behavior stable: callers should not fail due to viafoura token fetch errors.
        return try {
            val response = endpoint.viafouraSession(
                url = "${identityApiBaseUrl}gbnid/api/v1/viafoura/session",
                sessionToken = sessionToken,
                accessToken = accessToken ?: ""
            )
            if (!response.isSuccessful) return null

            val body = response.body() ?: return null
            val payload = body.data ?: return null
            val token = payload.token ?: return null
            token.takeIf { it.isNotBlank() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Both HttpException and ApiException count as unauthorized when their status code equals 401.
     */
    private fun isUnauthorized(throwable: Throwable): Boolean {
        return when (throwable) {
            is HttpException -> throwable.code() == HttpStatusUnauthorized
            is ApiException -> throwable.code == HttpStatusUnauthorized
            else -> false
        }
    }

    private companion object {
        const val HttpStatusUnauthorized = 401
    }
}
