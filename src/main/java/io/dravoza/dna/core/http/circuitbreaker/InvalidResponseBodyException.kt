/*
 * Backend error for an unusable response body; retried like other BackendRequestExceptions.
 */
package io.dravoza.dna.core.http.circuitbreaker

class InvalidResponseBodyException(
    title: String = "Invalid response body",
    message: String? = null,
    e: Exception? = null
) : BackendRequestException(title, message, e)
