/*
 * Each call reads one proxy request from the wrapped stream, possibly null.
 */
package io.dravoza.dna.core.proxy.server

import java.io.BufferedInputStream

class SessionRequestReader (private val inputStream: BufferedInputStream) {
    fun readRequest(): ProxyRequest? = inputStream.readProxyRequest()
}
