/*
 * Character checks on manifest text, used by the processors. Most of them compare characters one
 * by one at a given index, so no substring is created. isVodManifest looks only at the end of the
 * text, and isLiveManifest is its negation.
 */
package io.dravoza.dna.core.stream.hls

/**
 * True when "#EXT-X-START:" begins at start; the guard needs all 13 characters to fit before any
 * is read.
 */
internal fun String.isLatencyTagAtPosition(start: Int): Boolean =
    start + "#EXT-X-START:".length <= length &&
            this[start] == '#' &&
            this[start + 1] == 'E' &&
            this[start + 2] == 'X' &&
            this[start + 3] == 'T' &&
            this[start + 4] == '-' &&
            this[start + 5] == 'X' &&
            this[start + 6] == '-' &&
            this[start + 7] == 'S' &&
            this[start + 8] == 'T' &&
            this[start + 9] == 'A' &&
            this[start + 10] == 'R' &&
            this[start + 11] == 'T' &&
            this[start + 12] == ':'

/**
 * True when "#EXTINF" begins at start; only the prefix is matched, so the colon and the duration
 * after it are not checked.
 */
internal fun String.isSegmentTagAtPosition(start: Int): Boolean =
    start + "#EXTINF".length <= length &&
            this[start] == '#' &&
            this[start + 1] == 'E' &&
            this[start + 2] == 'X' &&
            this[start + 3] == 'T' &&
            this[start + 4] == 'I' &&
            this[start + 5] == 'N' &&
            this[start + 6] == 'F'

/**
 * True when the text ends with "#EXT-X-ENDLIST", optionally followed by one "\n" or "\r\n"; any
 * other trailing text, such as a second newline, makes it false.
 */
internal fun String.isVodManifest(): Boolean {
    if (length < "#EXT-X-ENDLIST\n".length) return false

    var endlistEndIndex = length - 1

    // For "...#EXT-X-ENDLIST\r\n" of length L, the index moves from L - 1 to L - 3, which is the
    // final 'T'.
    if (this[endlistEndIndex] == '\n') {
        if (this[endlistEndIndex - 1] == '\r') {
            endlistEndIndex -= 2
        } else {
            endlistEndIndex -= 1
        }
    }

    return this[endlistEndIndex - 13] == '#' &&
            this[endlistEndIndex - 12] == 'E' &&
            this[endlistEndIndex - 11] == 'X' &&
            this[endlistEndIndex - 10] == 'T' &&
            this[endlistEndIndex - 9] == '-' &&
            this[endlistEndIndex - 8] == 'X' &&
            this[endlistEndIndex - 7] == '-' &&
            this[endlistEndIndex - 6] == 'E' &&
            this[endlistEndIndex - 5] == 'N' &&
            this[endlistEndIndex - 4] == 'D' &&
            this[endlistEndIndex - 3] == 'L' &&
            this[endlistEndIndex - 2] == 'I' &&
            this[endlistEndIndex - 1] == 'S' &&
            this[endlistEndIndex] == 'T'
}

/**
 * Any manifest that lacks the trailing end tag counts as live.
 */
internal fun String.isLiveManifest(): Boolean = !isVodManifest()

internal fun String.httpOrHttps(index: Int): Boolean {
    if (index + "https://".length > length) return false
    if (this[index] != 'h' ||
        this[index + 1] != 't' ||
        this[index + 2] != 't' ||
        this[index + 3] != 'p'
    ) return false
    if (this[index + 4] == 's') {
        return this[index + 5] == ':' &&
                this[index + 6] == '/' &&
                this[index + 7] == '/'
    }
    if (this[index + 4] == ':') {
        return this[index + 5] == '/' && this[index + 6] == '/'
    }
    return false
}
