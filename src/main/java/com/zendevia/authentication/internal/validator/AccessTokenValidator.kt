/*
 * Judges a token result usable while the current epoch time in milliseconds is strictly before its
 * access-token expiry timestamp; a null result is never valid.
 */
package com.zendevia.authentication.internal.validator

import com.zendevia.authentication.internal.TokenResult
import com.zendevia.authentication.internal.log.AuthLogger
import java.util.Calendar

internal class AccessTokenValidator(
    private val logger: AuthLogger
) : TokenValidator {
    override fun isValid(tokenResult: TokenResult?): Boolean {
        if (tokenResult != null) {
            val currentTime = Calendar.getInstance().time.time
            logger.v {
                "IsAccessTokenValid: ${currentTime < tokenResult.accessTokenExpireTimeStamp}" +
                        " - currentTime: $currentTime" +
                        " - accessTokenExpiresIn: ${tokenResult.accessTokenExpireTimeStamp}"
            }
            // The comparison is strict, so at the exact expiry millisecond the token already
            // counts as expired.
            if (currentTime < tokenResult.accessTokenExpireTimeStamp) {
                return true
            }
        }
        return false
    }
}
