/*
 * Serializes token lookups through one Mutex, so concurrent callers never run the repository's
 * check-and-fetch at the same time; when the repository returns null, callers get
 * Token.invalidToken instead.
 */
package com.zendevia.authentication.internal

import com.zendevia.authentication.Authenticator
import com.zendevia.authentication.Token
import com.zendevia.authentication.internal.repo.TokenRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class TokenAuthenticator(
    private val tokenRepository: TokenRepository
) : Authenticator {

    private val mutex = Mutex()

    override suspend fun getRefreshedToken(): Token {
        mutex.withLock { // We lock before mutating
            return tokenRepository.getValidToken() ?: Token.invalidToken
        }
    }
}
