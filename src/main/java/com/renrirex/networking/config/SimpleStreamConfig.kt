/*
 * Holds stream settings and turns them into a stream URL and per-request query parameters,
 * choosing the ad flag by membership.
 */
package com.renrirex.networking.config

data class SimpleStreamConfig(
    val baseUrl: String,
    val additionalQueryParams: String,
    val adQueryParam: String,
    val memberShowAd: Boolean,
    val nonMemberShowAd: Boolean,
    val isGvsSupported: Boolean,
) {
    fun streamUrl(type: String, id: String): String =
        "${baseUrl.trimEnd('/')}/streams/api/$type/stream/$id"

    fun queryParams(isMember: Boolean): Map<String, String> = buildMap {
        if (adQueryParam.isNotBlank()) {
            put(adQueryParam, (if (isMember) memberShowAd else nonMemberShowAd).toString())
        }
        // Pairs split on '&' and the first '='; later names overwrite earlier ones, so "&a=1&b&=x"
        // gives a="1", b="" and drops "=x".
        additionalQueryParams.trim()
            .removePrefix("&")
            .split('&')
            .filter(String::isNotBlank)
            .forEach { param ->
                val name = param.substringBefore('=')
                if (name.isNotBlank()) put(name, param.substringAfter('=', ""))
            }
    }
}
