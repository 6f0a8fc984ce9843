// Stand-in for the SDK's backend (delivery-client activation, router, distributor configuration
// and the analytics and tracker endpoints): a loopback HTTP server that keeps every request body
// it receives. It is a licence server: the activation and every endpoint that checks the
// dravozaKey always refuse, whatever key is sent.
package io.dravoza.standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class StandInBackend : AutoCloseable {

    private val uploads = ConcurrentHashMap<String, MutableList<String>>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The availability zone the router sends sessions to, as a path under the router. */
    @Volatile
    var zone: String = "zone"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = Executors.newCachedThreadPool()
        server.start()
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}"

    /** Where the delivery-client activation is asked. */
    val activationUrl: String get() = "$baseUrl/distributor/delivery-client-activation"

    /** The bodies received on the path, in order. */
    fun uploads(path: String): List<String> = uploads[path]?.toList() ?: emptyList()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        uploads.getOrPut(path) { Collections.synchronizedList(CopyOnWriteArrayList()) }.add(body)
        when {
            // The licence checks: no key is ever accepted.
            path.endsWith("/delivery-client-activation") -> reply(exchange, 200, JSONObject().put("activateDeliveryClient", false))
            path.endsWith("/distributor/v1/config/native") -> exchange.sendResponseHeaders(401, -1)
            path.endsWith("/distributor/v1/injectedConf2") -> exchange.sendResponseHeaders(403, -1)
            path.endsWith("/router/az") -> reply(exchange, 200, JSONObject().put("path", zone))
            else -> reply(exchange, 200, JSONObject())
        }
    }

    private fun reply(exchange: HttpExchange, status: Int, json: JSONObject) {
        val bytes = json.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    override fun close() = server.stop(0)
}
