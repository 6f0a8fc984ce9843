/*
 * Fetches one livestream's details with a GET request on a path built from its id, then parses the
 * response body with Gson into the remote model. Transport errors and malformed JSON both come
 * back as a Failed result carrying the exception rather than being thrown, so callers only branch
 * on the result type.
 */
package com.zendevia.player.pager.livestreamplayer.internal.details.data.remote

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import com.zendevia.player.pager.livestreamplayer.internal.details.data.remote.model.LivestreamDetailsRemoteModel

internal class LivestreamDetailsApi(
    private val httpClient: HttpClient,
    private val gson: Gson
) {

    suspend fun getDetails(livestreamId: String): LivestreamDetailsApiResult {
        val endpoint = buildEndpoint(livestreamId)
        val request = HttpRequest.Builder(endpoint)
            .method(HttpRequest.Method.GET)
            .build()

        return when (val result = httpClient.execute(request)) {
            is RequestState.Error -> {
                LivestreamDetailsApiResult.Failed(result.e)
            }

            is RequestState.Success -> {
                // A body that is not valid JSON becomes Failed with the parse exception instead of
                // escaping to the caller.
                return try {
                    val remote = gson.fromJson(result.value, LivestreamDetailsRemoteModel::class.java)
                    LivestreamDetailsApiResult.Success(remote)
                } catch (e: JsonSyntaxException) {
                    LivestreamDetailsApiResult.Failed(e)
                }
            }
        }
    }

    companion object {
        private fun buildEndpoint(livestreamId: String): String {
            // The path is relative and the id is inserted verbatim; for example, id "42" gives
            // /api/live_streams/42/detail.
            return "/api/live_streams/$livestreamId/detail"
        }
    }
}
