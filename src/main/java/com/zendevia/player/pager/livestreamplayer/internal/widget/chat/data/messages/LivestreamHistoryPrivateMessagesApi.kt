/*
 * Fetches one page of a livestream's private chat history and wraps the outcome in a
 * LivestreamHistoryPrivateMessagesApiResult. getMessages sends a GET to the livestream's
 * private_messages path with until, guest_id and a fixed private_message_format. It then passes a
 * successful body to LivestreamHistoryPrivateMessagesDeserializer.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONException
import org.json.JSONObject

internal class LivestreamHistoryPrivateMessagesApi(private val httpClient: HttpClient) {

    /**
     * With the defaults the query carries until=0.0 and an empty guest_id; until is formatted with
     * Double.toString, so 3.25 is sent as 3.25, and guestId is sent as given.
     */
    suspend fun getMessages(
        livestreamId: String,
        until: Double = 0.0,
        guestId: String = ""
    ): LivestreamHistoryPrivateMessagesApiResult {
        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(
                mapOf(
                    UNTIL_KEY to until.toString(),
                    GUEST_ID to guestId,
                    PRIVATE_MESSAGE_FORMAT to "non_mobile"
                )
            )
            .build()
        // Transport errors become Failed, and so does a body that is not a JSON object or has a
        // malformed entry.
        return when (val response = httpClient.execute(request)) {
            is RequestState.Error ->
                LivestreamHistoryPrivateMessagesApiResult.Failed(response.e)
            is RequestState.Success -> try {
                val responseJson = JSONObject(response.value)
                val messages = LivestreamHistoryPrivateMessagesDeserializer.deserialize(responseJson)
                LivestreamHistoryPrivateMessagesApiResult.Success(messages)
            } catch (e: JSONException) {
                LivestreamHistoryPrivateMessagesApiResult.Failed(e)
            }
        }
    }

    companion object {
        private const val UNTIL_KEY = "until"
        private const val GUEST_ID = "guest_id"
        private const val PRIVATE_MESSAGE_FORMAT = "private_message_format"

        private fun buildEndpoint(livestreamId: String) = "/api/live_streams/$livestreamId/private_messages"
    }
}
