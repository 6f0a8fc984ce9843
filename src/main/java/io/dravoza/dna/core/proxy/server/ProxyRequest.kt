/*
 * Reads and parses the head of an HTTP request sent to the proxy. readProxyRequest buffers bytes
 * until it finds the blank line that ends the headers, rewinds the stream to just past that line,
 * and hands the buffered text to decodeProxyRequest. decodeProxyRequest turns the request line and
 * the header lines into a ProxyRequest. Only GET is accepted, and failures surface as
 * SocketCloseException or as ResponseException with status 400. keepAlive then decides from the
 * parsed request whether the connection may be reused.
 */
package io.dravoza.dna.core.proxy.server

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLDecoder
import java.util.HashMap
import java.util.StringTokenizer
import okhttp3.Headers

data class ProxyRequest(
        val protocolVersion: String,
        val method: Method,
        val uri: String,
        val headers: Map<String, String>,
        val queryParameterString: String? = null
) {
    override fun toString(): String {
        return "ProxyRequest(protocolVersion='$protocolVersion', method=$method, uri='$uri', headers=$headers, queryParameterString=$queryParameterString)"
    }
}

const val HEADER_BUFFER_SIZE = 8192
val DEFAULT_HEADERS: Headers = Headers.headersOf()

fun ProxyRequest?.keepAlive() : Boolean {
    if (this == null) return true
    val headerConnection = headers["connection"]
    // A Connection value containing close in any case, such as "keep-alive, Close", disables
    // reuse, and a missing header allows it; any version other than exactly HTTP/1.1 returns
    // false.
    val connectionKeepAlive = headerConnection?.let { !it.matches("(?i).*close.*".toRegex()) } ?: true
    val versionIsOneOne = "HTTP/1.1" == protocolVersion

    return connectionKeepAlive && versionIsOneOne
}

fun InputStream.readProxyRequest(): ProxyRequest {

    val buf = ByteArray(HEADER_BUFFER_SIZE)
    var splitbyte = 0
    var rlen = 0

    // reset only works on a stream that supports marking; the limit covers one full buffer of
    // reads.
    this.mark(buf.size)

    var read = try  {
        this.read(buf, 0, buf.size)
    } catch(e: IOException) {
        throw SocketCloseException("Socket closed by client", e)
    }

    if (read == -1)
        throw SocketCloseException("Socket closed by client, empty Inputstream")

    while (read > 0) {
        rlen += read
        splitbyte = findHeaderEnd(buf, rlen)

        if (splitbyte > 0) {
            break
        }
        // Once the buffer is full, the requested length is 0, read returns 0 and the loop ends
        // with splitbyte 0, so headers beyond 8192 bytes are cut off.
        read = this.read(buf, rlen, HEADER_BUFFER_SIZE - rlen)
    }

    // Set the InputStream to the end of the headers
    if (splitbyte < rlen) {
        // Body bytes read past the header end are put back this way; when no end was found,
        // splitbyte is 0 and the stream returns to its start.
        this.reset()
        this.skip(splitbyte.toLong())
    }

    // Body bytes in the buffer do no harm because decoding stops at the first empty line; this
    // reader uses the platform default charset.
    val headers = BufferedReader(InputStreamReader(ByteArrayInputStream(buf, 0, rlen)))

    return headers.decodeProxyRequest()
}

fun BufferedReader.decodeProxyRequest(): ProxyRequest {

    val inLine = readLine() ?: throw ResponseException(400,"BAD REQUEST: Syntax error. Usage: GET /example/file.html")

    val st = StringTokenizer(inLine, " ")

    val methodSt = st.nextTokenOrNull()
    val method = methodSt?.let {Method.lookup(it)}

    var uri: String

    // Any method other than GET gets a 400, including an unknown method that looks up as null.
    if(method == null || method != Method.GET) {
        throw ResponseException(400, "BAD REQUEST: Syntax error. HTTP verb \"$method\" unhandled.")
    }

    val uriSt = st.nextTokenOrNull() ?: throw ResponseException(400, "BAD REQUEST: Missing URI. Usage: GET /example/file.html")

    var queryString : String? = null

    val qmi = uriSt.indexOf('?')

    // Only the path is percent-decoded, and URLDecoder also turns '+' into a space; the query
    // string stays encoded.
    if (qmi >= 0) {
        queryString = uriSt.substring(qmi + 1)
        uri = uriSt.substring(0 , qmi).decodePercent()
    } else {
        uri = uriSt.decodePercent()
    }

    // A request line without a version counts as HTTP/1.1.
    val protocolVersion = st.nextTokenOrNull() ?: "HTTP/1.1"

    val headers = HashMap<String, String>()
    // ---------------------------------
    // Decode the headers into parms
    // ---------------------------------
    var line: String? = readLine()

    while (line != null && line.trim().isNotEmpty()) {
        val p = line.indexOf(':')
        if (p >= 0) {
            // Names are trimmed and lowercased, so lookups must use lowercase keys; a repeated
            // header keeps its last value, and lines without a colon are skipped.
            headers[line.substring(0, p).trim().lowercase()] = line.substring(p + 1).trim()
        }
        line = readLine()
    }

    return ProxyRequest(
            protocolVersion,
            method,
            uri,
            headers,
            queryString
    )

}

/**
 * Find byte index separating header from body: the index right after the first CRLF CRLF sequence, or 0 if none.
 */
private fun findHeaderEnd(buf: ByteArray, rlen: Int): Int {
    var splitbyte = 0
    // E.g. for "GET / HTTP/1.1" followed by CR LF CR LF, the first CR is at index 14 and 18 is
    // returned.
    while (splitbyte + 1 < rlen) {

        if (isCr(buf[splitbyte]) && isLf(buf[splitbyte + 1])
                && splitbyte + 3 < rlen && isCr(buf[splitbyte + 2]) && isLf(buf[splitbyte + 3])) {
            return splitbyte + 4
        }

        splitbyte++
    }

    return 0
}

const val CR : Byte = 13
const val LF : Byte = 10

private fun isCr(b: Byte): Boolean = b == CR
private fun isLf(b: Byte): Boolean = b == LF

private fun String.decodePercent() : String =
    URLDecoder.decode(this, "UTF8")

private fun StringTokenizer.nextTokenOrNull() : String? =
        try {
            // Returns null once the line has no tokens left, so callers fall back to a default or
            // raise an error.
            if (hasMoreTokens()) nextToken() else null
        } catch (e: Exception) {
            null
        }
