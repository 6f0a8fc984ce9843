// Stand-in for the SDK's backend (delivery-client activation, router, distributor configuration
// and the analytics and tracker endpoints): a loopback HTTP server that answers with the
// accounts stored in it and keeps every upload it receives.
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

    /**
     * One customer account: the activation rules (peerId, token, backendPaths...), the injected
     * configuration, and whether applications with this key may run the delivery client.
     */
    class Account(val activation: JSONObject, val injectedConf: JSONObject, val deliveryClientActivated: Boolean)

    private val accounts = ConcurrentHashMap<String, Account>()
    private val uploads = ConcurrentHashMap<String, MutableList<String>>()
    private val failures = ConcurrentHashMap<String, Int>()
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

    fun putAccount(dravozaKey: String, account: Account) {
        accounts[dravozaKey] = account
    }

    /** Requests whose path starts with the prefix are answered with this status from now on. */
    fun failWith(pathPrefix: String, status: Int) {
        failures[pathPrefix] = status
    }

    /** The bodies received on the path, in order. */
    fun uploads(path: String): List<String> = uploads[path]?.toList() ?: emptyList()

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        uploads.getOrPut(path) { Collections.synchronizedList(CopyOnWriteArrayList()) }.add(body)
        failures.entries.firstOrNull { path.startsWith(it.key) }?.let {
            exchange.sendResponseHeaders(it.value, -1)
            return
        }
        val request = runCatching { JSONObject(body) }.getOrDefault(JSONObject())
        when {
            path.endsWith("/delivery-client-activation") -> {
                val account = accounts[request.optString("dcKey")]
                reply(exchange, 200, JSONObject().put("activateDeliveryClient", account?.deliveryClientActivated ?: false))
            }
            path.endsWith("/router/az") -> reply(exchange, 200, JSONObject().put("path", zone))
            path.endsWith("/distributor/v1/config/native") -> {
                val account = accounts[request.optString("dravozaKey")]
                if (account == null) exchange.sendResponseHeaders(401, -1) else reply(exchange, 200, account.activation)
            }
            path.endsWith("/distributor/v1/injectedConf2") -> {
                // Only the token handed out with the activation rules opens the configuration.
                val account = accounts[request.optString("dravozaKey")]
                val authorization = exchange.requestHeaders.getFirst("Authorization")
                if (account == null || authorization != "Bearer ${account.activation.optString("token")}") {
                    exchange.sendResponseHeaders(403, -1)
                } else {
                    reply(exchange, 200, account.injectedConf)
                }
            }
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
