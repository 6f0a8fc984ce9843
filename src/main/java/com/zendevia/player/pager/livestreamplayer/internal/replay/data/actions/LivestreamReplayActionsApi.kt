/*
 * Fetches a livestream's replay actions over HTTP and returns them as a success or failure result.
 * getActions builds a GET request to the livestream's actions path with a since query parameter,
 * runs it on the injected client, and hands the response body to the deserializer.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions

import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import org.json.JSONObject

internal class LivestreamReplayActionsApi(
    private val httpClient: HttpClient
) {
    suspend fun getActions(
        livestreamId: String,
        since: Double = 0.0
    ): LivestreamReplayActionsApiResult {

        val queryParams = mutableMapOf<String, String>()

        // Double.toString gives "0.0" for the default, so the parameter is always sent.
        queryParams[SINCE_KEY] = since.toString()

        val httpRequest = HttpRequest.Builder(buildEndpoint(livestreamId))
            .method(HttpRequest.Method.GET)
            .queryParameters(queryParams)
            .build()

        return when (val state = httpClient.execute(httpRequest)) {
            is RequestState.Error -> LivestreamReplayActionsApiResult.Failed(state.e)
            is RequestState.Success -> {
                // The body is parsed as a JSON object before deserializing, and only request
                // errors become Failed here.
                val json = JSONObject(state.value)
                val actions = LivestreamReplayActionsDeserializer.deserialize(json)
                LivestreamReplayActionsApiResult.Success(actions)
            }
        }
    }

    companion object {
        private const val SINCE_KEY = "since"
        private fun buildEndpoint(livestreamId: String) = "/api/live_streams/$livestreamId/actions"
    }
}
