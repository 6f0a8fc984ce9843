/*
 * Stand-in for the zendevia SDK's livestream channel server, a Phoenix socket (the manifest's
 * `fw_web_socket` setting), which cannot be had here. A small WebSocket server on this machine,
 * JDK only, speaking Phoenix's JSON serializer 2.0 (`[join_ref, ref, topic, event, payload]`): it
 * answers heartbeats, lets a client join the channel of a livestream a test or the example put in
 * (`live_stream:<id>` or `live_stream_light:<id>`; the join reply is that livestream's stored
 * state) and refuses the others, records and acknowledges what members push, and broadcasts a
 * server event to a channel's members. It keeps the chat messages sent to a livestream (pushed by
 * a member or broadcast) and the private messages a test puts in: the backend's chat history.
 */
package com.zendevia.backend

import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.net.BindException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

class StubLiveSocket(port: Int) {

    /** A message a client sent (but heartbeats), with the query of its socket's URL. */
    data class Received(val topic: String, val event: String, val payload: Map<*, *>, val query: String)

    private class Member(val connection: Connection, val topic: String, val joinRef: Any?, val username: String?)

    /** The livestreams whose channels can be joined, by id, each with what its join reply holds. */
    val livestreams = ConcurrentHashMap<String, Map<String, Any?>>()
    val received = CopyOnWriteArrayList<Received>()
    /**
     * Each livestream's chat messages, by id, as its history answers them: those sent to its channel, and
     * its private messages (each with its `private_thread_owner_id`, a guest id) that a test puts in.
     */
    val messages = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    val privateMessages = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()

    private val gson = Gson()
    private val server = whenPortFree { ServerSocket(port, 50, InetAddress.getByName("localhost")) }
    private val connections = CopyOnWriteArrayList<Connection>()
    private val members = CopyOnWriteArrayList<Member>()

    init {
        thread(isDaemon = true, name = "stub-live-socket") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                val connection = Connection(socket).also { connections.add(it) }
                thread(isDaemon = true) { connection.run() }
            }
        }
    }

    fun stop() {
        server.close()
        connections.forEach { it.socket.close() }
    }

    /** Sends [event] to every member of [topic]; the count of members it reached. */
    fun broadcast(topic: String, event: String, payload: Map<String, Any?>): Int {
        if (event == "message") keep(topic, payload, null)
        return members.filter { it.topic == topic }.onEach { it.connection.send(listOf(it.joinRef, null, topic, event, payload)) }.size
    }

    /** Keeps a chat message sent to [topic]'s livestream, approved, at the time it came. */
    private fun keep(topic: String, message: Map<*, *>, username: String?) {
        messages.getOrPut(topic.substringAfter(':')) { CopyOnWriteArrayList() }.add(mapOf(
            "id" to (message["id"] ?: message["uuid"] ?: UUID.randomUUID().toString()),
            "username" to (message["username"] ?: username?.takeIf { it.isNotEmpty() } ?: "guest"),
            "user_type" to (message["user_type"] ?: "viewer"), "text" to message["text"], "status" to "approved",
            "inserted_at" to Instant.now().toString(), "private_thread_owner_id" to "", "reply" to message["reply"],
        ))
    }

    private inner class Connection(val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream().buffered())
        private var query = ""

        fun run() {
            try {
                if (handshake()) {
                    while (true) {
                        val (opcode, data) = readFrame() ?: break
                        when (opcode) {
                            1 -> onMessage(gson.fromJson(data.decodeToString(), List::class.java))
                            8 -> break
                            9 -> sendFrame(10, data)
                        }
                    }
                }
            } catch (_: java.io.IOException) {
            } finally {
                members.removeIf { it.connection === this }
                connections.remove(this)
                socket.close()
            }
        }

        private fun handshake(): Boolean {
            val head = StringBuilder()
            while (!head.endsWith("\r\n\r\n")) head.append(input.read().takeIf { it >= 0 }?.toChar() ?: return false)
            val lines = head.lines()
            val target = lines.first().split(' ')[1]
            val key = lines.firstOrNull { it.startsWith("Sec-WebSocket-Key:", true) }?.substringAfter(':')?.trim()
            if (target.substringBefore('?') != "/socket/websocket" || key == null) {
                socket.getOutputStream().write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return false
            }
            query = target.substringAfter('?', "")
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            socket.getOutputStream().write(
                ("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                    "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray()
            )
            return true
        }

        private fun onMessage(message: List<*>) {
            val (joinRef, ref, topic, event) = message.map { it as? String }
            val payload = message[4] as? Map<*, *> ?: emptyMap<String, Any?>()
            fun reply(status: String, response: Map<*, *>) =
                send(listOf(joinRef, ref, topic, "phx_reply", mapOf("status" to status, "response" to response)))
            if (topic == "phoenix" && event == "heartbeat") return reply("ok", emptyMap<String, Any?>())
            received.add(Received(topic!!, event!!, payload, query))
            val member = members.firstOrNull { it.connection === this && it.topic == topic }
            when {
                event == "phx_join" -> {
                    val state = livestreams[topic.substringAfter(':')]
                    if (state == null || topic.substringBefore(':') !in CHANNELS) {
                        reply("error", mapOf("reason" to "unknown livestream"))
                    } else {
                        members.add(Member(this, topic, joinRef, payload["username"] as? String))
                        reply("ok", state)
                    }
                }
                member == null -> reply("error", mapOf("reason" to "unmatched topic"))
                event == "phx_leave" -> {
                    members.remove(member)
                    reply("ok", emptyMap<String, Any?>())
                }
                else -> {
                    if (event == "message") keep(topic, payload, member.username)
                    reply("ok", emptyMap<String, Any?>())
                }
            }
        }

        private fun readFrame(): Pair<Int, ByteArray>? {
            val first = input.read().takeIf { it >= 0 } ?: return null
            val second = input.readUnsignedByte()
            val length = when (val short = second and 0x7f) {
                126 -> input.readUnsignedShort().toLong()
                127 -> input.readLong()
                else -> short.toLong()
            }
            val mask = if (second and 0x80 != 0) ByteArray(4).also { input.readFully(it) } else null
            val data = ByteArray(length.toInt()).also { input.readFully(it) }
            mask?.let { for (i in data.indices) data[i] = (data[i].toInt() xor it[i % 4].toInt()).toByte() }
            return (first and 0x0f) to data
        }

        fun send(message: List<Any?>) = sendFrame(1, gson.toJson(message).toByteArray())

        @Synchronized
        private fun sendFrame(opcode: Int, data: ByteArray) {
            val frame = ByteArrayOutputStream()
            frame.write(0x80 or opcode)
            when {
                data.size < 126 -> frame.write(data.size)
                data.size < 65536 -> frame.write(byteArrayOf(126.toByte(), (data.size shr 8).toByte(), data.size.toByte()))
                else -> frame.write(byteArrayOf(127) + java.nio.ByteBuffer.allocate(8).putLong(data.size.toLong()).array())
            }
            frame.write(data)
            runCatching { socket.getOutputStream().write(frame.toByteArray()) }
        }
    }

    private companion object {
        val CHANNELS = setOf("live_stream", "live_stream_light")
    }
}

/** A closed listener lets its port go only once its accept thread has woken: until then the bind is retried. */
internal fun <T> whenPortFree(bind: () -> T): T {
    for (attempt in 1..100) {
        try {
            return bind()
        } catch (e: BindException) {
            if (attempt == 100) throw e
            Thread.sleep(20)
        }
    }
    error("unreachable")
}
