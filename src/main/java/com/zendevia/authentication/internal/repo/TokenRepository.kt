/*
 * Returns a usable Token by reusing the locally stored token result when the access-token
 * validator accepts it, and otherwise requesting a new one from the remote source. The stored
 * refresh token is sent only when the refresh-token validator accepts the stored result; otherwise
 * null is sent. After any remote request the outcome is written back under the same storage key,
 * as JSON on success or an empty string on failure, so the next call starts from it. The chosen
 * result becomes a Token carrying a bearer value, the user agent, the session id and a locale list
 * with the user's locale first.
 */
package com.zendevia.authentication.internal.repo

import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.authentication.Token
import com.zendevia.authentication.internal.TokenResult
import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.repo.local.LocalTokenStorage
import com.zendevia.authentication.internal.repo.remote.AccessDeniedResponse
import com.zendevia.authentication.internal.repo.remote.EmptyBodyResponse
import com.zendevia.authentication.internal.repo.remote.GeneralErrorResult
import com.zendevia.authentication.internal.repo.remote.RemoteTokenResult
import com.zendevia.authentication.internal.repo.remote.SuccessResult
import com.zendevia.authentication.internal.repo.remote.TokenRemoteDataSource
import com.zendevia.authentication.internal.validator.TokenValidator
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.logger.LogTarget
import com.zendevia.useragent.UserAgentInfoHelper
import com.zendevia.utility.EnvironmentInfoProvider

internal class TokenRepository(
    private val localTokenService: LocalTokenStorage,
    private val remoteTokenService: TokenRemoteDataSource,
    private val accessTokenValidator: TokenValidator,
    private val userAgentInfoHelper: UserAgentInfoHelper,
    private val authenticatorConfigProvider: AuthenticatorConfigProvider,
    private val refreshTokenValidator: TokenValidator,
    private val logger: AuthLogger,
    private val environmentInfoProvider: EnvironmentInfoProvider,
    private val localeProvider: LocaleProvider
) {

    suspend fun getValidToken(): Token? {
        // An empty string means nothing is stored, and parsing is skipped.
        val storedJson = localTokenService.storage.getString("9a99e1cd-e133-4ca0-9157-1ea7832340c5")
        localTokenService.logger.v("LocalTokenService -> stored token present: ${storedJson.isNotEmpty()}")
        val localTokenResult: TokenResult?
        if (storedJson.isNotEmpty()) {
            localTokenResult = localTokenService.gson.fromJson(storedJson, TokenResult::class.java)
            localTokenService.logger.v("LocalTokenService -> stored token parsed: ${localTokenResult != null}")
        } else {
            localTokenResult = null
        }
        // The validator receives null when nothing was stored, and its answer alone decides
        // whether a remote request is made.
        val isAccessTokenValid = accessTokenValidator.isValid(localTokenResult)
        val token: TokenResult?
        if (isAccessTokenValid) {
            token = localTokenResult
        } else {
            var refreshToken: String? = null
            // If access token invalid then check for refresh token
            if (refreshTokenValidator.isValid(localTokenResult)) {
                refreshToken = localTokenResult?.refreshToken
            }
            // refreshToken stays null when nothing is stored or the refresh-token validator
            // rejects the stored result.
            val remoteResponse: RemoteTokenResult = remoteTokenService.requestToken(refreshToken)
            token = handleRemoteResponse(remoteResponse)
            // Writing an empty string on failure clears the stored result, so the next call finds
            // nothing stored and goes remote again.
            localTokenService.storage.setValue("9a99e1cd-e133-4ca0-9157-1ea7832340c5", token?.toJson() ?: "")
        }

        return token?.toToken()
    }

    /**
     * Maps each remote outcome to a TokenResult or null, logging every failure kind.
     */
    private suspend fun handleRemoteResponse(remote: RemoteTokenResult): TokenResult? {
        when (remote) {
            is GeneralErrorResult -> {
                logger.e("Fetching token failed, code: ${remote.code} - message: ${remote.message}")
                return null
            }

            is SuccessResult -> {
                return remote.tokenResult
            }

            is AccessDeniedResponse -> {
                // Without a refresh token in the denied request there is nothing left to drop, so
                // the attempt fails; with one, the retry's outcome goes through this same mapping.
                if (!remote.hasRefreshToken) {
                    logger.e(
                        "Fetching token failed, you don't have access to FW eco-system. Please check the host app credentials.",
                        LogTarget.EXTERNAL
                    )
                    return null
                }
                // Retry, this time with null refresh token
                val retryRemoteResponse = remoteTokenService.requestToken(null)
                return handleRemoteResponse(retryRemoteResponse)
            }

            is EmptyBodyResponse -> {
                logger.e("Fetching token failed, status code was 200, but got null body")
                return null
            }
        }
    }

    private fun TokenResult.toToken(): Token {
        // `getSystemCommaSeparatedLocales()` gives us the set of locales set on the device from most preference to least preference.
        // If user locale and device don't match, we are still putting user locale on top
        val systemPreferredLocales = environmentInfoProvider.getSystemCommaSeparatedLocales()
            .split(",")
        // Underscores become hyphens, e.g. en_US to en-US, before comparing against the system
        // list.
        val userPreferredLocale = localeProvider.locale.toString().replace('_', '-')
        // Example: user en-US with system list de-DE,en-US gives en-US,de-DE; the match is
        // case-sensitive, so en-us would stay as a second entry.
        val fullLocales = "$userPreferredLocale," + systemPreferredLocales
            .filterNot { it.equals(userPreferredLocale, ignoreCase = false) }
            .joinToString(",")

        // The bearer prefix is added to the access token, while the user agent and session id are
        // read afresh on every conversion.
        return Token(
            value = "bearer: $accessToken",
            userAgent = userAgentInfoHelper.getUserAgentInfo(),
            sessionId = authenticatorConfigProvider.getSessionId(),
            locale = fullLocales
        )
    }
}
