/*
 * Rewrites one manifest line holding an absolute URL into its path and query plus a dnaOrigin
 * parameter carrying the encoded origin, keeping the original line ending.
 */
package io.dravoza.dna.core.stream.hls

import io.dravoza.dna.core.utils.AbsoluteUrl
import io.dravoza.dna.core.utils.copyInto

class AbsoluteUrlLineProcessor : LineProcessor {
    private val firstQueryParameter = "?dnaOrigin="
    private val newQueryParameter = "&dnaOrigin="

    /**
     * Scanning starts after start and stops at a newline or the end of text; the return value
     * index + 1 is where the next line begins.
     */
    override fun processLine(manifestStringBuilder: StringBuilder, manifest: String, start: Int): Int {
        var previousSlash = 0
        var urlStartIndex = -1
        var foundQuery = false
        var index = start
        while (true) {
            index++
            if (index >= manifest.length || manifest[index] == '\n') {
                break
            }
            when (manifest[index]) {
                '/' -> {
                    previousSlash++
                    if (previousSlash == 3) {
                        urlStartIndex = index
                    }
                }
                '?' -> {
                    if (urlStartIndex == -1) {
                        urlStartIndex = index
                    }
                    foundQuery = true
                }
            }
        }
        val urlEndIndex: Int
        val lineBreak: String
        // A trailing carriage return stays out of the URL and is written back as part of the line
        // break.
        if (manifest[index - 1] == '\r') {
            urlEndIndex = index - 1
            lineBreak = "\r\n"
        } else {
            urlEndIndex = index
            lineBreak = "\n"
        }
        if (urlStartIndex != -1) {
            // we copy the path and query of the url
            manifest.copyInto(manifestStringBuilder, urlStartIndex, urlEndIndex)

            // we append the origin as a query parameter, with '&' if the url already has a query or '?' otherwise
            manifestStringBuilder.append(if (foundQuery) newQueryParameter else firstQueryParameter)
            AbsoluteUrl.encodeWithStringBuilder(manifestStringBuilder, manifest, start, urlStartIndex)
        } else {
            // With no path or query the whole line is treated as the origin.
            manifestStringBuilder.append(firstQueryParameter)
            AbsoluteUrl.encodeWithStringBuilder(manifestStringBuilder, manifest, start, urlEndIndex)
        }
        manifestStringBuilder.append(lineBreak)
        return index + 1
    }
}
