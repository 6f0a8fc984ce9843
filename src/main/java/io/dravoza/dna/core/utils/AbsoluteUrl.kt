/*
 * Rewrites an absolute URL so its path comes first and its scheme and host follow,
 * percent-encoded, as the value of a dnaOrigin query parameter. reverseWithStringBuilder finds
 * where to cut and which separator to use, then calls encodeWithStringBuilder for the prefix.
 */
package io.dravoza.dna.core.utils

internal object AbsoluteUrl {

    const val DNA_REDIRECTION_QUERY = "dnaOrigin"
    private const val firstQueryParameter = "?$DNA_REDIRECTION_QUERY="
    private const val newQueryParameter = "&amp;$DNA_REDIRECTION_QUERY="

    private const val lookup: String   = "0123456789ABCDEF"

    /**
     * Digits, ASCII letters and ~ . - _ are copied as they are. Any other char becomes % plus two
     * uppercase hex digits taken from its low byte, e.g. ':' (0x3A) becomes %3A.
     */
    fun encodeWithStringBuilder(buff: java.lang.StringBuilder, baseUrl: String, start: Int, end: Int) {
        for (i in start until end) {
            val char = baseUrl[i]
            if (!('0'..'9').contains(char) && !('a'..'z').contains(char) && !('A'..'Z').contains(char) &&
                char != '~' && char != '.' && char != '-' && char != '_'
            ) {
                buff.append('%')
                buff.append(lookup[(char.toInt() and 240) shr 4])
                buff.append(lookup[char.toInt() and 15])
            }
            else {
                buff.append(char)
            }
        }
    }

    // Appends the part of the url from its third slash on, then the encoded scheme and host as a query parameter.
    fun reverseWithStringBuilder(buff: java.lang.StringBuilder, url: String, start: Int, end: Int) {
        var hostStartIndex: Int = 0
        var insertEncodedUrl: Boolean = true
        var numberOfSlashes = 0
        for (i in start until end) {
            if (url[i] == '/') {
                numberOfSlashes++
                if (numberOfSlashes == 3) {
                    hostStartIndex = i
                }
            }
            else if (url[i] == '?') {
                // Once a query exists, the parameter is joined with "&amp;" instead of "?".
                insertEncodedUrl = false
                break
            }
        }
        url.copyInto(buff, hostStartIndex, end)
        buff.append(if (insertEncodedUrl) firstQueryParameter else newQueryParameter)
        encodeWithStringBuilder(buff, url, start, hostStartIndex)
    }
}
