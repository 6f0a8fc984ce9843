/*
 * Contract for a suspending, Context-based sign-in that returns a GoogleSignInResult.
 */
package com.galvanex.authentication.infrastructure.google

import android.content.Context

interface GoogleAuthClient {
    suspend fun signIn(context: Context): GoogleSignInResult
}
