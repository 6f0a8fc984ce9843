/*
 * Checks a password for an id by sending it as JSON in a POST to that id's access endpoint, then
 * maps the HTTP outcome to an unlock result: success, invalid password for 400, unauthorized for
 * 401, and an unknown error carrying the exception for any other failure. The request runs on the
 * IO dispatcher, so callers can suspend on it from the main thread.
 */
package com.zendevia.player.common.widget.gateway.data

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class GatewayRemoteService(
    private val httpClient: HttpClient
) {
    companion object {
        private const val KEY_ACCESS_CODE = "access_code"
        private const val HTTP_CODE_400: Int = 400
        private const val HTTP_CODE_401: Int = 401

        /**
         * For id "abc" this gives "/api/videos/abc/access"; the id is inserted as given, without
         * encoding.
         */
        fun buildEndpoint(id: String) = "/api/videos/$id/access"
    }

    sealed interface GatewayUnlockResult {
        object Success: GatewayUnlockResult
        sealed interface Error: GatewayUnlockResult {
            object InvalidPassword: Error
            object Unauthorized: Error
            data class UnknownError(val e: Throwable): Error
        }
    }

    suspend fun validatePassword(id: String, password: String): GatewayUnlockResult = withContext(Dispatchers.IO) {
        val body = mapOf(KEY_ACCESS_CODE to password)
        val endpoint = buildEndpoint(id)

        val request = HttpRequest.Builder(endpoint)
            .method(HttpRequest.Method.POST)
            .headers(mapOf("Content-Type" to "application/json"))
            .body(JSONObject(body).toString())
            .doOutput(true)
            .useCache(false)

        val requestState = httpClient.execute(request.build())
        // This when expression has no else branch, so RequestState can only be Success or Error;
        // any other status code, including 403 or 500, becomes UnknownError.
        return@withContext when (requestState) {
            is RequestState.Success -> GatewayUnlockResult.Success
            is RequestState.Error -> when (requestState.code) {
                HTTP_CODE_400 -> GatewayUnlockResult.Error.InvalidPassword
                HTTP_CODE_401 -> GatewayUnlockResult.Error.Unauthorized
                else -> GatewayUnlockResult.Error.UnknownError(requestState.e)
            }
        }
    }
}
