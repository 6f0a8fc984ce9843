/*
 * Each check returns true for any header name except its own one, Host or Accept-Encoding,
 * compared ignoring letter case.
 */
package io.dravoza.dna.core.utils

internal object HttpHeaderValidator {

    private const val HOST = "host"

    private const val ACCEPT_ENCODING = "accept-encoding"

    @JvmStatic
    fun isNotHost(headerName: String): Boolean {
        return !HOST.equals(headerName, true)
    }

    @JvmStatic
    fun isNotAcceptEncoding(headerName: String): Boolean {
        return !ACCEPT_ENCODING.equals(headerName, true)
    }
}
