// Part of the content API stand-in (ContentServer), which answers on the JDK's HttpServer. That
// server refuses a request whose target holds characters java.net.URI does not take ({, }, [, ],
// spaces...), and the app's filter queries carry them unencoded, as OkHttp sends them and the
// real backend takes them. This front listens where the app connects, percent-encodes such
// characters in each request line and hands the request to the HttpServer behind it, one request
// a connection (a WebSocket upgrade is passed through as it is).
package com.renrirex.standin

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.net.BindException
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

class LenientHttpFront(private val backPort: Int) {
    private var socket: ServerSocket? = null

    val port: Int get() = socket?.localPort ?: error("not started")

    /** Listens on port (bindWhenFree: a port held by another listener fails the start with its number). */
    fun start(port: Int): LenientHttpFront {
        val server = bindWhenFree(port)
        socket = server
        thread(isDaemon = true, name = "content-front") {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { relay(client) } }
            }
        }
        return this
    }

    fun stop() {
        socket?.close()
        socket = null
    }

    private fun relay(client: Socket) {
        client.use { relayOne(it) }
    }

    private fun relayOne(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        val head = readHead(input) ?: return
        val lines = head.split("\r\n").filter { it.isNotEmpty() }
        val (method, target, version) = lines.first().split(" ", limit = 3)
        val upgrade = lines.any { it.startsWith("Upgrade:", ignoreCase = true) }
        val headers = if (upgrade) lines.drop(1) else lines.drop(1).filterNot { it.startsWith("Connection:", ignoreCase = true) } + "Connection: close"
        Socket("localhost", backPort).use { back ->
            val out = back.getOutputStream()
            out.write((listOf("$method ${encode(target)} $version") + headers + "" + "").joinToString("\r\n").toByteArray())
            val length = headers.firstOrNull { it.startsWith("Content-Length:", ignoreCase = true) }
                ?.substringAfter(':')?.trim()?.toIntOrNull() ?: 0
            out.write(input.readNBytes(length))
            out.flush()
            if (upgrade) thread(isDaemon = true) { runCatching { input.copyTo(out); back.shutdownOutput() } }
            back.getInputStream().copyTo(client.getOutputStream())
        }
    }

    /** The request line and headers, up to the empty line; null when the client sent none. */
    private fun readHead(input: InputStream): String? {
        val bytes = ByteArrayOutputStream()
        var last4 = 0
        while (true) {
            val b = input.read()
            if (b < 0) return null
            bytes.write(b)
            last4 = (last4 shl 8) or b
            if (last4 == 0x0D0A0D0A) return bytes.toString(Charsets.ISO_8859_1.name())
        }
    }

    private fun encode(target: String): String = buildString {
        for (byte in target.toByteArray(Charsets.ISO_8859_1)) {
            val c = byte.toInt() and 0xFF
            if (c <= 0x20 || c >= 0x7F || c.toChar() in "{}[]|\\^`<>\"") append("%%%02X".format(c)) else append(c.toChar())
        }
    }
}

/**
 * A listener on this machine's port, the one the app's settings name (on another one the app would be
 * split between two servers). An earlier test's closed listener lets the port go only once its accept
 * thread has woken, so the bind is retried for a moment; a port still taken then fails with its number.
 */
internal fun bindWhenFree(port: Int): ServerSocket {
    for (attempt in 1..100) {
        val socket = ServerSocket()
        try {
            socket.reuseAddress = true
            socket.bind(InetSocketAddress("localhost", port), 50)
            return socket
        } catch (e: BindException) {
            socket.close()
            if (attempt == 100) throw BindException("port $port, which the app's settings name, is held by another listener (another program, or a server an earlier test left running)").apply { initCause(e) }
            Thread.sleep(20)
        }
    }
    error("unreachable")
}
