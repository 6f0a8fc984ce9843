/*
 * Fetches the private chat messages of a livestream replay with an HTTP GET, sending the since
 * cursor, the guest id and a fixed message format as query parameters. A successful body is parsed
 * as a JSON object and passed to LivestreamReplayPrivateMessagesDeserializer. Both HTTP errors and
 * JSON errors come back as LivestreamReplayPrivateMessagesApiResult.Failed, never as a thrown
 * JSONException.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONException
import org.json.JSONObject

internal class LivestreamReplayPrivateMessagesApi(
    private val httpClient: HttpClient
) {

    companion object {
        private const val SINCE_KEY = "since"
        private const val GUEST_ID = "guest_id"
        private const val PRIVATE_MESSAGE_FORMAT = "private_message_format"

        private fun buildEndpoint(livestreamId: String): String {
            return "/api/live_streams/$livestreamId/private_messages"
        }
    }

    /**
     * since defaults to 0.0 and is sent as its Double string, so 0.0 goes out as "0.0" and 12.5 as
     * "12.5"; guest_id is sent even when left at its default.
     */
    suspend fun getMessages(livestreamId: String, since: Double = 0.0, guestId: String = ""): LivestreamReplayPrivateMessagesApiResult {
        val queryParams = mutableMapOf<String, String>().apply {
            put(SINCE_KEY, since.toString())
            put(GUEST_ID, guestId)
            put(PRIVATE_MESSAGE_FORMAT, "non_mobile")
        }

        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(queryParams)
            .build()

        when (val requestState = httpClient.execute(request)) {
            is RequestState.Success -> {
                // A body that is not a JSON object, or a malformed entry, becomes Failed.
                try {
                    val json = JSONObject(requestState.value)
                    val chatMessages = LivestreamReplayPrivateMessagesDeserializer.deserialize(json)
                    return LivestreamReplayPrivateMessagesApiResult.Success(chatMessages)
                } catch (e: JSONException) {
                    return LivestreamReplayPrivateMessagesApiResult.Failed(e)
                }
            }

            is RequestState.Error -> {
                // The throwable from the HTTP layer is passed through unchanged.
                return LivestreamReplayPrivateMessagesApiResult.Failed(requestState.e)
            }
        }
    }
}
