/*
 * Describes one segment fetch: its id, used as the callback key, plus the target URL and headers
 * passed to JavaScript.
 */
package io.dravoza.dna.core.binary

import okhttp3.HttpUrl

/**
 * @property id segment request identifier
 */
data class SegmentRequest(val id: String, val url: HttpUrl, val headers: Map<String, String>) {
    override fun toString(): String {
        return "SegmentRequest(id='$id', url=$url, headers=$headers)"
    }
}
