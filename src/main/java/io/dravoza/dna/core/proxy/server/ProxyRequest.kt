package io.dravoza.dna.core.proxy.server

data class ProxyRequest(
        val protocolVersion: String,
        val method: Method,
        val uri: String,
        val headers: Map<String, String>,
        val queryParameterString: String? = null
) {
    override fun toString(): String {
        return "ProxyRequest(protocolVersion='$protocolVersion', method=$method, uri='$uri', headers=$headers, queryParameterString=$queryParameterString)"
    }
}
