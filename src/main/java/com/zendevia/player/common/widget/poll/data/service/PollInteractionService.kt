/*
 * Posts a vote for a poll as JSON holding the guest id and the picked option, sends it with the
 * headers of a refreshed auth token, and maps the HTTP result to a PollSubmitResult. A 422 error
 * means the viewer already answered; any other error becomes a failure carrying the request's
 * exception.
 */
package com.zendevia.player.common.widget.poll.data.service

import com.zendevia.authentication.Authenticator
import com.zendevia.common.Interaction
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.common.widget.poll.data.model.PollSubmitResult
import org.json.JSONObject

/** Sends a viewer's vote in a poll: the option picked. */
internal class PollInteractionService(
    private val guestId: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient
) {

    suspend fun submitInteraction(poll: Interaction.Poll, selectedOption: String): PollSubmitResult {
        val token = authenticator.getRefreshedToken()
        // An invalid token fails the vote before any request is sent.
        if (!token.isValid()) {
            return PollSubmitResult.Failed(Throwable("invalid Token"))
        }
        val bodyJson = JSONObject().put(KEY_GUEST_ID, guestId).put(KEY_ANSWER, selectedOption)
        // Caching is turned off and the body is written as request output, with Content-Type added
        // to the token's headers.
        val request = HttpRequest.Builder("/api/interactions/${poll.id}/submit_response")
            .headers(token.buildHeaders() + (KEY_CONTENT_TYPE to VALUE_CONTENT_TYPE_JSON))
            .body(bodyJson.toString())
            .doOutput(true)
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .build()
        // Only 422 is treated specially; every other error, whatever its code, becomes Failed.
        return when (val result = httpClient.execute(request)) {
            is RequestState.Error ->
                if (result.code == HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY) PollSubmitResult.AlreadyAnswered
                else PollSubmitResult.Failed(result.e)
            is RequestState.Success -> PollSubmitResult.Success
        }
    }

    private companion object {
        const val KEY_GUEST_ID = "guest_id"
        const val KEY_ANSWER = "answer"
        const val KEY_CONTENT_TYPE = "Content-Type"
        const val VALUE_CONTENT_TYPE_JSON = "application/json"
        const val HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY = 422
    }
}
