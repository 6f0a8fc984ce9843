/*
 * Backend request error for a response that arrived without a body, with a default title.
 */
package io.dravoza.dna.core.http.circuitbreaker

class MissingResponseBodyException (
    title: String = "Missing response body",
    message: String? = null) : BackendRequestException(title, message)
