/*
 * Uses the domain alias as the content id when one is given; otherwise derives it from the
 * manifest URL.
 */
package io.dravoza.dna.core.stream

import okhttp3.HttpUrl

fun generateDefaultContentId(manifestUrl: HttpUrl, domainAlias: String?): String =
    if (domainAlias == null)
        /**
         * The port is kept unless it is 80 or 443, so host a.b, port 8080 and path /x give
         * a.b:8080/x.
         */
        if (manifestUrl.port !in listOf(80, 443))
            "${manifestUrl.host}:${manifestUrl.port}${manifestUrl.encodedPath}"
        else
            "${manifestUrl.host}${manifestUrl.encodedPath}"
    else domainAlias
