/*
 * String helpers for copying slices, finding line starts, lenient JSON parsing, wrapping text in a
 * WebRTC data channel buffer and trimming path slashes.
 */
package io.dravoza.dna.core.utils

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets

import org.json.JSONObject
import org.webrtc.DataChannel

internal fun String.copyInto(stringBuilder: StringBuilder,
                             startIndex: Int,
                             endIndex: Int = length) {
     // An empty or reversed range appends nothing, so substring never throws here.
     if(endIndex - startIndex < 1) return
     stringBuilder.append(substring(startIndex, endIndex))
}

/**
 * Returns the index just past the next newline, or length if none follows. For example, "a\nb"
 * from 0 gives 2, and "ab" from 0 also gives 2.
 */
internal fun String.startIndexOfNextLine(startIndex: Int): Int {
    var index: Int = startIndex
    while (index < length - 1 && this[index] != '\n') {
        index += 1
    }
    index += 1
    return index
}

/**
 * Null, blank or unparsable text gives an empty JSONObject instead of an exception.
 */
internal fun String?.toJsonObject(): JSONObject {
    return try {
        if (this == null || this.isBlank()) {
            JSONObject()
        } else {
            JSONObject(this)
        }
    } catch (e: Exception) {
        JSONObject()
    }
}

fun String.toWebRtcBuffer(): DataChannel.Buffer {
    // false marks the buffer as text, not binary.
    return ByteBuffer.wrap(toByteArray(StandardCharsets.UTF_8)).let { DataChannel.Buffer(it, false) }
}

/**
 * A path without its leading and trailing slashes, ready for addPathSegments.
 */
internal fun String.clearPathSegments(): String = trim('/')
