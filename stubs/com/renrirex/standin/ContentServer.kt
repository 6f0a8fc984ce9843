// Stand-in for the news content backend (the content API behind the app's base URLs), which
// can't be had here. A small HTTP server on this machine: it stores the content of the data files
// it is given (sections.json, onboarding-sections.json, layout-contracts.json, posts.json,
// opinion-carousel.json, authors.json, articles.json, schedule.json, streams.json, highlights.xml; the text
// {{baseUrl}} in them stands for this server's address, {{today}} and {{tomorrow}} for the UTC
// dates of the day it reads them and of the next) and
// answers the content endpoints the app calls from that store, paging and filtering posts the way
// the app's queries ask, searching the stored posts' headlines, resolving an article link's path to
// the stored article of that post_url, answering the video streams API with
// the stored streams and its programme guide's now-next with the stored schedule's programme on air,
// keeping each subscriber's newsletter tags (per the e-mail the newsletter calls carry), and serving
// the media files under media/ (the live TV and radio streams) and the pictures under img/.
// The live blog socket is a WebSocket server beside it (BaseUrls.liveBlog): it keeps each
// socket's channel ("post-particle:SITE:POST:desktop") and tells the sockets of a post's channel
// when storeArticle() changes that post. Other endpoints can be added with route().
package com.renrirex.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.renrirex.networking.config.BaseUrls
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

class ContentServer(private val dataDir: File) {
    class Request(val method: String, val path: String, val query: Map<String, String>, val body: String, val headers: Map<String, String> = emptyMap())

    class Reply(val status: Int, val body: String, val bytes: ByteArray = body.toByteArray(), val type: String = "application/json; charset=utf-8")

    /** A live blog socket and the channel it asked for. */
    private class BlogSocket(val socket: Socket) {
        @Volatile
        var channel = ""

        @Synchronized
        fun send(text: String) = runCatching {
            val bytes = text.toByteArray()
            socket.getOutputStream().apply {
                write(0x81)
                when {
                    bytes.size < 126 -> write(bytes.size)
                    bytes.size < 65536 -> { write(126); write(bytes.size shr 8); write(bytes.size and 0xff) }
                    else -> { write(127); for (i in 7 downTo 0) write(((bytes.size.toLong() shr (8 * i)) and 0xff).toInt()) }
                }
                write(bytes)
                flush()
            }
        }
    }

    /** The path of every request, oldest first. */
    val requested = CopyOnWriteArrayList<String>()

    private val blogSockets = CopyOnWriteArrayList<BlogSocket>()
    private var liveBlog: ServerSocket? = null

    private val routes = LinkedHashMap<String, (Request) -> Reply>()
    private var server: HttpServer? = null

    /** The stored content, loaded from the data files by start(). */
    var sections = JSONArray()
    var onboardingSections = JSONArray()
    var layoutContracts = JSONObject()
    var posts = JSONArray()
    var opinionCarousel = JSONArray()
    var authors = JSONArray()
    var articles = JSONArray()
    var schedule = JSONArray()
    var streams = JSONObject()
    var highlights = ""

    /** Each subscriber's newsletter tags, by the identifier (e-mail) the newsletter calls carry. */
    val newsletterTags = ConcurrentHashMap<String, MutableSet<String>>()

    init {
        route("GET", "/content/r/kappa/api/v2/reader/getSectionsApp") { Reply(200, sections.toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/sections_test_ss") { Reply(200, onboardingSections.toString()) }
        route("POST", "/content/r/kappa/api/v2/reader/STAGING_pushwoosh_setNewsletter") { newsletter(it) { tags, name -> tags.add(name) } }
        route("POST", "/content/r/kappa/api/v2/reader/pw_delete_newsletter") { newsletter(it) { tags, name -> tags.remove(name) } }
        route("POST", "/content/r/kappa/api/v2/reader/pw_get_newsletter_tags") {
            Reply(200, JSONArray(newsletterTags[JSONObject(it.body).getString("hwid")].orEmpty().toList()).toString())
        }
        route("GET", "/api/epg-nocache/now-next") { Reply(200, nowNext().toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/app-layout-contracts-new") { Reply(200, layoutContracts.toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/app_opinion_carousel") { Reply(200, opinionCarousel.toString()) }
        route("GET", "/content/r/content-delivery-api/api/v1/posts") { Reply(200, JSONObject().put("data", queryPosts(it.query)).toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/getpost") { article(it) }
        route("GET", "/content/r/kappa/api/v2/reader/getpostpoll") { article(it) }
        route("GET", "/content/core/v1/sites/25354495/routes/resolve") { resolve(it) }
        route("GET", "/media/schedule-page.json") { Reply(200, schedule.toString()) }
        route("GET", "/media/schedule-upcoming-page.json") { Reply(200, upcoming().toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/search_regular") { Reply(200, search(it.query).toString()) }
        route("GET", "/highlights/api/v1/providers/mimir/mrss") { Reply(200, highlights, type = "application/rss+xml; charset=utf-8") }
    }

    /** The client-error reports the app sent (the identity API's endpoint; ClientErrorReceiver). */
    val clientErrors = ClientErrorReceiver(this)

    /** Adds or replaces the handler of one endpoint. */
    fun route(method: String, path: String, handler: (Request) -> Reply) {
        routes["$method $path"] = handler
    }

    private var front: LenientHttpFront? = null

    val port: Int get() = front?.port ?: error("not started")

    val baseUrl: String get() = "http://localhost:$port/"

    /** The live blog socket's address (ws://localhost:PORT/liveblog/). */
    val liveBlogUrl: String get() = "ws://localhost:${liveBlog?.localPort ?: error("not started")}/liveblog/"

    /**
     * Listens (through LenientHttpFront, which hands each request to the HttpServer behind it) on
     * the port the content base-URL setting names, so an app built before the server started
     * reaches it too (a port held by another listener fails the start with its number).
     */
    fun start(): ContentServer {
        val settingPort = URI(BaseUrls.content).port
        val bound = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server = bound.apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
        }
        front = runCatching { LenientHttpFront(bound.address.port).start(settingPort) }.onFailure { stop() }.getOrThrow()
        sections = JSONArray(read("sections.json") ?: "[]")
        onboardingSections = JSONArray(read("onboarding-sections.json") ?: "[]")
        layoutContracts = JSONObject(read("layout-contracts.json") ?: "{}")
        posts = JSONArray(read("posts.json") ?: "[]")
        opinionCarousel = JSONArray(read("opinion-carousel.json") ?: "[]")
        authors = JSONArray(read("authors.json") ?: "[]")
        articles = JSONArray(read("articles.json") ?: "[]")
        schedule = JSONArray(read("schedule.json") ?: "[]")
        streams = JSONObject(read("streams.json") ?: "{}")
        highlights = read("highlights.xml").orEmpty()
        runCatching { startLiveBlog() }.onFailure { stop() }.getOrThrow()
        return this
    }

    /** Stores an article (replacing the stored one of its id) and tells the sockets of its live blog channel. */
    fun storeArticle(article: JSONObject) {
        val id = article.getLong("id")
        val index = (0 until articles.length()).firstOrNull { articles.getJSONObject(it).optLong("id") == id }
        if (index == null) articles.put(article) else articles.put(index, article)
        blogSockets.filter { it.channel.split(':').getOrNull(2) == id.toString() }
            .forEach { it.send(JSONObject().put("channel", it.channel).put("postId", id).toString()) }
    }

    /** How many live blog sockets follow the post with this id. */
    fun liveBlogFollowers(postId: Long): Int = blogSockets.count { it.channel.split(':').getOrNull(2) == postId.toString() }

    /** The live blog socket, on the port of its setting. */
    private fun startLiveBlog() {
        val listening = bindWhenFree(URI(BaseUrls.liveBlog).port)
        liveBlog = listening
        thread(isDaemon = true, name = "liveblog-server") {
            while (!listening.isClosed) {
                val socket = runCatching { listening.accept() }.getOrNull() ?: break
                thread(isDaemon = true, name = "liveblog-connection") { runCatching { socket.use { follow(it) } } }
            }
        }
    }

    /** The WebSocket handshake, then the channel each text message names. */
    private fun follow(socket: Socket) {
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        val headers = generateSequence { input.line()?.takeIf { it.isNotEmpty() } }.drop(1)
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        socket.getOutputStream().apply {
            write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            flush()
        }
        val blog = BlogSocket(socket).also { blogSockets.add(it) }
        try {
            while (true) {
                val opcode = input.read().takeIf { it >= 0 }?.and(0x0f) ?: break
                val second = input.read()
                var length = (second and 0x7f).toLong()
                if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                val data = ByteArray(length.toInt()).also { input.readFully(it) }
                for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
                when (opcode) {
                    0x8 -> break
                    0x1 -> blog.channel = JSONObject(data.decodeToString()).optString("channel")
                }
            }
        } finally {
            blogSockets.remove(blog)
        }
    }

    private fun DataInputStream.line(): String? {
        val line = StringBuilder()
        while (true) {
            val c = read()
            if (c < 0) return if (line.isEmpty()) null else line.toString()
            if (c == '\n'.code) return line.toString().trimEnd('\r')
            line.append(c.toChar())
        }
    }

    /** Points every base-URL setting of the app at this server. */
    fun useAsBackend(): ContentServer {
        listOf("content", "identity", "loyalty", "media", "simplestream", "simplestream-v6", "highlights", "livecomments")
            .forEach { System.setProperty("renrirex.url.$it", "$baseUrl$it/") }
        System.setProperty("renrirex.url.liveblog", liveBlogUrl)
        return this
    }

    fun stop() {
        front?.stop()
        front = null
        server?.stop(0)
        server = null
        liveBlog?.close()
        liveBlog = null
        blogSockets.forEach { runCatching { it.socket.close() } }
    }

    private fun read(name: String): String? =
        File(dataDir, name).takeIf { it.exists() }?.readText()?.replace("{{baseUrl}}", baseUrl)
            ?.replace("{{today}}", LocalDate.now(ZoneOffset.UTC).toString())?.replace("{{tomorrow}}", LocalDate.now(ZoneOffset.UTC).plusDays(1).toString())

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val key = pair.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
        val headers = exchange.requestHeaders.mapKeys { it.key.lowercase() }.mapValues { it.value.first() }
        val request = Request(exchange.requestMethod, uri.path, query, exchange.requestBody.readBytes().decodeToString(), headers)
        requested += request.path
        // a request its handler can't read (a malformed filter...) gets a 400, not a dropped connection
        val reply = runCatching { routes["${request.method} ${request.path}"]?.invoke(request) ?: author(request) ?: stream(request) ?: media(request) }
            .getOrElse { Reply(400, JSONObject().put("message", it.toString()).toString()) }
            ?: Reply(404, "{\"message\":\"no such endpoint\"}")
        val bytes = reply.bytes
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** An author's details (GET content/api/1.1/authors/{id}) from the stored authors. */
    private fun author(request: Request): Reply? {
        val id = request.path.takeIf { request.method == "GET" && it.startsWith(AUTHORS) }?.removePrefix(AUTHORS)?.toLongOrNull() ?: return null
        return (0 until authors.length()).map { authors.getJSONObject(it) }.firstOrNull { it.optLong("id") == id }
            ?.let { Reply(200, it.toString()) } ?: Reply(404, "{\"message\":\"no such author\"}")
    }

    /** A video stream (GET simplestream/streams/api/{type}/stream/{id}) from the stored streams ("type/id"). */
    private fun stream(request: Request): Reply? {
        val key = request.path.takeIf { request.method == "GET" && it.startsWith(STREAMS) }?.removePrefix(STREAMS)?.replace("/stream/", "/") ?: return null
        return streams.optJSONObject(key)?.let { Reply(200, JSONObject().put("response", it).toString()) } ?: Reply(404, "{\"message\":\"no such stream\"}")
    }

    /** A stored media file (GET media/...: the streams' sound files; img/...: the pictures). */
    private fun media(request: Request): Reply? {
        val stored = request.path.startsWith("/media/") || request.path.startsWith("/img/")
        val file = File(dataDir, request.path.removePrefix("/")).takeIf { request.method == "GET" && stored && it.isFile }
            ?: return null
        val type = when (file.extension) { "wav" -> "audio/wav"; "png" -> "image/png"; else -> "application/octet-stream" }
        return Reply(200, "", file.readBytes(), type)
    }

    /** Sets or deletes (change) one newsletter of the subscriber whose e-mail the request carries. */
    private fun newsletter(request: Request, change: (MutableSet<String>, String) -> Unit): Reply {
        val body = JSONObject(request.body)
        val tags = newsletterTags.getOrPut(body.getString("userEmail")) { ConcurrentHashMap.newKeySet() }
        change(tags, body.getString("newsletter"))
        return Reply(200, JSONArray(tags.toList()).toString())
    }

    /**
     * The programme guide's now-next: one section whose tiles are the stored programme on air and
     * the one after it, each with its picture; with none on air, no tiles.
     */
    private fun nowNext(): JSONObject {
        val now = OffsetDateTime.now()
        val coming = upcoming().let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
            .sortedBy { OffsetDateTime.parse(it.getString("StartDateTime"), DATE_TIME) }
        val onAir = coming.firstOrNull { !OffsetDateTime.parse(it.getString("StartDateTime"), DATE_TIME).isAfter(now) }
        val tiles = onAir?.let { listOf(it) + coming.filter { next -> next !== it }.take(1) }
            ?.map { JSONObject().put("id", it.optString("ShowTitle")).put("image", it.optString("ShowImage")) }
        val section = JSONObject().put("tiles", tiles?.let { JSONArray(it) } ?: JSONObject.NULL)
        return JSONObject().put("response", JSONObject().put("sections", JSONArray().put(section)))
    }

    /** The ids of the stored posts whose headline holds the phrase (any case), in the cluster if one is named, newest first, then offset and limit. */
    private fun search(query: Map<String, String>): JSONArray {
        val phrase = query["phrase"].orEmpty().trim()
        val cluster = query["clusterName"].orEmpty()
        val found = (0 until posts.length()).map { posts.getJSONObject(it) }
            .filter { phrase.isNotEmpty() && it.optString("headline").contains(phrase, ignoreCase = true) }
            .filter { post -> cluster.isEmpty() || post.optJSONArray("clusters")?.let { c -> (0 until c.length()).any { c.getString(it) == cluster } } == true }
            .sortedByDescending { it.optLong("created_ts") }
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: found.size
        return JSONArray(found.drop(offset).take(limit).map { it.optLong("id").toString() })
    }

    /** An article's details (GET .../reader/getpost?articleID=) from the stored articles. */
    private fun article(request: Request): Reply {
        val id = request.query["articleID"]?.toLongOrNull()
        return (0 until articles.length()).map { articles.getJSONObject(it) }.firstOrNull { it.optLong("id") == id }
            ?.let { Reply(200, it.toString()) } ?: Reply(404, "{\"message\":\"no such article\"}")
    }

    /** The post a link's path names (GET core/v1/sites/{site}/routes/resolve?path=): the stored article whose post_url has that path. */
    private fun resolve(request: Request): Reply {
        fun path(url: String) = runCatching { URI(url).path }.getOrNull().orEmpty().trim('/')
        val wanted = path(request.query["path"].orEmpty())
        return (0 until articles.length()).map { articles.getJSONObject(it) }.firstOrNull { wanted.isNotEmpty() && path(it.optString("post_url")) == wanted }
            ?.let { Reply(200, JSONObject().put("context", JSONObject().put("post", JSONObject().put("id", it.getLong("id")))).toString()) }
            ?: Reply(404, "{\"message\":\"no such route\"}")
    }

    /** The stored programmes that have not yet ended (EndDateTime such as 2026-01-02T10:00:00+0000). */
    private fun upcoming(): JSONArray = JSONArray((0 until schedule.length()).map { schedule.getJSONObject(it) }
        .filter { OffsetDateTime.parse(it.getString("EndDateTime"), DATE_TIME).isAfter(OffsetDateTime.now()) })

    /** Posts that match filterQuery and clusterName, newest first, then offset and limit. */
    private fun queryPosts(query: Map<String, String>): JSONArray {
        val filter = query["filterQuery"]?.takeIf { it.isNotBlank() }?.let { JSONObject(it) }
        val cluster = query["clusterName"].orEmpty()
        val matching = (0 until posts.length()).map { posts.getJSONObject(it) }
            .filter { post -> filter == null || matches(post, filter) }
            .filter { post -> cluster.isEmpty() || post.optJSONArray("clusters")?.let { c -> (0 until c.length()).any { c.getString(it) == cluster } } == true }
            .sortedByDescending { it.optLong("created_ts") }
        val offset = query["offset"]?.toIntOrNull() ?: 0
        val limit = query["limit"]?.toIntOrNull() ?: matching.size
        return JSONArray(matching.drop(offset).take(limit))
    }

    private fun matches(post: JSONObject, filter: JSONObject): Boolean = filter.keys().asSequence().all { key ->
        when (key) {
            "\$and", "and" -> filter.getJSONArray(key).let { all -> (0 until all.length()).all { matches(post, all.getJSONObject(it)) } }
            else -> {
                val values = fieldIds(post, key)
                val condition = filter.getJSONObject(key)
                condition.keys().asSequence().all { op ->
                    val wanted = when (val given = condition.get(op)) {
                        is JSONArray -> (0 until given.length()).map { given.getLong(it) }
                        else -> listOf(condition.getLong(op))
                    }
                    when (op) {
                        "arrayAny", "equalAny", "eq" -> values.any { it in wanted }
                        "arrayAll" -> values.containsAll(wanted)
                        "notEqualsAny" -> values.none { it in wanted }
                        else -> false
                    }
                }
            }
        }
    }

    /**
     * The ids a filter field names: the post's own id, or the ids of its sections or authors; every
     * post is also in the root section 0, the home page's (the app's home queries ask for it).
     */
    private fun fieldIds(post: JSONObject, field: String): List<Long> = (if (field == "sections") listOf(0L) else emptyList<Long>()) + when (val value = post.opt(field)) {
        is JSONArray -> (0 until value.length()).map { value.optJSONObject(it)?.optLong("id") ?: value.optLong(it) }
        is JSONObject -> listOf(value.optLong("id"))
        is Number -> listOf(value.toLong())
        else -> emptyList()
    }

    private companion object {
        const val AUTHORS = "/content/api/1.1/authors/"
        const val STREAMS = "/simplestream/streams/api/"
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")
    }
}
