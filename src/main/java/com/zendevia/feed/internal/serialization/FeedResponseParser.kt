/*
 * Turns a raw GraphQL feed response into a FeedParseResult, checking first for data, then for
 * errors. Under data, the first matching key picks the branch. The creation mutations and feed
 * share one itemsConnection layout, dynamicContentFeed is itself a connection dispatched by its
 * __typename, videoOrLiveStream gives a single-node page, and error goes through parseError.
 * Missing required fields throw JSONException to the caller, while bad nodes are quietly dropped
 * through parseNode.
 */
package com.zendevia.feed.internal.serialization

import com.zendevia.common.feed.FeedResource
import com.zendevia.feed.internal.FeedParseEmpty
import com.zendevia.feed.internal.FeedParseEndOfFeed
import com.zendevia.feed.internal.FeedParseGraphQlErrors
import com.zendevia.feed.internal.FeedParseInvalid
import com.zendevia.feed.internal.FeedParseMismatch
import com.zendevia.feed.internal.FeedParseNotFound
import com.zendevia.feed.internal.FeedParseResult
import com.zendevia.feed.internal.FeedParseSuccess
import com.zendevia.feed.internal.FeedParseUnknown
import com.zendevia.feed.internal.serialization.FeedParseHelpers.parseError
import com.zendevia.feed.internal.serialization.FeedParseHelpers.parseNode
import com.zendevia.utility.json.iterator
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses a raw GraphQL feed response into a [FeedParseResult].
 */
internal object FeedResponseParser {

    @Throws(JSONException::class)
    fun parseFeedResponse(jsonString: String, feedResource: FeedResource): FeedParseResult {
        // An empty string means no response at all; any other text must be a JSON object, or
        // JSONObject throws.
        if (jsonString.isEmpty()) {
            return FeedParseEmpty
        }

        val responseObject = JSONObject(jsonString)
        return if (responseObject.has("data")) {
            val dataObject = responseObject.getJSONObject("data")

            // Get the feed object according to the feed type/query name
            val feedKey = when {
                // Keys are tested in this order, so if a response had several, the earlier key
                // wins; branches that return directly skip the shared itemsConnection parsing
                // below.
                dataObject.has("createDiscoverFeed") -> "createDiscoverFeed"
                dataObject.has("createChannelPersonalizedFeed") -> "createChannelPersonalizedFeed"
                dataObject.has("createChannelPlaylistFeed") -> "createChannelPlaylistFeed"
                dataObject.has("createShareFeed")-> "createShareFeed"
                dataObject.has("createChannelHashtagFeed") -> "createChannelHashtagFeed"
                dataObject.has("createChannelProductExtIdFeed") -> "createChannelProductExtIdFeed"
                dataObject.has("feed") -> "feed"
                // dynamicContentFeed holds the connection directly, with no feed id or
                // itemsConnection wrapper, so it is parsed here and the current cursor id is left
                // empty.
                dataObject.has("dynamicContentFeed") -> {
                    val dynamicContentConnection = dataObject.getJSONObject("dynamicContentFeed")
                    return when (dynamicContentConnection.getString("__typename")) {
                        "DynamicContentFeedItemConnection" -> {
                            if (dynamicContentConnection.getString("__typename") == "DynamicContentFeedItemConnection") {
                                val pageInfoObject = dynamicContentConnection.getJSONObject("pageInfo")

                                val hasNextPage = pageInfoObject.optBoolean("hasNextPage", false)

                                val nextCursorId = if (hasNextPage) {
                                    pageInfoObject.optString("endCursor")
                                } else {
                                    null
                                }

                                val edges = dynamicContentConnection.getJSONArray("edges")

                                // Only a page with no edges and no next page counts as end of
                                // feed; an empty page that still has a next cursor is returned as
                                // a success with no nodes.
                                if (!hasNextPage && edges.length() <= 0) {
                                    return FeedParseEndOfFeed
                                }

                                val nodes = edges.iterator().asSequence().mapNotNull { edge ->
                                    val nodeObject = edge.optJSONObject("node") ?: return@mapNotNull null
                                    parseNode(nodeObject)
                                }.toList()

                                // variant ends up as the variant of the last edge; getString
                                // throws if any edge lacks one, and an empty edge list leaves it
                                // blank.
                                var variant = ""
                                edges?.iterator()?.forEach { edge ->
                                    variant = edge.getString("variant")
                                }

                                return FeedParseSuccess("", nextCursorId, nodes, feedResource, variant)
                            } else {
                                return FeedParseMismatch
                            }
                        }

                        "DynamicContentBadValueError" -> {
                            // These error types become FeedParseError with their message, since
                            // parseError only treats FeedNotFoundError specially.
                            parseError(dynamicContentConnection)
                        }

                        "DynamicContentBadConfigError" -> {
                            parseError(dynamicContentConnection)
                        }

                        "ChannelNotFoundError" -> {
                            parseError(dynamicContentConnection)
                        }

                        else -> {
                            FeedParseInvalid
                        }
                    }
                }
                dataObject.has("videoOrLiveStream") -> {
                    val videoOrLiveStream = dataObject.getJSONObject("videoOrLiveStream")
                    // A single video or livestream becomes a one-node page with no cursors; a node
                    // that parseNode rejects gives a success with an empty list.
                    val node = parseNode(videoOrLiveStream)
                    return FeedParseSuccess("", null, listOfNotNull(node), feedResource, "")
                }
                dataObject.has("error") -> {
                    val errorObject = dataObject.getJSONObject("error")
                    return parseError(errorObject)
                }
                else -> {
                    return FeedParseInvalid
                }
            }

            // Get the feed data object
            val feedObject = dataObject.getJSONObject(feedKey)
            // A FeedNotFoundError under the feed key has no id or itemsConnection, so it is caught
            // before those are read.
            if (feedObject.has("__typename") && feedObject.getString("__typename") == "FeedNotFoundError") {
                return FeedParseNotFound
            }

            val currentCursorId = feedObject.getString("id")

            // Parse the feed nodes
            val node = feedObject.getJSONObject("itemsConnection")
            val pageInfoObject = node.getJSONObject("pageInfo")

            val hasNextPage = pageInfoObject.optBoolean("hasNextPage", false)

            // Example: pageInfo {hasNextPage:true, endCursor:"abc"} gives nextCursorId "abc"; when
            // hasNextPage is false or missing, endCursor is ignored and nextCursorId is null.
            val nextCursorId = if (hasNextPage) {
                pageInfoObject.optString("endCursor")
            } else {
                null
            }

            val edges = node.getJSONArray("edges")

            if (!hasNextPage && edges.length() <= 0) {
                return FeedParseEndOfFeed
            }

            // Edges without a node object and nodes that parseNode rejects are left out, so nodes
            // can be shorter than edges.
            val nodes = edges.iterator().asSequence().mapNotNull { edge ->
                val nodeObject = edge.optJSONObject("node") ?: return@mapNotNull null
                parseNode(nodeObject)
            }.toList()

            var variant = ""
            edges?.iterator()?.forEach { edge ->
                variant = edge.getString("variant")
            }

            FeedParseSuccess(currentCursorId, nextCursorId, nodes, feedResource, variant)
        } else if (responseObject.has("errors")) {
            // Without data, the errors value is kept as its JSON text and not parsed further.
            val error = responseObject.get("errors").toString()
            FeedParseGraphQlErrors(error)
        } else {
            FeedParseUnknown
        }
    }
}
