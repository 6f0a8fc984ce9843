package io.dravoza.dna.core.proxy.server

import java.io.IOException

/**
 * A request the proxy answers with an HTTP error status instead of a response.
 */
class ResponseException(val status: Int, message: String, cause: Throwable? = null) : Exception(message, cause)

/**
 * The client closed the connection; nothing is left to answer.
 */
class SocketCloseException(message: String, cause: Throwable? = null) : IOException(message, cause)

enum class Method {
    GET, PUT, POST, DELETE, HEAD, OPTIONS, TRACE, CONNECT, PATCH;

    companion object {
        fun lookup(method: String): Method? = values().firstOrNull { it.name == method }
    }
}
