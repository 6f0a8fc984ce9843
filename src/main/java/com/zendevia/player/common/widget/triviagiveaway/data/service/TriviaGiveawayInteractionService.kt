/*
 * Sends a user's giveaway answers as one authenticated JSON POST and turns the HTTP outcome into
 * an interaction result. A refreshed token is fetched first, and an invalid token returns a
 * failure without sending any request. The request carries the token's headers plus a JSON content
 * type. Its body holds the guest id, the answers array, the email and the name. A 422 error means
 * already answered, any other error is a failure, and a success carries the submitted id back.
 */
package com.zendevia.player.common.widget.triviagiveaway.data.service

import com.zendevia.authentication.Authenticator
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.common.widget.triviagiveaway.data.model.TriviaGiveawayInteractionResult
import com.zendevia.player.common.widget.triviagiveaway.domain.TriviaGiveawayEventsRepository
import org.json.JSONArray
import org.json.JSONObject

internal class TriviaGiveawayInteractionService(
    private val guestId: String,
    private val authenticator: Authenticator,
    private val httpClient: HttpClient
) {

    suspend fun submitInteraction(
        id: String,
        answers: List<TriviaGiveawayEventsRepository.SendAnswer>,
        email: String,
        name: String
    ): TriviaGiveawayInteractionResult {
        val token = authenticator.getRefreshedToken()
        if (!token.isValid()) {
            return TriviaGiveawayInteractionResult.Failure(Throwable("invalid Token"))
        }

        // Adding a pair to a map builds a new map, so if the token headers already have a
        // Content-Type key, the JSON value here replaces it.
        val headers = token.buildHeaders() + (KEY_CONTENT_TYPE to VALUE_CONTENT_TYPE_JSON)

        // Each answer becomes an object with option_set_id and answer fields, kept in input order;
        // an empty list sends an empty array.
        val answersJson = JSONArray()
        answers.forEach { sendAnswer ->
            val answerJson = JSONObject()
            answerJson.put(KEY_OPTION_SET_ID, sendAnswer.optionSetId)
            answerJson.put(KEY_ANSWER, sendAnswer.answer)
            answersJson.put(answerJson)
        }

        val bodyJson = JSONObject()
        bodyJson.put("guest_id", guestId)
        bodyJson.put(KEY_ANSWERS, answersJson)
        bodyJson.put(KEY_EMAIL, email)
        bodyJson.put(KEY_NAME, name)

        // Example: id "42" gives the path /api/interactions/42/submit_response; output is enabled
        // so the body is sent, and caching is off.
        val request = HttpRequest.Builder(buildEndpoint(id))
            .headers(headers)
            .body(bodyJson.toString())
            .doOutput(true)
            .useCache(false)
            .method(HttpRequest.Method.POST)
            .build()

        val result = httpClient.execute(request)

        return when (result) {
            is RequestState.Error -> {
                // Only status 422 counts as already answered; every other error code, including
                // other 4xx codes, becomes a Failure carrying the error's throwable.
                if (result.code == HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY) {
                    // User has already answered
                    TriviaGiveawayInteractionResult.AlreadyAnswered
                } else {
                    TriviaGiveawayInteractionResult.Failure(result.e)
                }
            }
            is RequestState.Success -> {
                // The id passed in is echoed back; the response body is not read.
                TriviaGiveawayInteractionResult.Success(id)
            }
        }
    }

    companion object {
        private const val KEY_OPTION_SET_ID = "option_set_id"
        private const val KEY_ANSWER = "answer"
        private const val KEY_ANSWERS = "answers"
        private const val KEY_EMAIL = "email"
        private const val KEY_NAME = "name"
        private const val KEY_CONTENT_TYPE = "Content-Type"
        private const val VALUE_CONTENT_TYPE_JSON = "application/json"

        private const val HTTP_ERROR_CODE_UNPROCESSABLE_ENTITY = 422

        private fun buildEndpoint(id: String): String {
            return "/api/interactions/$id/submit_response"
        }
    }
}
