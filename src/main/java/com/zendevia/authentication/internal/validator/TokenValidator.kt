/*
 * A single-method check on a possibly null token result, usable as a lambda.
 */
package com.zendevia.authentication.internal.validator

import com.zendevia.authentication.internal.TokenResult

internal fun interface TokenValidator {
    fun isValid(tokenResult: TokenResult?): Boolean
}
