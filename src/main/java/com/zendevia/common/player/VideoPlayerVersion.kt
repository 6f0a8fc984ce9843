/*
 * An internal enum with exactly two constants, V1 and V2, and no data.
 */
package com.zendevia.common.player

internal enum class VideoPlayerVersion {
    V1,
    V2
}
