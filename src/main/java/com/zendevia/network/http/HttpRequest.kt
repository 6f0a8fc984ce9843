/*
 * Describes one HTTP call as a value whose fields can only be set from inside the class. Builder
 * collects the endpoint, method, headers, query parameters, body and flags, and build copies them
 * onto a new HttpRequest. A client then calls getFinalUrl with its base URL to get the address to
 * open, with any query string appended. It reads the other fields to configure the connection.
 */
package com.zendevia.network.http

import java.net.URLEncoder

class HttpRequest {
    /**
     * Relative path that is appended to the client's base URL; when it is empty, fullUrl is used
     * instead.
     */
    var endPoint: String = ""
        private set
    var headers: HashMap<String, String> = hashMapOf()
        private set
    var parameters: HashMap<String, String> = hashMapOf()
        private set
    var useCache: Boolean = false
        private set
    var body: String = ""
        private set
    var method: Method = Method.GET
        private set
    /**
     * Absolute URL, used only when endPoint is empty.
     */
    var fullUrl: String = ""
        private set
    var bodyMediaType: String = ""
        private set
    /**
     * Copied by the client onto the connection's doOutput flag.
     */
    var doOutput: Boolean = false
        private set

    enum class Method {GET, POST}

    /**
     * endPoint is fixed when the builder is created. Every setter returns this builder so calls
     * can be chained, and a later call replaces the value from an earlier one.
     */
    class Builder(private val endPoint: String) {
        private var headers: HashMap<String, String> = hashMapOf()
        private var parameters: HashMap<String, String> = hashMapOf()
        private var useCache: Boolean = false
        private var body: String = ""
        private var method: Method = Method.GET
        private var fullUrl: String = ""
        private var bodyMediaType: String = ""
        private var doOutput: Boolean = false

        /**
         * Merges into the parameters collected so far; if a key repeats, the last value given is
         * kept.
         */
        fun queryParameters(queryParameters: Map<String, String>) = apply {
            queryParameters.forEach { entry -> parameters[entry.key] = entry.value }
        }

        /**
         * Merges like queryParameters, so if a header name repeats, its last value wins.
         */
        fun headers(headers: Map<String, String>) = apply {
            headers.forEach { entry -> this.headers[entry.key] = entry.value }
        }

        fun method(method: Method) = apply { this.method = method }

        fun useCache(useCache: Boolean) = apply { this.useCache = useCache }

        fun body(body: String) = apply { this.body = body }

        fun fullUrl(fullUrl: String) = apply { this.fullUrl = fullUrl }

        fun bodyMediaType(bodyMediaType: String) = apply { this.bodyMediaType = bodyMediaType }

        fun doOutput(doOutput: Boolean) = apply { this.doOutput = doOutput }

        fun build(): HttpRequest {
            val httpRequest = HttpRequest()
            httpRequest.endPoint = endPoint
            httpRequest.body = body
            httpRequest.headers = headers
            httpRequest.parameters = parameters
            httpRequest.useCache = useCache
            httpRequest.method = method
            httpRequest.fullUrl = fullUrl
            httpRequest.bodyMediaType = bodyMediaType
            httpRequest.doOutput = doOutput
            return httpRequest
        }
    }

    /**
     * Appends '?' and the query string only when there is at least one parameter, so a request
     * without parameters keeps its URL unchanged.
     */
    private fun addParams(str: String): String {
        val params = getQueryParametersString()

        return if (params.isNotEmpty()) {
            "$str?$params"
        } else str
    }

    private fun getQueryParametersString(): String {
        if (parameters.isEmpty()) {
            return String()
        }

        // Pairs are joined with '&' in the map's iteration order, and each value is form-encoded
        // as UTF-8, so the value "a b" for key q becomes q=a+b.
        return parameters.entries.joinToString(
            separator = "&",
            transform = { "${it.key}=${URLEncoder.encode(it.value, UTF_8)}" }
        )
    }

    @Throws(IllegalStateException::class)
    fun getFinalUrl(baseUrl: String): String {
        // endPoint wins over fullUrl when both are set. For base URL B, endPoint /items and
        // parameter q = "a b", the result is B/items?q=a+b. If both are empty, an exception is
        // thrown.
        var finalUrl = when {
            endPoint.isEmpty() && fullUrl.isEmpty() -> throw IllegalStateException("The full url and the end point are both empty")
            endPoint.isEmpty() -> fullUrl
            else -> baseUrl + endPoint
        }

        finalUrl = addParams(finalUrl)

        return finalUrl
    }

    /**
     * fullUrl and doOutput are not included in this text.
     */
    override fun toString(): String {
        return "HttpRequest(endPoint='$endPoint', headers=$headers, parameters=$parameters, useCache=$useCache, body='$body', method=$method, bodyMediaType='$bodyMediaType')"
    }

    companion object {
        private const val UTF_8 = "UTF-8"
    }
}
