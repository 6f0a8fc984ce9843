// Stand-in for the Viafoura comments servers (main API, live comments, interaction, ingestor and
// the real-time event feed), which can't be had here: one small HTTP and WebSocket server on this
// machine, at the port of the SDK's base-URL settings (Constants, "dorvolia.url.NAME", port 18790),
// answering from the comments it stores (CommentsStore): a container's id, count and comment pages,
// the site's bootstrap settings (siteSettings), and to each socket subscribed to a container the
// comments stored in it and the typing reported in it. It knows no accounts: every login and every
// post that needs one is refused. Started by the first use of CommentsStore.
package com.dorvolia.standin

import com.dorvolia.src.services.liveComments.CommentsStore
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.json.JSONArray
import org.json.JSONObject

object CommentsServer {
    class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: String)

    class Reply(val status: Int, val body: String)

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

    /** The site's bootstrap settings (BootstrapResponse's settings). */
    @Volatile
    var siteSettings = JSONObject()

    /** The analytics events the SDK sent, oldest first. */
    val events = CopyOnWriteArrayList<JSONObject>()

    private val feeds = CopyOnWriteArrayList<FeedSocket>()
    private var server: ServerSocket? = null

    val port: Int get() = server?.localPort ?: error("not started")

    @Synchronized
    fun start() {
        if (server != null) return
        val settingPort = URI(System.getProperty("dorvolia.url.api", "http://localhost:18790/api/")).port
        server = ServerSocket(settingPort, 50, InetAddress.getByName("localhost")).also { listening ->
            thread(isDaemon = true, name = "comments-server") {
                while (!listening.isClosed) {
                    val socket = runCatching { listening.accept() }.getOrNull() ?: break
                    thread(isDaemon = true, name = "comments-connection") { serve(socket) }
                }
            }
        }
    }

    /** How many sockets follow the container with this UUID. */
    fun followers(containerUUID: String): Int = feeds.count { synchronized(it) { containerUUID in it.containers } }

    /** Tells every socket following the container (its UUID) of an event: "created", "started_typing"... */
    fun publish(containerUUID: String, action: String, actorUUID: String?, contentUUID: String?, payload: JSONObject? = null) {
        val message = JSONObject().put("type", "event").put(
            "event",
            JSONObject().put("action", action).put("message_type", "livecomment_post").put("actor_uuid", actorUUID)
                .put("container_uuid", containerUUID).put("content_uuid", contentUUID).put("payload", payload ?: JSONObject()),
        ).toString()
        feeds.filter { containerUUID in it.containers }.forEach { it.send(message) }
    }

    private fun serve(socket: Socket) = socket.use {
        val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
        while (true) {
            val requestLine = input.line() ?: return
            if (requestLine.isEmpty()) continue
            val (method, target) = requestLine.split(" ").let { it[0] to it[1] }
            val headers = generateSequence { input.line()?.takeIf { it.isNotEmpty() } }
                .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
            if (headers["upgrade"].equals("websocket", ignoreCase = true)) return feed(socket, input, headers)
            val body = ByteArray(headers["content-length"]?.toIntOrNull() ?: 0).also { input.readFully(it) }.decodeToString()
            val uri = URI(target)
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
                .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
            val reply = runCatching { answer(Request(method, uri.path, query, headers, body)) }
                .getOrElse { Reply(400, JSONObject().put("error", it.toString()).toString()) }
            val bytes = reply.body.toByteArray()
            val out = socket.getOutputStream()
            out.write(("HTTP/1.1 ${reply.status} ${if (reply.status < 400) "OK" else "Error"}\r\nContent-Type: application/json; charset=utf-8\r\n" +
                "Content-Length: ${bytes.size}\r\n\r\n").toByteArray())
            out.write(bytes)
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

    private fun answer(request: Request): Reply {
        val parts = request.path.trim('/').split('/')
        return when {
            parts.getOrNull(0) == "api" && parts.getOrNull(3) == "bootstrap" ->
                Reply(200, JSONObject().put("http_status", 200).put("result", JSONObject().put("settings", siteSettings)).toString())
            parts.getOrNull(0) == "api" && parts.getOrNull(3) == "users" && request.method == "POST" ->
                Reply(401, JSONObject().put("error", "No account known to this server").toString())
            parts.getOrNull(0) == "livecomments" -> liveComments(request, parts.drop(3))
            parts.getOrNull(0) == "interaction" && parts.getOrNull(4) == "typing" -> {
                val typing = JSONObject(request.body)
                publish(typing.getString("thread_uuid"), "started_typing", typing.optString("actor_uuid").ifEmpty { null }, null)
                Reply(204, "")
            }
            parts.getOrNull(0) == "ingestor" -> { events.add(JSONObject(request.body)); Reply(204, "") }
            else -> Reply(404, JSONObject().put("error", "No such endpoint").toString())
        }
    }

    /** {site}/contentcontainer/id, {site}/contentcontainer/count, {site}/{container}/comments. */
    private fun liveComments(request: Request, path: List<String>): Reply {
        if (path.getOrNull(1) == "contentcontainer") {
            val containerId = request.query["container_id"] ?: return Reply(400, JSONObject().put("error", "container_id missing").toString())
            return when (path.getOrNull(2)) {
                "id" -> Reply(200, JSONObject().put("content_container_uuid", CommentsStore.containerUUID(containerId))
                    .put("settings", JSONObject().put("is_hidden", false)).toString())
                "count" -> Reply(200, CommentsStore.comments(containerId).size.toString())
                else -> Reply(404, JSONObject().put("error", "No such endpoint").toString())
            }
        }
        val containerId = path.getOrNull(1)?.let { CommentsStore.containerId(it) }
            ?: return Reply(404, JSONObject().put("error", "No such container").toString())
        if (path.getOrNull(2) != "comments") return Reply(404, JSONObject().put("error", "No such endpoint").toString())
        if (request.method == "POST") return Reply(401, JSONObject().put("error", "Login required").toString())
        val all = CommentsStore.comments(containerId).let { if (request.query["sort"] == "oldest") it.sortedBy { c -> c.time } else it.sortedByDescending { c -> c.time } }
        val page = request.query["page"]?.toIntOrNull() ?: 0
        val contents = all.drop(page * PAGE_SIZE).take(PAGE_SIZE).map { comment ->
            JSONObject().put("content_uuid", comment.contentUUID.toString()).put("actor_uuid", comment.actorUUID.toString())
                .put("content", comment.content).put("date_created", comment.time).put("is_picked", comment.isPicked)
                .put("content_container_uuid", path[1]).put("state", "visible")
        }
        return Reply(200, JSONObject().put("contents", JSONArray(contents)).put("more_available", all.size > (page + 1) * PAGE_SIZE)
            .put("total_visible_content", all.size).toString())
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
}
