/*
 * Requests OAuth tokens from the "/oauth/token" endpoint and maps each HTTP outcome to a
 * RemoteTokenResult. requestToken builds form parameters from the config provider and picks the
 * grant type by whether a refresh token is given, then hands them to fetchToken. fetchToken posts
 * them and sorts the reply: a parsed body becomes SuccessResult, a null parse EmptyBodyResponse, a
 * 401 AccessDeniedResponse and any other error GeneralErrorResult.
 */
package com.zendevia.authentication.internal.repo.remote

import com.zendevia.authentication.AuthenticatorConfigProvider
import com.zendevia.authentication.internal.TokenResult
import com.zendevia.authentication.internal.log.AuthLogger
import com.google.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.useragent.UserAgentInfoHelper
import java.net.URLEncoder

internal class TokenRemoteDataSource(
    private val userAgentInfoHelper: UserAgentInfoHelper,
    private val httpClient: HttpClient,
    private val logger: AuthLogger,
    private val gson: Gson,
    private val configProvider: AuthenticatorConfigProvider,
) {

    suspend fun requestToken(refreshToken: String?): RemoteTokenResult {
        val parameters = HashMap<String, String>().apply {
            put("scope", "openid")
            put("client_id", configProvider.getClientId())
            put("guest_uid", configProvider.getUserId())

            // partner_user_id is added only when the provider returns a non-null host user id.
            configProvider.getHostUserId()?.run {
                put("partner_user_id", this)
            }

            // With no refresh token the request asks for a guest grant; otherwise it sends
            // grant_type refresh_token plus the token itself.
            if (refreshToken == null) {
                put("grant_type", "guest")
            } else {
                put("grant_type", "refresh_token")
                put("refresh_token", refreshToken)
            }
        }
        return fetchToken(parameters, refreshToken)
    }

    /**
     * refreshToken here only sets the access-denied flag; the request sends just what is in
     * parameters.
     */
    suspend fun fetchToken(
        parameters: HashMap<String, String>,
        refreshToken: String?
    ): RemoteTokenResult {
        val userAgent = userAgentInfoHelper.getUserAgentInfo()
        val authUrl = "/oauth/token"

        // All parameters, including any refresh token, travel as a form in the body of a POST
        // with caching off, so that no URL carries them.
        val httpRequest = HttpRequest.Builder(authUrl)
            .headers(
                mapOf(
                    "Accept" to "application/json",
                    "User-Agent" to userAgent,
                    "Content-Type" to "application/x-www-form-urlencoded",
                )
            )
            .body(parameters.entries.joinToString("&") { (key, value) -> "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}" })
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .doOutput(true)
            .build()

        return when (val requestState = httpClient.execute(httpRequest)) {
            is RequestState.Success -> {
                logger.i("Fetching token from network success")
                // Gson returns null for an empty body, which is reported as EmptyBodyResponse
                // instead of failing.
                val tokenResult: TokenResult? = gson.fromJson(
                    requestState.value,
                    TokenResult::class.java
                )
                if (tokenResult == null) {
                    EmptyBodyResponse
                } else {
                    SuccessResult(tokenResult)
                }
            }

            is RequestState.Error -> {
                logger.e("Fetching token from network failed: ${requestState.e} - message: ${requestState.e.message}")
                // A 401 becomes AccessDeniedResponse, flagged with whether this call sent a
                // refresh token; every other error keeps its code and message.
                if (requestState.code == 401) {
                    AccessDeniedResponse(hasRefreshToken = refreshToken != null)
                } else {
                    GeneralErrorResult(requestState.code, requestState.message)
                }
            }
        }
    }
}
