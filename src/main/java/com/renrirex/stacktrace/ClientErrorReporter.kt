/*
 * The contract for sending a client error stack along with optional session and access tokens.
 */
package com.renrirex.stacktrace

interface ClientErrorReporter {
    suspend fun reportClientError(stack: String, sessionToken: String?, accessToken: String?)
}
