/*
 * Accepts client connections on the proxy's server socket and hands each one to the web server as
 * a session. This continues until the coroutine is cancelled or the socket is closed. The socket
 * is closed by `use` when the loop ends. Debug messages are built only if debug logging is
 * enabled.
 */
package io.dravoza.dna.core.proxy.server

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.handleException
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ProxyAcceptLoop(private val server: WebServer, private val serverSocket: ServerSocket) {

    suspend fun CoroutineScope.acceptConnections() {
        serverSocket.use {
            logDebug { "Dna proxy is ready to received call on port ${server.proxyPort}" }
            logDebug { "Dna proxy will use following executor cascade ${server.proxyRequestExecutorCascade.joinToString(" -> ") { it::class.java.simpleName }}" }

            // Checking isClosed ends the loop once an accept fails because the socket was closed,
            // instead of retrying forever.
            while (isActive && !serverSocket.isClosed) {
                try {
                    // The blocking accept runs on a separate dispatcher and is awaited here
                    val socket: Socket =  withContext(Dispatchers.IO) { serverSocket.accept() }
                    // Read timeout of 5 minutes for each client connection
                    socket.soTimeout = 300000
                    server.handleSession(socket)
                } catch (e: Exception) {
                    // A failure in one accept or session is handled here, so the loop keeps
                    // serving other clients.
                    handleException(e)
                }
            }
        }
        logDebug { "Dna proxy has been closed" }
    }

    /**
     * Because the lambda is inlined and only called when debug is enabled, the message string is
     * never built otherwise.
     */
    private inline fun logDebug(message: () -> String) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(LogLevel.DEBUG, message(), null, arrayOf(LogScope.PROXY))
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }
    }

}
