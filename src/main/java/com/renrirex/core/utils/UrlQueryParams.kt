/*
 * Rewrites a URL's query so that one parameter appears once with a new value, while other
 * parameters stay; the web-view helper applies this with a fixed flag.
 */
package com.renrirex.core.utils

import android.net.Uri

fun appendWebViewQueryParam(url: String): String {
    return appendOrReplaceQueryParameter(url, WebViewQueryParamKey, WebViewQueryParamValue)
}

fun appendOrReplaceQueryParameter(
    url: String,
    key: String,
    value: String,
): String {
    // If parsing fails, the URL is returned unchanged.
    val parsedUri = runCatching { Uri.parse(url) }.getOrNull() ?: return url
    val builder =
        parsedUri
            .buildUpon()
            .clearQuery()
    // Copies every other parameter back in its original order and drops every value of the key,
    // whatever its case, so the new pair ends up last.
    parsedUri.queryParameterNames.forEach { name ->
        if (!name.equals(key, ignoreCase = true)) {
            parsedUri.getQueryParameters(name).forEach { existingValue ->
                builder.appendQueryParameter(name, existingValue)
            }
        }
    }
    builder.appendQueryParameter(key, value)
    return builder.build().toString()
}

private const val WebViewQueryParamKey = "webview"
private const val WebViewQueryParamValue = "true"
