/*
 * Backend error used when an SSLException ends a request; as a BackendRequestException it is
 * retried.
 */
package io.dravoza.dna.core.http.circuitbreaker

import javax.net.ssl.SSLException

internal class BackendSslException(
    title: String = "Unable to establish a connection with Dravoza backend due to SSL Issues",
    message: String? = null,
    e: SSLException? = null
) : BackendRequestException(title, message, e)
