/*
 * Stand-in for the feed GraphQL endpoint (`/fireworql`) of the video-commerce SDK's vendor backend,
 * part of StubSdkBackend. It keeps the feeds that tests and the example host put in, as lists of
 * node objects (videos and livestreams, each with its `__typename`), and answers the SDK's feed
 * queries from them: creating a feed, asking for the page after a cursor, dynamic content and a
 * single video or livestream. It reads only the root field, its arguments and the page size the
 * query asks for; it returns every field a node holds.
 */
package com.zendevia.backend

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

class GraphQlFeeds {
    /**
     * Feeds by key: "discover", "channel:<channelId>", "playlist:<channelId>:<playlistId>",
     * "hashtag:<channelId>:<filter>", "sku:<channelId>:<productExtIds, comma-joined>",
     * "share:<url>", "dynamic:<channelId>".
     */
    val feeds = ConcurrentHashMap<String, List<JSONObject>>()
    private val createdFeeds = ConcurrentHashMap<String, String>()

    fun answer(query: String): String {
        val root = ROOT.find(query) ?: return error("Unparsable query")
        val field = root.groupValues[1]
        val args = arguments(root.groupValues[2])
        val page = ITEMS.find(query)?.let { arguments(it.groupValues[1]) } ?: args
        val data = when (field) {
            "videoOrLiveStream" -> feeds.values.flatten().firstOrNull { it.optString("id") == args["id"] }
                ?: return JSONObject().put("data", JSONObject().put("error", notFound())).toString()
            "dynamicContentFeed" -> connection(feeds["dynamic:${args["channelId"]}"], page)
                ?.put("__typename", "DynamicContentFeedItemConnection")
                ?: JSONObject().put("__typename", "ChannelNotFoundError").put("message", "Channel not found")
            "feed" -> feed(args["id"]?.let { createdFeeds[it] }, page)
            else -> feed(key(field, args), page)
        }
        return JSONObject().put("data", JSONObject().put(field, data)).toString()
    }

    private fun key(field: String, args: Map<String, String>): String? = when (field) {
        "createDiscoverFeed" -> "discover"
        "createChannelPersonalizedFeed" -> "channel:${args["channelId"]}"
        "createChannelPlaylistFeed" -> "playlist:${args["channelId"]}:${args["playlistId"]}"
        "createChannelHashtagFeed" -> "hashtag:${args["channelId"]}:${args["filter"]}"
        "createChannelProductExtIdFeed" -> "sku:${args["channelId"]}:${args["productExtIds"]}"
        "createShareFeed" -> "share:${args["url"]}"
        else -> null
    }

    private fun feed(key: String?, page: Map<String, String>): JSONObject {
        val nodes = key?.let { feeds[it] } ?: return notFound()
        val id = createdFeeds.entries.firstOrNull { it.value == key }?.key
            ?: UUID.randomUUID().toString().also { createdFeeds[it] = key }
        return JSONObject().put("__typename", "Feed").put("id", id).put("itemsConnection", connection(nodes, page))
    }

    /** The page of [nodes] after the cursor (an index) in [page], of the size it asks for. */
    private fun connection(nodes: List<JSONObject>?, page: Map<String, String>): JSONObject? {
        nodes ?: return null
        val start = page["after"]?.toIntOrNull() ?: 0
        val end = minOf(nodes.size, start + (page["first"]?.toIntOrNull() ?: nodes.size))
        val edges = JSONArray()
        for (i in start until end) {
            edges.put(JSONObject().put("cursor", i.toString()).put("variant", "default").put("node", nodes[i]))
        }
        val pageInfo = JSONObject().put("hasNextPage", end < nodes.size).put("endCursor", end.toString())
            .put("hasPreviousPage", start > 0).put("startCursor", start.toString())
        return JSONObject().put("pageInfo", pageInfo).put("edges", edges)
    }

    private fun notFound() = JSONObject().put("__typename", "FeedNotFoundError").put("message", "Feed not found")

    private fun error(message: String) =
        JSONObject().put("errors", JSONObject().put("message", message)).toString()

    private fun arguments(text: String): Map<String, String> = ARGUMENT.findAll(text).associate { match ->
        val value = match.groupValues[2]
        match.groupValues[1] to when {
            value.startsWith("\"") -> JSONArray("[$value]").getString(0)
            // A list of objects (dynamic content parameters) is kept as its text.
            value.startsWith("[") -> runCatching {
                JSONArray(value).let { array -> (0 until array.length()).joinToString(",") { array.get(it).toString() } }
            }.getOrDefault(value)
            else -> value
        }
    }

    private companion object {
        val ROOT = Regex("""^\s*(?:query|mutation)\s*\{\s*(\w+)\s*(?:\(((?:"(?:\\.|[^"\\])*"|[^{}()"]|\{[^{}]*\})*)\))?""")
        val ITEMS = Regex("""itemsConnection\s*\(([^)]*)\)""")
        val ARGUMENT = Regex("""(\w+):\s*("(?:\\.|[^"\\])*"|\[[^\]]*\]|[\w.-]+)""")
    }
}
