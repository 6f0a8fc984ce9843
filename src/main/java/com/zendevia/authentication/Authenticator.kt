package com.zendevia.authentication

import com.google.gson.Gson
import com.zendevia.authentication.internal.TokenAuthenticator
import com.zendevia.authentication.internal.log.AuthLogger
import com.zendevia.authentication.internal.repo.TokenRepository
import com.zendevia.authentication.internal.repo.local.LocalTokenStorage
import com.zendevia.authentication.internal.repo.remote.TokenRemoteDataSource
import com.zendevia.authentication.internal.validator.AccessTokenValidator
import com.zendevia.authentication.internal.validator.RefreshTokenValidator
import com.zendevia.di.functions.module

/** Hands out a valid OAuth token, fetching a guest or refreshed one when the stored one expired. */
interface Authenticator {
    suspend fun getRefreshedToken(): Token
}

/** What the token request is made of. */
interface AuthenticatorConfigProvider {
    fun getClientId(): String

    /** This installation's guest user id. */
    fun getUserId(): String

    /** The host app's own user id, when it set one. */
    fun getHostUserId(): String?

    fun getSessionId(): String
}

/** An access token with the request headers that go with it; [value] is empty when there is none. */
data class Token(
    val value: String,
    val userAgent: String,
    val sessionId: String,
    val locale: String,
) {
    fun isValid(): Boolean = value.isNotEmpty()

    fun buildHeaders(): Map<String, String> = buildHeadersWithoutAuthorization() + ("Authorization" to value)

    fun buildHeadersWithoutAuthorization(): Map<String, String> = mapOf(
        "Accept" to "application/json",
        "User-Agent" to userAgent,
        "X-Session-Id" to sessionId,
        "Accept-Language" to locale,
    )

    companion object {
        val invalidToken = Token(value = "", userAgent = "", sessionId = "", locale = "")
    }
}

internal val authenticationServiceModule = module {
    singleProvide<AuthLogger> { AuthLogger() }
    singleProvide<Authenticator> {
        val logger: AuthLogger = get()
        TokenAuthenticator(
            TokenRepository(
                localTokenService = LocalTokenStorage(storage = get(), gson = get<Gson>(), logger = logger),
                remoteTokenService = TokenRemoteDataSource(
                    userAgentInfoHelper = get(),
                    httpClient = get(),
                    logger = logger,
                    gson = get(),
                    configProvider = get(),
                ),
                accessTokenValidator = AccessTokenValidator(logger),
                userAgentInfoHelper = get(),
                authenticatorConfigProvider = get(),
                refreshTokenValidator = RefreshTokenValidator(logger),
                logger = logger,
                environmentInfoProvider = get(),
                localeProvider = get(),
            )
        )
    }
}
