/*
 * Header-name constants and OkHttp Response helpers that read the body as trimmed text or JSON,
 * turning missing, blank or unparsable bodies into circuit-breaker exceptions.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.http.circuitbreaker.MissingResponseBodyException
import okhttp3.Response
import org.json.JSONObject

const val STATUS = "status"
const val TRANSFER_ENCODING = "transfer-encoding"
const val CONTENT_ENCODING = "content-encoding"
const val CONTENT_TYPE = "content-type"
const val CONTENT_LENGTH = "content-length"
const val CONNECTION = "connection"
const val DATE = "date"
const val LOCATION = "location"
const val REDIRECT_STATUS = 302

fun Response.contentType(): String? = header(CONTENT_TYPE)
/**
 * A missing content-length gives -1, and a non-numeric one throws NumberFormatException.
 */
fun Response.contentLength(): Long = header(CONTENT_LENGTH)?.toLong() ?: -1

inline fun <T> Response.loadBodyJson(block: (JSONObject) -> T): T {
    // The body is read before the try, so missing or blank body errors pass through unwrapped, and
    // only parsing and block failures become InvalidResponseBodyException.
    val string = loadBodyString()
    try {
        return block(JSONObject(string))
    } catch (e: Exception) {
        throw InvalidResponseBodyException(e = e, message = "$this, body=$string")
    }
}

fun Response.loadBodyString(): String {
    val string = body
        ?.string()
        ?.trim()
        ?: throw MissingResponseBodyException(message = this.toString())
    if (string.isBlank()) {
        throw InvalidResponseBodyException("$this, body=$string")
    }
    return string
}
