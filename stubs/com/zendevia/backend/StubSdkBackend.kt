/*
 * Stand-in for the video-commerce SDK's vendor backend (OAuth token service, API, pixel host),
 * which cannot be had here. A small HTTP server on this machine, at the port of the `fw_base_url`
 * manifest setting. It keeps what tests and the example host put in (videos' VAST pixels,
 * environment settings, images, videos' media files, access codes of protected videos, channels'
 * video ads, feeds: GraphQlFeeds) and
 * records every request it gets (tracking events, log uploads). Its livestream channels
 * ([liveSocket]) answer at the next port, the `fw_web_socket` setting's. For each livestream it
 * holds (in a feed or a channel) it answers the details from what the livestream holds (the
 * channel's products, deals, interactions, disabled entities and chat setting, the feed's times)
 * and the chat history and private messages from those its channel keeps, paged as asked.
 */
package com.zendevia.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONObject

class StubSdkBackend private constructor(port: Int) {

    /** One request as the backend got it. */
    data class Recorded(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
    ) {
        /** The fields of an `application/x-www-form-urlencoded` body. */
        val form: Map<String, String> get() = parseForm(body)
    }

    private class IssuedToken(val refreshToken: String, val refreshExpiresAtMillis: Long)

    private val server = whenPortFree { HttpServer.create(InetSocketAddress("localhost", port), 0) }
    val liveSocket = StubLiveSocket(port + 1)

    val requests = CopyOnWriteArrayList<Recorded>()
    val vastPixels = ConcurrentHashMap<String, String>()
    val images = ConcurrentHashMap<String, ByteArray>()
    /** The media files of videos (a WAV file: Robolectric decodes no video), by their path under `/media/`. */
    val media = ConcurrentHashMap<String, ByteArray>()
    /** The feeds the GraphQL endpoint serves. */
    val graphQl = GraphQlFeeds()
    /**
     * The livestream API's documents (JSON), by the path under `/api/live_streams/`: a
     * livestream's `ID/detail`, its chat history `ID/messages` and `ID/private_messages`, its
     * replay `ID/actions`. One not put in answers from what the backend holds (the details and
     * chat history of a livestream it holds), else 404.
     */
    val liveStreamDocuments = ConcurrentHashMap<String, String>()
    /** The video ads document (`{"ads":[...]}`) of each channel, by channel id; one not put in answers 404. */
    val channelVideoAds = ConcurrentHashMap<String, String>()
    /** Access codes of protected videos, by video id. */
    val accessCodes = ConcurrentHashMap<String, String>()
    @Volatile var environmentSettings: String = "{}"
    @Volatile var accessTokenLifetimeSeconds: Long = 3600
    @Volatile var refreshTokenLifetimeSeconds: Long = 30L * 24 * 3600

    init {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    fun stop() {
        server.stop(0)
        liveSocket.stop()
    }

    /** Revokes every refresh token issued so far: refreshing with one then gets 401. */
    fun revokeRefreshTokens() = refreshTokens.clear()

    /** The requests whose path starts with [prefix]. */
    fun requests(prefix: String) = requests.filter { it.path.startsWith(prefix) }

    private fun handle(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val recorded = Recorded(
            method = exchange.requestMethod,
            path = uri.rawPath,
            query = parseQuery(uri),
            headers = exchange.requestHeaders.mapValues { it.value.joinToString(",") },
            body = exchange.requestBody.readBytes().decodeToString(),
        )
        requests.add(recorded)
        val path = recorded.path
        when {
            path == "/oauth/token" -> token(exchange, recorded)
            path.startsWith("/images/") -> images[path.removePrefix("/images/")]
                ?.let { respond(exchange, 200, it, "image/png") } ?: respond(exchange, 404, "")
            path.startsWith("/media/") -> media[path.removePrefix("/media/")]
                ?.let { respond(exchange, 200, it, "audio/wav") } ?: respond(exchange, 404, "")
            !authorized(recorded) -> respond(exchange, 401, """{"error":"invalid_token"}""")
            path == "/api/sdk/environment_settings" -> respond(exchange, 200, environmentSettings)
            path.matches(Regex("/api/videos/[^/]+/pixels")) ->
                vastPixels[path.split('/')[3]]?.let { respond(exchange, 200, it, "application/xml") }
                    ?: respond(exchange, 404, "")
            path == "/fireworql" -> respond(exchange, 200, graphQl.answer(recorded.body))
            path.matches(Regex("/api/videos/[^/]+/access")) -> {
                val code = accessCodes[path.split('/')[3]]
                if (code != null && code == JSONObject(recorded.body.ifEmpty { "{}" }).optString("access_code")) respond(exchange, 200, "{}")
                else respond(exchange, 400, """{"error":"invalid_access_code"}""")
            }
            path.matches(Regex("/api/channels/[^/]+/video_ads")) && recorded.method == "POST" ->
                channelVideoAds[path.split('/')[3]]?.let { respond(exchange, 200, it) } ?: respond(exchange, 404, "")
            path.startsWith("/api/live_streams/") && recorded.method == "GET" ->
                (liveStreamDocuments[path.removePrefix("/api/live_streams/")] ?: liveStreamAnswer(recorded))
                    ?.let { respond(exchange, 200, it) } ?: respond(exchange, 404, "")
            path.startsWith("/api/") || path.startsWith("/trk/") || path.startsWith("/dx/") -> respond(exchange, 204, "")
            else -> respond(exchange, 404, "")
        }
    }

    /** A held livestream's details, chat history or private chat history; null for any other. */
    private fun liveStreamAnswer(request: Recorded): String? {
        val (id, document) = request.path.removePrefix("/api/live_streams/").split('/').takeIf { it.size == 2 } ?: return null
        val node = graphQl.feeds.values.flatten().firstOrNull { it.optString("__typename") == "LiveStream" && it.optString("id") == id }
        val state = liveSocket.livestreams[id] ?: emptyMap<String, Any?>().takeIf { node != null } ?: return null
        val startedAt = node?.optString("startedAt")?.takeIf { it.isNotEmpty() }
        return when (document) {
            "detail" -> JSONObject(mapOf(
                "disabled_entities" to (state["disabled_entities"] ?: emptyList<Any>()),
                "interactions" to (state["interactions"] ?: emptyList<Any>()),
                "products" to (state["products"] ?: emptyList<Any>()),
                "deals" to (state["deals"] ?: emptyList<Any>()),
                "chat_in_replay_enabled" to (state["chat_in_replay_enabled"] ?: state["chat_enabled"] ?: false),
                "scheduled_at" to (node?.optString("scheduledAt")?.takeIf { it.isNotEmpty() } ?: startedAt ?: ""),
                "started_at" to startedAt,
                "video_id" to id,
                "ref_video_id" to node?.optJSONObject("trailer")?.optString("refVideoId")?.takeIf { it.isNotEmpty() },
            )).toString()
            "messages" -> page(liveSocket.messages[id].orEmpty(), startedAt, request.query)
            "private_messages" -> page(
                liveSocket.privateMessages[id].orEmpty().filter { it["private_thread_owner_id"] == request.query["guest_id"] },
                startedAt, request.query,
            )
            else -> null
        }
    }

    /**
     * The page of [messages] asked for, oldest first, each at its time since the livestream started: up to
     * [PAGE] from `since` on (a replay) or the last up to `until` (a live page), one moment never split;
     * `next_page` holds the cursor of the rest.
     */
    private fun page(messages: List<Map<String, Any?>>, startedAt: String?, query: Map<String, String>): String {
        val start = startedAt?.let { Instant.parse(it).toEpochMilli() } ?: 0L
        fun time(message: Map<String, Any?>) = (message["elapsed_time"] as? Number)?.toDouble()
            ?: ((Instant.parse(message["inserted_at"] as String).toEpochMilli() - start) / 1000.0)
        val timed = messages.map { it + ("elapsed_time" to time(it)) }.sortedBy { time(it) }
        val since = query["since"]?.toDoubleOrNull()
        val (entries, next) = if (since != null) {
            val rest = timed.filter { time(it) >= since }
            val cut = rest.getOrNull(PAGE)?.let(::time)?.takeIf { it > time(rest.first()) }
            rest.filter { cut == null || time(it) < cut } to cut?.let { "since" to it }
        } else {
            val until = query["until"]?.toDoubleOrNull() ?: Double.MAX_VALUE
            val rest = timed.filter { time(it) <= until }
            val cut = rest.getOrNull(rest.size - 1 - PAGE)?.let(::time)?.takeIf { it < time(rest.last()) }
            rest.filter { cut == null || time(it) > cut } to cut?.let { "until" to it }
        }
        return JSONObject().put("entries", JSONArray(entries.map { JSONObject(it) }))
            .apply { next?.let { put("next_page", JSONObject().put(it.first, it.second)) } }.toString()
    }

    /** Guest tokens for any client; a refresh token is taken while it has not expired, else 401. */
    private fun token(exchange: HttpExchange, request: Recorded) {
        val now = System.currentTimeMillis()
        if (request.form["grant_type"] == "refresh_token") {
            val expiresAt = refreshTokens.remove(request.form["refresh_token"])
            if (expiresAt == null || expiresAt < now) return respond(exchange, 401, """{"error":"invalid_grant"}""")
        } else if (request.form["client_id"].isNullOrEmpty()) {
            return respond(exchange, 401, """{"error":"invalid_client"}""")
        }
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        val refreshExpiresAt = now + refreshTokenLifetimeSeconds * 1000
        accessTokens[access] = IssuedToken(refresh, refreshExpiresAt)
        refreshTokens[refresh] = refreshExpiresAt
        respond(
            exchange, 200,
            """{"access_token":"$access","refresh_token":"$refresh","token_expires_in":$accessTokenLifetimeSeconds,""" +
                """"refresh_token_expires_in":$refreshTokenLifetimeSeconds}""",
        )
    }

    /** An access token this backend issued, sent as `bearer: <token>`. */
    private fun authorized(request: Recorded): Boolean {
        val value = request.headers.entries.firstOrNull { it.key.equals("Authorization", true) }?.value ?: return true
        return accessTokens.containsKey(value.substringAfter(':').trim())
    }

    private fun respond(exchange: HttpExchange, code: Int, body: String, type: String = "application/json") =
        respond(exchange, code, body.toByteArray(), type)

    private fun respond(exchange: HttpExchange, code: Int, body: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        if (code == 204) {
            exchange.sendResponseHeaders(code, -1)
            return
        }
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun parseQuery(uri: URI): Map<String, String> = parseForm(uri.rawQuery.orEmpty())

    companion object {
        private fun parseForm(raw: String): Map<String, String> = raw.split('&')
            .filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

        private const val PAGE = 50

        /** Issued tokens outlive one server, as the vendor's do: a restarted backend still knows them. */
        private val accessTokens = ConcurrentHashMap<String, IssuedToken>()
        private val refreshTokens = ConcurrentHashMap<String, Long>()

        /** Starts a backend at the port of [baseUrl] (the `fw_base_url` setting). */
        fun start(baseUrl: String): StubSdkBackend = StubSdkBackend(URI(baseUrl).port)
    }
}
