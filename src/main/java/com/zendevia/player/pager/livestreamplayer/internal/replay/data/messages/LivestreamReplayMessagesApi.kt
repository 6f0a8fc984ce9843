/*
 * Fetches one page of a livestream's replay chat messages and wraps the outcome in
 * LivestreamReplayMessagesApiResult. getMessages builds the path from the livestream id, sends
 * since as a query parameter through the injected HttpClient with GET, and passes a successful
 * body to LivestreamReplayMessagesDeserializer.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState

import org.json.JSONException
import org.json.JSONObject

internal class LivestreamReplayMessagesApi(
    private val httpClient: HttpClient
) {

    suspend fun getMessages(
        livestreamId: String,
        since: Double = 0.0
    ): LivestreamReplayMessagesApiResult {

        val requestParams = LinkedHashMap<String, String>().apply {
            // The value is sent as Double.toString, so the default goes out as "0.0". The since
            // value a response returns can be passed back here to request the next page.
            put(SINCE_KEY, since.toString())
        }
        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(requestParams)
            .build()

        // Transport errors become Failed, and so does a success body that is not valid JSON or
        // that lacks a required field.
        return when (val requestState = httpClient.execute(request)) {
            is RequestState.Error -> {
                LivestreamReplayMessagesApiResult.Failed(requestState.e)
            }
            is RequestState.Success -> try {
                // The JSONObject constructor throws JSONException when the body is not a JSON
                // object.
                val livestreamMessagesJson = JSONObject(requestState.value)
                val livestreamMessages: LivestreamChatMessages =
                    LivestreamReplayMessagesDeserializer.deserialize(livestreamMessagesJson)
                LivestreamReplayMessagesApiResult.Success(livestreamMessages)
            } catch (e: JSONException) {
                LivestreamReplayMessagesApiResult.Failed(e)
            }
        }
    }

    companion object {

        private const val SINCE_KEY = "since"

        /**
         * The id is placed in the path as given, with no encoding.
         */
        private fun buildEndpoint(livestreamUuid: String): String {
            return "/api/live_streams/$livestreamUuid/messages"
        }
    }
}
