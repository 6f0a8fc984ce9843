// Stand-in for the news content backend (the content API behind the app's base URLs), which
// can't be had here. A small HTTP server on this machine: it stores the content of the data files
// it is given (sections.json, layout-contracts.json, posts.json, opinion-carousel.json,
// authors.json, articles.json, schedule.json; the text
// {{baseUrl}} in them stands for this server's address, {{today}} and {{tomorrow}} for the UTC
// dates of the day it reads them and of the next) and
// answers the content endpoints the app calls from that store, paging and filtering posts the way
// the app's queries ask. Other endpoints can be added with route().
package com.renrirex.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.renrirex.networking.config.BaseUrls
import java.io.File
import java.net.URI
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import org.json.JSONArray
import org.json.JSONObject

class ContentServer(private val dataDir: File) {
    class Request(val method: String, val path: String, val query: Map<String, String>, val body: String, val headers: Map<String, String> = emptyMap())

    class Reply(val status: Int, val body: String)

    private val routes = LinkedHashMap<String, (Request) -> Reply>()
    private var server: HttpServer? = null

    /** The stored content, loaded from the data files by start(). */
    var sections = JSONArray()
    var layoutContracts = JSONObject()
    var posts = JSONArray()
    var opinionCarousel = JSONArray()
    var authors = JSONArray()
    var articles = JSONArray()
    var schedule = JSONArray()

    init {
        route("GET", "/content/r/kappa/api/v2/reader/getSectionsApp") { Reply(200, sections.toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/app-layout-contracts-new") { Reply(200, layoutContracts.toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/app_opinion_carousel") { Reply(200, opinionCarousel.toString()) }
        route("GET", "/content/r/content-delivery-api/api/v1/posts") { Reply(200, JSONObject().put("data", queryPosts(it.query)).toString()) }
        route("GET", "/content/r/kappa/api/v2/reader/getpost") { article(it) }
        route("GET", "/content/r/kappa/api/v2/reader/getpostpoll") { article(it) }
        route("GET", "/media/schedule-page.json") { Reply(200, schedule.toString()) }
        route("GET", "/media/schedule-upcoming-page.json") { Reply(200, upcoming().toString()) }
    }

    /** Adds or replaces the handler of one endpoint. */
    fun route(method: String, path: String, handler: (Request) -> Reply) {
        routes["$method $path"] = handler
    }

    val port: Int get() = server?.address?.port ?: error("not started")

    val baseUrl: String get() = "http://localhost:$port/"

    /**
     * Listens on the port the content base-URL setting names, so an app built before the server
     * started reaches it too; when that port is taken, on a free one (useAsBackend then points the
     * settings there).
     */
    fun start(): ContentServer {
        val settingPort = URI(BaseUrls.content).port
        val bound = runCatching { HttpServer.create(InetSocketAddress("localhost", settingPort), 0) }
            .getOrElse { HttpServer.create(InetSocketAddress("localhost", 0), 0) }
        server = bound.apply {
            createContext("/") { exchange -> exchange.use { answer(it) } }
            start()
        }
        sections = JSONArray(read("sections.json") ?: "[]")
        layoutContracts = JSONObject(read("layout-contracts.json") ?: "{}")
        posts = JSONArray(read("posts.json") ?: "[]")
        opinionCarousel = JSONArray(read("opinion-carousel.json") ?: "[]")
        authors = JSONArray(read("authors.json") ?: "[]")
        articles = JSONArray(read("articles.json") ?: "[]")
        schedule = JSONArray(read("schedule.json") ?: "[]")
        return this
    }

    /** Points every base-URL setting of the app at this server. */
    fun useAsBackend(): ContentServer {
        listOf("content", "identity", "loyalty", "media", "simplestream", "simplestream-v6", "highlights", "livecomments")
            .forEach { System.setProperty("renrirex.url.$it", "$baseUrl$it/") }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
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
        // a request its handler can't read (a malformed filter...) gets a 400, not a dropped connection
        val reply = runCatching { routes["${request.method} ${request.path}"]?.invoke(request) ?: author(request) }
            .getOrElse { Reply(400, JSONObject().put("message", it.toString()).toString()) }
            ?: Reply(404, "{\"message\":\"no such endpoint\"}")
        val bytes = reply.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** An author's details (GET content/api/1.1/authors/{id}) from the stored authors. */
    private fun author(request: Request): Reply? {
        val id = request.path.takeIf { request.method == "GET" && it.startsWith(AUTHORS) }?.removePrefix(AUTHORS)?.toLongOrNull() ?: return null
        return (0 until authors.length()).map { authors.getJSONObject(it) }.firstOrNull { it.optLong("id") == id }
            ?.let { Reply(200, it.toString()) } ?: Reply(404, "{\"message\":\"no such author\"}")
    }

    /** An article's details (GET .../reader/getpost?articleID=) from the stored articles. */
    private fun article(request: Request): Reply {
        val id = request.query["articleID"]?.toLongOrNull()
        return (0 until articles.length()).map { articles.getJSONObject(it) }.firstOrNull { it.optLong("id") == id }
            ?.let { Reply(200, it.toString()) } ?: Reply(404, "{\"message\":\"no such article\"}")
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

    /** The ids a filter field names: the post's own id, or the ids of its sections or authors. */
    private fun fieldIds(post: JSONObject, field: String): List<Long> = when (val value = post.opt(field)) {
        is JSONArray -> (0 until value.length()).map { value.optJSONObject(it)?.optLong("id") ?: value.optLong(it) }
        is JSONObject -> listOf(value.optLong("id"))
        is Number -> listOf(value.toLong())
        else -> emptyList()
    }

    private companion object {
        const val AUTHORS = "/content/api/1.1/authors/"
        val DATE_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx")
    }
}
