/*
 * The `accept` method decides whether an executor handles a URL; `execute` then answers the
 * request on the given stream.
 */
package io.dravoza.dna.core.proxy

import io.dravoza.dna.core.proxy.server.ProxyRequest
import java.io.IOException
import java.io.OutputStream

interface ProxyRequestExecutor {
    fun accept(url: String): Boolean

    @Throws(IOException::class)
    suspend fun execute(request: ProxyRequest, stream: OutputStream): Boolean
}
