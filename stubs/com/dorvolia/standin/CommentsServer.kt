// Stand-in for the Viafoura comments servers (main API, live comments, interaction, ingestor and
// the real-time event feed), which can't be had here: one small HTTP and WebSocket server on this
// machine, at the port of the SDK's base-URL settings (Constants, "dorvolia.url.NAME", port 18790),
// answering from what it stores (CommentsStore): the users (login with e-mail and password, with the
// host app's session cookie, or by signing up; token refresh, logout), their profiles, the avatar a
// user uploads (its picture served at the address their profile gives) and the batch call, a
// container's id, settings (a comment's author may edit and delete it) and count, its
// comment pages (sorted, filtered, a page after the last comment shown, with replies), a comment and its replies, posting, replying, editing and
// deleting (signed-in users only), like, dislike and flag, a user's comments (and their own in a container), trending containers,
// the site's bootstrap settings (siteSettings), and to each socket subscribed to a container what
// happens in it (comments created, liked..., typing); the live questions routes answer from
// LiveQuestionsStandin, the notifications and follow routes from NotificationsStandin, the polls
// routes from PollsStandin. Started by the renrirex start's backend (RenrirexStart.backend()), else by the
// first use of CommentsStore.
package com.dorvolia.standin

import com.dorvolia.src.services.liveComments.CommentsStore
import com.dorvolia.src.services.liveComments.StoredComment
import com.dorvolia.src.services.liveComments.StoredUser
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.util.UUID
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

object CommentsServer {
    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String, val rawQuery: String = "",
        val bytes: ByteArray = body.toByteArray())

    class Reply(val status: Int, val body: String, val bytes: ByteArray = body.toByteArray(), val type: String = "application/json; charset=utf-8")

    /** A socket of the event feed and the containers its subscriptions follow. */
    private class FeedSocket(val socket: Socket) {
        val containers = HashSet<String>()
        private val out: OutputStream = socket.getOutputStream()

        @Synchronized
        fun send(text: String) = runCatching {
            val bytes = text.toByteArray()
            out.write(0x81)
            when {
                bytes.size < 126 -> out.write(bytes.size)
                bytes.size < 65536 -> { out.write(126); out.write(bytes.size shr 8); out.write(bytes.size and 0xff) }
                else -> { out.write(127); for (i in 7 downTo 0) out.write(((bytes.size.toLong() shr (8 * i)) and 0xff).toInt()) }
            }
            out.write(bytes)
            out.flush()
        }
    }

    /**
     * The site's bootstrap settings (BootstrapResponse's settings): the SDK enabled for this SDK
     * version, in English, with comment sorting, dislikes, muting and reporting reasons (the user's
     * "I disagree" among them) on, the other switches off.
     */
    @Volatile
    var siteSettings: JSONObject = JSONObject().apply {
        for (off in listOf("top_comment_enable_reply_previews", "enable_top_comments_filtering", "reporting_reasons_community_guidelines_enabled",
            "reporting_reasons_terms_service_enabled", "enable_recaptcha", "disable_cookie_avatars", "enable_tray_trending_articles",
            "disable_email_notifications", "feedback_survey_sdk_enabled", "feedback_survey_web_enabled", "enable_comments_trending_articles",
            "first_promo_position_conversations", "promo_interval_conversations", "promo_interval_replies_conversations",
            "enable_reporting_reasons_custom_1", "enable_reporting_reasons_custom_2")) put(off, 0)
        for (on in listOf("sdk_enabled", "enable_comment_sorting", "enable_dislikes", "enable_muting", "enable_reporting_reasons",
            "reporting_reasons_enable_user_disagree")) put(on, 1)
        put("show_more_character_limit", 1000).put("livechat_message_max_length", 1000)
        put("minimum_android_sdk_version", "2.0.0").put("minimum_ios_sdk_version", "2.0.0").put("lang", "en")
    }

    /** The analytics events the SDK sent, oldest first. */
    val events = CopyOnWriteArrayList<JSONObject>()

    private val feeds = CopyOnWriteArrayList<FeedSocket>()
    private var server: ServerSocket? = null

    val port: Int get() = server?.localPort ?: error("not started")

    /** The system property that holds the listening socket of the JVM's running copy. */
    private const val RUNNING = "dorvolia.standin.server"

    /** The system property that holds the open connections of every copy (a copy's clients keep them in their pools). */
    private const val CONNECTIONS = "dorvolia.standin.connections"

    @Suppress("UNCHECKED_CAST")
    private val connections: MutableCollection<Socket>
        get() = System.getProperties().computeIfAbsent(CONNECTIONS) { ConcurrentLinkedQueue<Socket>() } as MutableCollection<Socket>

    @Synchronized
    fun start() {
        // a copy of another sandbox may have taken the port since: this one then takes it back
        if (server != null && System.getProperties()[RUNNING] === server) return
        val settingPort = URI(System.getProperty("dorvolia.url.api", "http://localhost:18790/api/")).port
        // Robolectric gives each sandbox its own copy of this object, and an earlier sandbox's app may still start its
        // copy on a thread of its own: one copy at a time takes the port (the JVM's properties are one object for all)
        synchronized(System.getProperties()) { listen(settingPort) }
    }

    private fun listen(settingPort: Int) {
        // the copy of an earlier sandbox hands the port on
        (System.getProperties()[RUNNING] as? ServerSocket)?.close()
        // and its connections, which an app of this sandbox that started before this copy may hold in its pool
        connections.onEach { runCatching { it.close() } }.clear()
        // the earlier copy's open connections keep the port bound: reusing the address lets this one listen beside them
        server = bindWhenFree(settingPort).also { listening ->
            System.getProperties()[RUNNING] = listening
            thread(isDaemon = true, name = "comments-server") {
                while (!listening.isClosed) {
                    val socket = runCatching { listening.accept() }.getOrNull()?.also { connections.add(it) } ?: break
                    thread(isDaemon = true, name = "comments-connection") { serve(socket) }
                }
            }
        }
    }

    /** A closed listener lets its port go only once its accept thread has woken: until then the bind is retried. */
    private fun bindWhenFree(port: Int): ServerSocket {
        for (attempt in 1..100) {
            try {
                return ServerSocket().apply { reuseAddress = true; bind(InetSocketAddress(InetAddress.getByName("localhost"), port), 50) }
            } catch (e: BindException) {
                if (attempt == 100) throw BindException("port $port, which the SDK's settings name, is held by another listener (another program, or a server an earlier test left running)").apply { initCause(e) }
                Thread.sleep(20)
            }
        }
        error("unreachable")
    }

        /** How many sockets follow the container with this UUID. */
    fun followers(containerUUID: String): Int = feeds.count { synchronized(it) { containerUUID in it.containers } }

    /** Tells every socket following the container (its UUID) of an event: "created", "started_typing"... */
    fun publish(containerUUID: String, action: String, actorUUID: String?, contentUUID: String?, payload: JSONObject? = null, messageType: String = "livecomment_post") {
        val message = JSONObject().put("type", "event").put(
            "event",
            JSONObject().put("action", action).put("message_type", messageType).put("actor_uuid", actorUUID)
                .put("container_uuid", containerUUID).put("content_uuid", contentUUID).put("payload", payload ?: JSONObject()),
        ).toString()
        feeds.filter { containerUUID in it.containers }.forEach { it.send(message) }
    }

    private fun serve(socket: Socket) = socket.use { try { serveRequests(socket) } finally { connections.remove(socket) } }

    private fun serveRequests(socket: Socket) {
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        while (true) {
            val requestLine = input.line() ?: return
            if (requestLine.isEmpty()) continue
            val (method, target) = requestLine.split(" ").let { it[0] to it[1] }
            // a header sent twice counts by its first value, as a server reads it
            val headers = generateSequence { input.line()?.takeIf { it.isNotEmpty() } }.toList().asReversed()
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            if (headers["upgrade"].equals("websocket", ignoreCase = true)) return feed(socket, input, headers)
            val bytes = ByteArray(headers["content-length"]?.toIntOrNull() ?: 0).also { input.readFully(it) }
            val uri = URI(target)
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val reply = runCatching { answer(Request(method, uri.path, query, headers, bytes.decodeToString(), uri.rawQuery.orEmpty(), bytes)) }
                .getOrElse { Reply(400, JSONObject().put("error", it.toString()).toString()) }
            val out = socket.getOutputStream()
            out.write(("HTTP/1.1 ${reply.status} ${if (reply.status < 400) "OK" else "Error"}\r\nContent-Type: ${reply.type}\r\n" +
                "Content-Length: ${reply.bytes.size}\r\n\r\n").toByteArray())
            out.write(reply.bytes)
            out.flush()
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

    private fun error(status: Int, message: String) = Reply(status, JSONObject().put("error", message).toString())

    /** The signed-in user of the request (its bearer token), or null. */
    private fun Request.user() = CommentsStore.sessionUser(headers["authorization"]?.removePrefix("Bearer ")?.trim())

    /** The bytes of the multipart body's part [name] (the body read byte for byte as ISO-8859-1 text); null when it has none. */
    private fun Request.part(name: String): ByteArray? {
        val boundary = headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')?.ifEmpty { null } ?: return null
        return String(bytes, Charsets.ISO_8859_1).split("--$boundary").firstOrNull { "name=\"$name\"" in it.substringBefore("\r\n\r\n") }
            ?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")?.toByteArray(Charsets.ISO_8859_1)
    }

    private fun Request.json(): JSONObject = body.trim().let { if (it.startsWith("\"")) JSONObject(JSONArray("[$it]").getString(0)) else JSONObject(it.ifEmpty { "{}" }) }

    private fun userJson(user: StoredUser) = JSONObject().put("id", user.uuid.leastSignificantBits and 0xFFFFFFFFFFFFL).put("uuid", user.uuid.toString())
        .put("name", user.name).put("email", user.email).put("user_privilege", if (user.isModerator) "moderator" else "base")
        .put("custom_badges", JSONArray()).put("isNewUser", false)
        .put("date_created", user.dateCreated).put("email_notice_frequency", user.emailNoticeFrequency)
        // what the user's sign-in implies: the host's session cookie, else the site's own e-mail and password
        .put("social_login_provider", if (user.cookie != null) "viafouraDefinedCookie" else "none")
        // the uploaded avatar's address: a new picture, a new address
        .put("pic_large", user.avatar?.let { URI(System.getProperty("dorvolia.url.api", "http://localhost:18790/api/")).resolve("/avatars/${user.uuid}?${it.contentHashCode()}").toString() })

    private fun signedIn(user: StoredUser): Reply = Reply(
        200, JSONObject().put("result", userJson(user)).put("access_token", CommentsStore.openSession(user))
            .put("refresh_token", CommentsStore.openSession(user)).toString(),
    )

    private fun answer(request: Request): Reply {
        val parts = request.path.trim('/').split('/')
        return when {
            parts.getOrNull(0) == "api" && parts.getOrNull(2) == "batch" -> batch(request)
            parts.getOrNull(0) == "api" && parts.getOrNull(3) == "bootstrap" ->
                Reply(200, JSONObject().put("http_status", 200).put("result", JSONObject().put("settings", siteSettings)).toString())
            parts.getOrNull(0) == "api" && parts.getOrNull(3) == "users" -> users(request, parts.drop(4))
            parts.getOrNull(0) == "livecomments" -> liveComments(request, parts.drop(3))
            parts.getOrNull(0) == "livequestions" -> LiveQuestionsStandin.answer(request, parts.drop(4), request.user())
            parts.getOrNull(0) == "notifications" -> NotificationsStandin.answer(request, parts.drop(3), request.user())
            parts.getOrNull(0) == "polls" -> PollsStandin.answer(request, parts.drop(4), request.user())
            parts.getOrNull(0) == "interaction" && parts.getOrNull(4) == "typing" -> {
                val typing = JSONObject(request.body)
                publish(typing.getString("thread_uuid"), "started_typing", typing.optString("actor_uuid").ifEmpty { null }, null)
                Reply(204, "")
            }
            parts.getOrNull(0) == "avatars" -> runCatching { CommentsStore.user(UUID.fromString(parts[1])) }.getOrNull()?.avatar
                ?.let { Reply(200, "", it, "application/octet-stream") } ?: error(404, "No such avatar")
            parts.getOrNull(0) == "ingestor" -> { events.add(JSONObject(request.body)); Reply(204, "") }
            else -> error(404, "No such endpoint")
        }
    }

    /** {site}/users/...: login, login/cookie, signup, logout, refreshUserToken, mutes, a user's profile, its e-mail setting and avatar. */
    private fun users(request: Request, path: List<String>): Reply {
        // the avatar's POST is a multipart form, not JSON
        val body by lazy { if (request.method == "POST") request.json() else JSONObject() }
        return when {
            path.isEmpty() && request.method == "POST" -> {
                if (body.optString("email").isEmpty() || body.optString("password").isEmpty()) return error(400, "E-mail and password needed")
                signedIn(CommentsStore.addUser(StoredUser(body.optString("name"), body.getString("email"), body.getString("password"))))
            }
            path == listOf("login") -> CommentsStore.userByEmail(body.optString("email"), body.optString("password"))?.let { signedIn(it) }
                ?: error(401, "Wrong e-mail or password")
            path == listOf("login", "cookie") -> CommentsStore.userByCookie(body.optString("cookie_value"))?.let { signedIn(it) }
                ?: error(401, "No user for this session")
            path == listOf("logout") -> {
                CommentsStore.closeSession(request.headers["authorization"]?.removePrefix("Bearer ")?.trim())
                Reply(200, JSONObject().put("result", true).toString())
            }
            path == listOf("refreshUserToken") -> request.user()?.let { user ->
                CommentsStore.closeSession(request.headers["authorization"]?.removePrefix("Bearer ")?.trim())
                Reply(200, JSONObject().put("access_token", CommentsStore.openSession(user)).put("refresh_token", CommentsStore.openSession(user)).toString())
            } ?: error(401, "Session expired")
            path.getOrNull(0) == "mutes" -> mutes(request, path.getOrNull(1))
            path.size == 1 && (request.method == "PATCH" || request.method == "POST") -> {
                val user = request.user() ?: return error(401, "Login required")
                if (path[0].toLongOrNull() != (user.uuid.leastSignificantBits and 0xFFFFFFFFFFFFL)) return error(403, "Not your profile")
                // the avatar comes as a multipart form (its "_method" part says patch) whose part "avatar" holds the picture
                if (request.method == "POST") user.avatar = request.part("avatar") ?: return error(400, "No avatar")
                else request.json().optString("email_notice_frequency").ifEmpty { null }?.let { user.emailNoticeFrequency = it }
                Reply(200, JSONObject().put("result", userJson(user)).toString())
            }
            path.size == 1 && request.method == "GET" -> path[0].toLongOrNull()?.let { CommentsStore.userById(it) }
                ?.let { Reply(200, JSONObject().put("result", userJson(it)).toString()) } ?: error(404, "No such user")
            else -> error(404, "No such endpoint")
        }
    }

    /**
     * {site}/users/mutes?filters={user id}: the users the signed-in user (whom the filter names) muted;
     * {site}/users/mutes/{user id}: POST mutes that user, DELETE unmutes them.
     */
    private fun mutes(request: Request, mutedId: String?): Reply {
        val user = request.user() ?: return error(401, "Login required")
        if (mutedId == null) {
            if (request.query["filters"]?.toLongOrNull() != (user.uuid.leastSignificantBits and 0xFFFFFFFFFFFFL)) return error(403, "Not your mutes")
            val muted = synchronized(CommentsStore) { user.mutes.toList() }.mapNotNull { CommentsStore.user(it) }
            return Reply(200, JSONObject().put("result", JSONObject().put("results", JSONArray(muted.map { userJson(it) }))).toString())
        }
        val muted = mutedId.toLongOrNull()?.let { CommentsStore.userById(it) } ?: return error(404, "No such user")
        synchronized(CommentsStore) { if (request.method == "DELETE") user.mutes.remove(muted.uuid) else user.mutes.add(muted.uuid) }
        return Reply(200, JSONObject().put("result", true).toString())
    }

    /** Several user lookups in one: {"requests": {key: {"verb": "get", "route": "/users/ID"}}}. */
    private fun batch(request: Request): Reply {
        val requests = request.json().getJSONObject("requests")
        val responses = JSONObject()
        for (key in requests.keys()) {
            val id = requests.getJSONObject(key).optString("route").removePrefix("/users/").toLongOrNull()
            val user = id?.let { CommentsStore.userById(it) }
            responses.put(key, if (user == null) JSONObject().put("http_status", 404) else JSONObject().put("http_status", 200).put("result", userJson(user)))
        }
        return Reply(200, JSONObject().put("responses", responses).toString())
    }

    private fun commentJson(containerId: String, comment: StoredComment, viewer: StoredUser?): JSONObject {
        val containerUUID = CommentsStore.containerUUID(containerId)
        val all = CommentsStore.comments(containerId)
        val actions = JSONArray()
        if (viewer != null && viewer.uuid in comment.likes) actions.put("like")
        if (viewer != null && viewer.uuid in comment.dislikes) actions.put("dislike")
        if (viewer != null && viewer.uuid in comment.flags) actions.put("flag")
        return JSONObject().put("content_uuid", comment.contentUUID.toString()).put("actor_uuid", comment.actorUUID.toString())
            .put("content_container_uuid", containerUUID).put("thread_uuid", containerUUID)
            .put("parent_uuid", (comment.parent ?: containerUUID).toString()).put("content", comment.content)
            .put("metadata", JSONObject().put("origin_url", comment.originUrl ?: "https://comments.local/$containerId").put("origin_title", comment.originTitle))
            .put("date_created", comment.time).put("is_picked", comment.isPicked).put("is_pinned", false).put("is_top_comment_elegible_by_mod", false)
            .put("total_likes", comment.likes.size).put("total_dislikes", comment.dislikes.size).put("total_flags", comment.flags.size)
            .put("total_replies", all.count { it.parent == comment.contentUUID }).put("total_direct_replies", all.count { it.parent == comment.contentUUID })
            .put("total_banned_replies", 0).put("actions", actions).put("state", "visible")
    }

    /** A page of [list]: the [limit] after the comment [startingFrom] (from the start when none). */
    private fun page(list: List<StoredComment>, startingFrom: String?, limit: Int): Pair<List<StoredComment>, Boolean> {
        val from = startingFrom?.let { uuid -> list.indexOfFirst { it.contentUUID.toString() == uuid } + 1 } ?: 0
        val page = list.drop(from).take(limit)
        return page to (list.size > from + page.size)
    }

    private fun containerJson(containerId: String) = JSONObject().put("content_container_uuid", CommentsStore.containerUUID(containerId))
        .put("container_id", containerId).put("total_visible_content", CommentsStore.comments(containerId).size)
        .put("settings", JSONObject().put("is_hidden", false).put("is_closed", false).put("is_content_removal_enabled", true)
            .put("is_content_editing_enabled", true).put("content_editing_duration", EDITING_DURATION))

    /**
     * {site}/contentcontainer/id and /count, {site}/trending, {site}/users/{user}/comments and /profile,
     * {site}/{container}/users/{user}/comment, {site}/{container}/comments[/{comment}[/replies | /{action}]].
     */
    private fun liveComments(request: Request, path: List<String>): Reply {
        val viewer = request.user()
        if (path.getOrNull(1) == "contentcontainer") {
            val containerId = request.query["container_id"] ?: path.getOrNull(2)?.let { CommentsStore.containerId(it) }
                ?: return error(400, "container_id missing")
            return when (path.getOrNull(2)) {
                "count" -> Reply(200, CommentsStore.comments(containerId).size.toString())
                else -> Reply(200, containerJson(containerId).toString())
            }
        }
        if (path.getOrNull(1) == "trending") {
            val trending = JSONArray()
            CommentsStore.containerIds().map { it to CommentsStore.comments(it).size }.filter { it.second > 0 }.sortedByDescending { it.second }
                .forEach { (id, count) ->
                    val first = CommentsStore.comments(id).firstOrNull { it.originTitle != null }
                    trending.put(JSONObject().put("content_container_uuid", CommentsStore.containerUUID(id)).put("container_id", id)
                        .put("origin_title", first?.originTitle ?: id).put("origin_url", first?.originUrl ?: "https://comments.local/$id")
                        .put("total_visible_contents", count))
                }
            return Reply(200, JSONObject().put("trending", trending).toString())
        }
        if (path.getOrNull(1) == "users" && path.getOrNull(3) == "profile") {
            val user = runCatching { UUID.fromString(path[2]) }.getOrNull()?.let { CommentsStore.user(it) } ?: return error(404, "No such user")
            val comments = CommentsStore.byUser(user.uuid)
            return Reply(200, JSONObject().put("user_uuid", user.uuid.toString()).put("name", user.name).put("total_comments", comments.size)
                .put("total_likes", comments.sumOf { it.likes.size }).toString())
        }
        if (path.getOrNull(1) == "users" && path.getOrNull(3) == "comments") {
            val user = runCatching { UUID.fromString(path[2]) }.getOrNull() ?: return error(404, "No such user")
            val contents = CommentsStore.byUser(user).sortedByDescending { it.time }
                .mapNotNull { c -> CommentsStore.find(c.contentUUID)?.let { (id, _) -> commentJson(id, c, viewer) } }
            return Reply(200, JSONObject().put("contents", JSONArray(contents)).put("more_available", false).put("total_visible_content", contents.size).toString())
        }
        val containerId = path.getOrNull(1)?.let { CommentsStore.containerId(it) } ?: return error(404, "No such container")
        if (path.getOrNull(2) == "users" && path.getOrNull(4) == "comment" && request.method == "GET") {
            // the user's own (root) comment in the container, their latest: a review is one a user
            val user = runCatching { UUID.fromString(path[3]) }.getOrNull() ?: return error(404, "No such user")
            return CommentsStore.comments(containerId).filter { it.actorUUID == user && it.parent == null }.maxByOrNull { it.time }
                ?.let { Reply(200, commentJson(containerId, it, viewer).toString()) } ?: error(404, "No comment of this user")
        }
        if (path.getOrNull(2) != "comments") return error(404, "No such endpoint")
        val all = CommentsStore.comments(containerId)
        val comment = path.getOrNull(3)?.let { id -> all.firstOrNull { it.contentUUID.toString() == id } ?: return error(404, "No such comment") }
        val limit = request.query["limit"]?.toIntOrNull()?.takeIf { it > 0 } ?: PAGE_SIZE
        when {
            comment == null && request.method == "POST" -> {
                val user = viewer ?: return error(401, "Login required")
                val body = request.json()
                val metadata = body.optJSONObject("metadata")
                val parent = body.optString("parent_uuid").ifEmpty { null }?.let { UUID.fromString(it) }
                val created = CommentsStore.add(
                    containerId,
                    StoredComment(user.name, body.getString("content"), user.uuid, parent = parent,
                        originUrl = metadata?.optString("origin_url")?.ifEmpty { null }, originTitle = metadata?.optString("origin_title")?.ifEmpty { null }),
                )
                return Reply(200, JSONObject().put("content_uuid", created.contentUUID.toString()).toString())
            }
            comment == null -> {
                val roots = all.filter { it.parent == null }.filter { request.query["filter"] != "featured" && request.query["filter"] != "topComments" || it.isPicked }
                    .let { list ->
                        when (request.query["sort"]) {
                            "oldest" -> list.sortedBy { it.time }
                            "mostReplies" -> list.sortedByDescending { c -> all.count { it.parent == c.contentUUID } }
                            "mostLiked" -> list.sortedByDescending { it.likes.size }
                            else -> list.sortedByDescending { it.time }
                        }
                    }
                val (page, more) = page(roots, request.query["starting_from"], limit)
                val replyLimit = request.query["reply_limit"]?.toIntOrNull() ?: 0
                val contents = JSONArray()
                page.forEach { root ->
                    contents.put(commentJson(containerId, root, viewer))
                    all.filter { it.parent == root.contentUUID }.sortedBy { it.time }.take(replyLimit).forEach { contents.put(commentJson(containerId, it, viewer)) }
                }
                return Reply(200, JSONObject().put("contents", contents).put("more_available", more).put("total_visible_content", all.size).toString())
            }
            path.getOrNull(4) == "replies" -> {
                val (page, more) = page(all.filter { it.parent == comment.contentUUID }.sortedBy { it.time }, request.query["starting_from"], limit)
                return Reply(200, JSONObject().put("contents", JSONArray(page.map { commentJson(containerId, it, viewer) })).put("more_available", more).toString())
            }
            path.size == 4 && request.method == "GET" -> return Reply(200, commentJson(containerId, comment, viewer).toString())
        }
        comment!!
        val user = viewer ?: return error(401, "Login required")
        val containerUUID = CommentsStore.containerUUID(containerId)
        val event = when {
            path.size == 4 && request.method == "PATCH" -> {
                if (comment.actorUUID != user.uuid) return error(403, "Not your comment")
                CommentsStore.edit(containerId, comment.contentUUID, request.json().getString("content")); "updated"
            }
            path.size == 4 && request.method == "DELETE" -> {
                if (comment.actorUUID != user.uuid && !user.isModerator) return error(403, "Not your comment")
                CommentsStore.delete(containerId, comment.contentUUID); "deleted"
            }
            else -> synchronized(CommentsStore) {
                val add = request.method == "PUT"
                when (path.getOrNull(4)) {
                    "like" -> if (add) { comment.dislikes.remove(user.uuid); comment.likes.add(user.uuid); "liked" } else { comment.likes.remove(user.uuid); "unliked" }
                    "dislike" -> if (add) { comment.likes.remove(user.uuid); comment.dislikes.add(user.uuid); "disliked" } else { comment.dislikes.remove(user.uuid); "undisliked" }
                    "flag" -> if (add) { comment.flags[user.uuid] = request.json().optString("reason").ifEmpty { null }; "flagged" } else { comment.flags.remove(user.uuid); "unflagged" }
                    else -> return error(404, "No such action")
                }
            }
        }
        if (event == "liked") NotificationsStandin.notify(comment.actorUUID, "like", containerUUID, user.uuid, comment.contentUUID)
        publish(containerUUID, event, user.uuid.toString(), comment.contentUUID.toString())
        return Reply(204, "")
    }

    /** The event feed: the WebSocket handshake, then the subscriptions' containers from "subscribe" messages. */
    private fun feed(socket: Socket, input: DataInputStream, headers: Map<String, String>) {
        val accept = Base64.getEncoder().encodeToString(
            MessageDigest.getInstance("SHA-1").digest((headers["sec-websocket-key"] + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()),
        )
        socket.getOutputStream().apply {
            write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            flush()
        }
        val feed = FeedSocket(socket).also { feeds.add(it) }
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
                    0x1 -> subscribe(feed, JSONObject(data.decodeToString()))
                }
            }
        } finally {
            feeds.remove(feed)
        }
    }

    private fun subscribe(feed: FeedSocket, message: JSONObject) {
        if (message.optString("type") != "subscribe") return
        val rules = message.optJSONObject("filter")?.optJSONArray("rules") ?: return
        for (i in 0 until rules.length()) {
            val rule = rules.getJSONObject(i)
            if (rule.optString("field") == "container_uuid") {
                val values = rule.getJSONArray("values")
                synchronized(feed) { for (j in 0 until values.length()) feed.containers.add(values.getString(j)) }
            }
        }
        feed.send(JSONObject().put("type", "subscribe").put("subscription_id", message.optString("subscription_id")).toString())
    }

    private const val PAGE_SIZE = 10

    /** How long after posting its author may edit a comment (milliseconds, as the SDK reads it). */
    private const val EDITING_DURATION = 15 * 60 * 1000L
}
