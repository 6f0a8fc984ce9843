/*
 * Helpers used by FeedResponseParser to turn GraphQL JSON objects into parse results. parseError
 * maps an error object to FeedParseNotFound or FeedParseError, and parseNode turns one edge node
 * into a video or livestream model with Gson. The logger and the Gson instance are resolved from
 * the DI container through synchronized lazy delegates, so nothing is resolved until a helper
 * first needs it.
 */
package com.zendevia.feed.internal.serialization

import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.functions.provide
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.FeedParseError
import com.zendevia.feed.internal.FeedParseNotFound
import com.zendevia.feed.internal.FeedParseResult
import com.zendevia.feed.internal.remote.model.LivestreamRemoteModel
import com.zendevia.feed.internal.remote.model.NodeRemoteModel
import com.zendevia.feed.internal.remote.model.VideoRemoteModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import org.json.JSONException
import org.json.JSONObject

internal object FeedParseHelpers {
    // Dependencies are resolved lazily from the DI container on first use
    private val logger: FeedLogger by ParametersHolder().let { parameters ->
        SynchronizedLazyImpl({ provide<FeedLogger>(parameters) }, null)
    }
    private val gson: Gson by ParametersHolder().let { parameters ->
        SynchronizedLazyImpl({ provide<Gson>(parameters) }, null)
    }

    /**
     * Dispatches on __typename: a FeedNotFoundError becomes FeedParseNotFound, and any other type,
     * including a missing one, becomes FeedParseError with the message field, where a blank or
     * missing message becomes Unknown. Example: {"__typename":"ChannelNotFoundError","message":""}
     * gives FeedParseError("Unknown").
     */
    internal fun parseError(feedErrorObject: JSONObject): FeedParseResult {
        val type = feedErrorObject.optString("__typename")
        return when (type) {
            "FeedNotFoundError" -> FeedParseNotFound
            null -> FeedParseError("Unknown")
            else -> {
                val message = feedErrorObject.optString("message").ifBlank { "Unknown" }
                FeedParseError(message)
            }
        }
    }

    /**
     * Returns null instead of throwing in three cases: __typename is missing (getString throws
     * JSONException), the type is neither Video nor LiveStream, or Gson rejects the JSON. Callers
     * can then drop the node with mapNotNull.
     */
    internal fun parseNode(nodeObject: JSONObject): NodeRemoteModel? {
        return try {
            val type = nodeObject.getString("__typename")
            val node = when (type) {
                "Video" -> gson.fromJson(
                    nodeObject.toString(),
                    VideoRemoteModel::class.java
                )
                "LiveStream" -> gson.fromJson(
                    nodeObject.toString(),
                    LivestreamRemoteModel::class.java
                )
                else -> {
                    logger.e("Cannot deserialize unsupported node type: $type")
                    null
                }
            }
            node
        } catch (e: JSONException) {
            logger.e("Error reading type from JSON: $e")
            null
        } catch (e: JsonSyntaxException) {
            logger.e("Error deserializing node: $e")
            null
        }
    }
}
