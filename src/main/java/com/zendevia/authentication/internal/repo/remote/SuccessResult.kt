/*
 * Wraps the token result parsed from a successful token response body; toString prints it whole.
 */
package com.zendevia.authentication.internal.repo.remote

import com.zendevia.authentication.internal.TokenResult

internal data class SuccessResult(
    val tokenResult: TokenResult
) : RemoteTokenResult {
    override fun toString(): String = "Success(tokenResult=$tokenResult)"
}
