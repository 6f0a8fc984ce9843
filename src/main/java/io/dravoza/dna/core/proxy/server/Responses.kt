/*
 * Writes whole HTTP/1.1 responses to a client's output stream for the local proxy: text bodies,
 * segments held in one array or in chunks, redirects and plain-text errors. Each public writer
 * encodes or sizes its body first, so writeHead can put the exact byte count into Content-Length
 * before the body bytes follow. None of them flushes, so the caller that owns the stream decides
 * when buffered output goes out.
 */
package io.dravoza.dna.core.proxy.server

import io.dravoza.dna.core.binary.store.BinaryData
import io.dravoza.dna.core.utils.REDIRECT_STATUS
import okhttp3.Headers
import okhttp3.MediaType
import java.io.OutputStream

/**
 * HTTP/1.1 responses written by the proxy. Each returns true once the response is written.
 */
private fun OutputStream.writeHead(keepAlive: Boolean, code: Int, contentType: String?, length: Int, extra: Headers = DEFAULT_HEADERS) {
    // The status line gets its reason phrase from codeDescription, so any code it does not list
    // still yields a well-formed line.
    val head = StringBuilder("HTTP/1.1 $code ${codeDescription(code)}\r\n")
    for (i in 0 until extra.size) {
        val name = extra.name(i)
        // Caller headers that would clash with the framing written below are dropped, matched
        // case-insensitively, so a Content-Length or Connection copied from an upstream response
        // cannot contradict the length and keep-alive value set here.
        if (!name.equals("Content-Length", true) && !name.equals("Transfer-Encoding", true) &&
                !name.equals("Connection", true) && !name.equals("Content-Type", true) &&
                !name.equals("Content-Encoding", true)) head.append(name).append(": ").append(extra.value(i)).append("\r\n")
    }
    contentType?.let { head.append("Content-Type: ").append(it).append("\r\n") }
    head.append("Content-Length: ").append(length).append("\r\n")
    head.append("Connection: ").append(if (keepAlive) "keep-alive" else "close").append("\r\n\r\n")
    // The blank line written just above ends the head, and the head is encoded as ISO-8859-1, the
    // charset HTTP uses for header bytes.
    write(head.toString().toByteArray(Charsets.ISO_8859_1))
}

/**
 * Codes not listed fall back by range: for example 204 gives "OK" and 503 gives "Error".
 */
fun codeDescription(code: Int) = when (code) {
    200 -> "OK"; 206 -> "Partial Content"; 302 -> "Found"; 400 -> "Bad Request"; 404 -> "Not Found"
    else -> if (code < 400) "OK" else "Error"
}

fun OutputStream.sendText(keepAlive: Boolean, code: Int, headers: Headers, mediaType: MediaType?, body: String?): Boolean {
    // A null body becomes zero bytes, giving Content-Length 0, and the length counts encoded
    // bytes, not characters: "é" in UTF-8 counts 2.
    val bytes = body?.toByteArray(mediaType?.charset() ?: Charsets.UTF_8) ?: ByteArray(0)
    writeHead(keepAlive, code, mediaType?.toString(), bytes.size, headers)
    write(bytes)
    return true
}

fun OutputStream.sendSegment(keepAlive: Boolean, segment: ByteArray): Boolean {
    writeHead(keepAlive, 200, "application/octet-stream", segment.size)
    write(segment)
    return true
}

internal fun OutputStream.sendSegment(keepAlive: Boolean, binaryData: BinaryData?): Boolean {
    // Nothing at all is written for null data, and false tells the caller that no response went
    // out.
    if (binaryData == null) return false
    writeHead(keepAlive, 200, "application/octet-stream", binaryData.size)
    var left = binaryData.size
    for (chunk in binaryData.chunks) {
        if (chunk == null || left <= 0) continue
        // Each chunk is read from a duplicate rewound to 0, so the chunk's own position is left as
        // it was.
        val part = chunk.duplicate().apply { position(0) }
        // Never more than the declared size is written: with size 10 and two chunks of limit 6,
        // the first writes 6 (left 4) and the second only 4 (left 0).
        val count = minOf(left, part.limit())
        val bytes = ByteArray(count)
        part.get(bytes)
        write(bytes)
        left -= count
    }
    return true
}

fun OutputStream.redirect(keepAlive: Boolean, url: String): Boolean {
    writeHead(keepAlive, REDIRECT_STATUS, null, 0, Headers.headersOf("Location", url))
    return true
}

/**
 * Always closes the connection, and the message is encoded as UTF-8, Kotlin's default for
 * toByteArray.
 */
fun OutputStream.sendError(code: Int, message: String) {
    val bytes = message.toByteArray()
    writeHead(false, code, "text/plain", bytes.size)
    write(bytes)
}
