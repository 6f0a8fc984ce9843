// Stand-in for a video stream origin (the CDN the SDK's proxy fetches from): a loopback HTTP
// server that serves the manifests and segments stored in it and counts the requests per path.
package io.dravoza.standin

import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class StandInOrigin : AutoCloseable {

    private class Stored(val contentType: String, val body: ByteArray)

    private val files = ConcurrentHashMap<String, Stored>()
    private val hits = ConcurrentHashMap<String, AtomicInteger>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                val path = it.requestURI.rawPath
                hits.getOrPut(path) { AtomicInteger() }.incrementAndGet()
                val file = files[path]
                if (file == null) {
                    it.sendResponseHeaders(404, -1)
                } else {
                    it.responseHeaders.add("Content-Type", file.contentType)
                    it.sendResponseHeaders(200, file.body.size.toLong())
                    it.responseBody.write(file.body)
                }
            }
        }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    fun url(path: String) = baseUrl + path

    fun put(path: String, contentType: String, body: ByteArray) {
        files[path] = Stored(contentType, body)
    }

    fun put(path: String, contentType: String, body: String) = put(path, contentType, body.toByteArray())

    /** How many times the path was asked for. */
    fun hits(path: String) = hits[path]?.get() ?: 0

    override fun close() = server.stop(0)
}
