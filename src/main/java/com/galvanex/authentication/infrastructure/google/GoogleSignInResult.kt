/*
 * The three outcomes of a sign-in: Success with the ID token, email and names; Failure with a
 * message; or user cancellation.
 */
package com.galvanex.authentication.infrastructure.google

sealed interface GoogleSignInResult {
    data class Success(
        val idToken: String,
        val email: String,
        val firstName: String,
        val lastName: String,
    ) : GoogleSignInResult

    data class Failure(
        val message: String,
    ) : GoogleSignInResult

    data object Cancelled : GoogleSignInResult
}
