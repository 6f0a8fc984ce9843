/*
 * Converts player layout states to tracking names and hashes strings to lowercase SHA-256 hex. The
 * TrackingUtils object delegates to the private top-level wrappers.
 */
package com.zendevia.datatracking.internal.utility

import com.zendevia.player.player.layout.VideoPlayerLayoutState
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * AUTO_PLAY has no name and yields null.
 */
internal fun VideoPlayerLayoutState.toStateName(): String? = when (this) {
    VideoPlayerLayoutState.AUTO_PLAY -> null
    VideoPlayerLayoutState.MINIMIZED -> "minimized"
    VideoPlayerLayoutState.FULL_SCREEN -> "fullscreen"
    VideoPlayerLayoutState.DEFAULT -> "default"
}

/**
 * Each byte is formatted as two lowercase hex digits, for example -1 as "ff", so the result is
 * always 64 characters.
 */
internal fun String.sha256Hex(): String = try {
    MessageDigest
        .getInstance("SHA-256")
        .digest(toByteArray())
        .fold(StringBuilder()) { sb, it -> sb.append("%02x".format(it)) }
        .toString()
} catch (e: NoSuchAlgorithmException) {
    throw RuntimeException(e)
}

private fun stateName(state: VideoPlayerLayoutState) = state.toStateName()

private fun hex(text: String) = text.sha256Hex()

internal object TrackingUtils {
    // Without this name, the JVM signature of this method would clash with the member extension
    // below, since both take one VideoPlayerLayoutState.
    @JvmName("stateNameOf")
    fun toStateName(state: VideoPlayerLayoutState): String? = stateName(state)

    fun VideoPlayerLayoutState.toStateName(): String? = stateName(this)

    fun sha256Hex(text: String): String = hex(text)
}
