/*
 * Runs Sign in with Google through Credential Manager. Each call builds a fresh option and
 * request, waits for the user's choice, and parses the returned Google ID token credential into a
 * Success. Cancellation, parse errors and other credential errors become Cancelled or Failure
 * values rather than being thrown. No state is kept between calls.
 */
package com.galvanex.authentication.infrastructure.google

import android.content.Context

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import javax.inject.Inject

class GoogleAuthClientImpl @Inject constructor() : GoogleAuthClient {
    override suspend fun signIn(context: Context): GoogleSignInResult {
        // The option is keyed by the server client ID given to the builder.
        val googleIdOption =
            GetSignInWithGoogleOption
                .Builder(
                    "YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com",
                ).build()

        val request =
            GetCredentialRequest
                .Builder()
                .addCredentialOption(googleIdOption)
                .build()

        return try {
            val credentialManager = CredentialManager.create(context)
            val result = credentialManager.getCredential(context, request)
            val credential = result.credential
            // Only a CustomCredential of the Google ID token type can be parsed here; any other
            // credential kind ends as Failure.
            if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                val googleId = GoogleIdTokenCredential.createFrom(credential.data)
                // Fall back to splitting the display name when given/family names are missing.
                val firstName = googleId.givenName.takeUnless { it.isNullOrBlank() }
                    ?: googleId.displayName.orEmpty().substringBefore(" ")
                val lastName = googleId.familyName.takeUnless { it.isNullOrBlank() }
                    ?: googleId.displayName.orEmpty().substringAfter(" ", missingDelimiterValue = "")
                GoogleSignInResult.Success(
                    idToken = googleId.idToken,
                    email = googleId.id,
                    firstName = firstName,
                    lastName = lastName,
                )
            } else {
                GoogleSignInResult.Failure("Unexpected credential type returned by Google Sign-In.")
            }
        } catch (_: GetCredentialCancellationException) {
            GoogleSignInResult.Cancelled
        } catch (_: GoogleIdTokenParsingException) {
            GoogleSignInResult.Failure("Failed to parse Google credential.")
        } catch (exception: GetCredentialException) {
            GoogleSignInResult.Failure(exception.message ?: "Google Sign-In failed.")
        }
    }
}
