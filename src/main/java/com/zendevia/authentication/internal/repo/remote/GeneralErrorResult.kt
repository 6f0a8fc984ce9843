/*
 * Carries the HTTP status code and message of a failed token request whose status is anything but
 * 401.
 */
package com.zendevia.authentication.internal.repo.remote

/** Http request was not successful. */
internal data class GeneralErrorResult(
    val code: Int,
    val message: String
) : RemoteTokenResult {
    override fun toString(): String = "General(code=$code, message=$message)"
}
