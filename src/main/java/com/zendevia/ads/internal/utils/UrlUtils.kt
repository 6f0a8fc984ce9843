/*
 * Appends params to a URL as &key=value pairs, URL-encoding only the values in UTF-8; a null or
 * empty map returns the URL unchanged.
 */
package com.zendevia.ads.internal.utils

import java.net.URLEncoder

fun String.appendParams(params: Map<String, String>?): String {
    if (params.isNullOrEmpty()) {
        return this
    }

    val queryString = params.entries.joinToString("&") { (key, value) ->
        val encodedValue = URLEncoder.encode(value, "UTF-8")
        "$key=$encodedValue"
    }

    return if (queryString.isEmpty()) {
        this
    } else {
        "$this&$queryString"
    }
}
