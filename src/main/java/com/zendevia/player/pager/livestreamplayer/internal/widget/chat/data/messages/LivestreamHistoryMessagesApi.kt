/*
 * Fetches one page of a livestream's public chat history over HTTP and wraps the outcome in a
 * LivestreamHistoryMessagesApiResult. getMessages builds a GET request on the livestream's
 * messages path with an until query value. It runs the request through httpClient and hands a
 * successful body to LivestreamHistoryMessagesDeserializer.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONException
import org.json.JSONObject

internal class LivestreamHistoryMessagesApi(private val httpClient: HttpClient) {

    /**
     * until is formatted with Double.toString, so the default sends until=0.0 and 12.5 sends
     * until=12.5; the paging bounds for the next call come back inside the returned ChatMessages.
     */
    suspend fun getMessages(livestreamId: String, until: Double = 0.0): LivestreamHistoryMessagesApiResult {
        val request = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(
                mapOf(
                    UNTIL_KEY to until.toString()
                )
            )
            .build()
        return when (val response = httpClient.execute(request)) {
            is RequestState.Error ->
                LivestreamHistoryMessagesApiResult.Failed(response.e)
            is RequestState.Success -> try {
                // A body that is not a JSON object, or a malformed entry, gives Failed.
                val responseJson = JSONObject(response.value)
                val messages = LivestreamHistoryMessagesDeserializer.deserialize(responseJson)
                LivestreamHistoryMessagesApiResult.Success(messages)
            } catch (e: JSONException) {
                LivestreamHistoryMessagesApiResult.Failed(e)
            }
        }
    }

    companion object {
        private const val UNTIL_KEY = "until"

        private fun buildEndpoint(livestreamId: String) = "/api/live_streams/$livestreamId/messages"
    }
}
