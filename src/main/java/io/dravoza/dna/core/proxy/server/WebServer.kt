/*
 * Runs an HTTP server on the loopback interface that serves each accepted connection on its own IO
 * coroutine, reading requests in a loop and offering each to the executor cascade. start has to
 * run first: it binds the listening socket and hands it to ProxyAcceptLoop inside the scope.
 * handleSession keeps each open socket in sessions until its coroutine completes, so close can
 * shut the listening socket, then every live session, then the scope.
 */
package io.dravoza.dna.core.proxy.server

import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.proxy.ProxyRequestExecutor
import io.dravoza.dna.core.utils.handleException
import io.dravoza.dna.core.utils.wrapProxyException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

/**
 * The local HTTP proxy the player talks to. It listens on the loopback interface only and hands
 * each request down the cascade: every executor that accepts the URL is tried in turn until one
 * sends a response.
 */
class WebServer(
        val proxyRequestExecutorCascade: List<ProxyRequestExecutor>,
        coroutineContext: CoroutineContext,
        val proxyPort: Int
) : AutoStartable, AutoCloseable {

    /**
     * The SupervisorJob keeps one failing session from cancelling the other sessions or the accept
     * loop.
     */
    private val scope = CoroutineScope(coroutineContext + SupervisorJob())
    private var serverSocket: ServerSocket? = null
    /**
     * A concurrent set, because sessions are added and removed on IO threads while close may be
     * iterating it.
     */
    private val sessions = ConcurrentHashMap.newKeySet<Socket>()

    override fun start() {
        val serverSocket = ServerSocket(proxyPort, 50, InetAddress.getByName("127.0.0.1")).also { serverSocket = it }
        scope.launch(Dispatchers.IO) {
            with(ProxyAcceptLoop(this@WebServer, serverSocket)) { acceptConnections() }
        }
    }

    /**
     * Serves the requests of one connection, one after the other while the client keeps it alive.
     */
    fun handleSession(socket: Socket) {
        // The socket is registered before the coroutine starts, so a close that comes in between
        // still closes it.
        sessions.add(socket)
        scope.launch(Dispatchers.IO) {
            // use closes the socket however the loop ends, including on cancellation.
            socket.use {
                val reader = SessionRequestReader(BufferedInputStream(it.getInputStream()))
                val output = BufferedOutputStream(it.getOutputStream())
                var keepAlive = true
                while (keepAlive && !it.isClosed) {
                    var request: ProxyRequest? = null
                    try {
                        request = reader.readRequest()
                        val url = request!!.uri
                        // filter asks every executor whether it accepts before any of them runs,
                        // then any stops at the first execute that returns true. With cascade A,
                        // B, C where A and C accept and A returns false, C serves and B never
                        // runs; if no executor serves, served is false and the connection closes.
                        val served = proxyRequestExecutorCascade.filter { executor -> executor.accept(url) }.any { executor ->
                            Logger.debug({ "[PROXY] ${executor::class.java.simpleName} <- $url" }, LogScope.PROXY)
                            executor.execute(request, output)
                        }
                        keepAlive = served && request.keepAlive()
                        // The output is buffered, so each response has to be flushed before the
                        // next request is read.
                        output.flush()
                    } catch (e: SocketCloseException) {
                        keepAlive = false
                    } catch (e: Exception) {
                        handleException(e)
                        keepAlive = false
                        val wrapped = wrapProxyException(e)
                        // An error response is sent only when the failure maps to a
                        // ResponseException; runCatching keeps a broken stream from throwing out
                        // of the handler.
                        if (wrapped is ResponseException) {
                            runCatching { output.sendError(wrapped.status, wrapped.message ?: ""); output.flush() }
                        }
                    }
                }
            }
        }.invokeOnCompletion { sessions.remove(socket) }
    }

    /** The port is free again when this returns. */
    override fun close() {
        // Closing the listening socket first stops new sessions from being accepted while the live
        // ones are closed.
        serverSocket?.close()
        // Closing each socket makes its blocked read fail, so its session loop ends and removes
        // the socket from the set.
        sessions.forEach { runCatching { it.close() } }
        scope.cancel()
    }
}
