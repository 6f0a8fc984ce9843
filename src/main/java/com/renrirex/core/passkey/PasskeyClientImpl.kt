/*
 * Turns WebAuthn options JSON into Credential Manager create or get requests and maps the outcome
 * onto PasskeyResult. register and authenticate follow the same path: unwrap the nested
 * "publicKey" object, pass its JSON with the calling Activity to CredentialManager, and return the
 * response JSON on success. Every Exception is caught and sorted into cancellation, no credential,
 * or failure.
 */
package com.renrirex.core.passkey

import android.app.Activity
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.CreateCredentialCancellationException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.CreateCredentialProviderConfigurationException
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class PasskeyClientImpl @Inject constructor(
    private val credentialManager: CredentialManager,
) : PasskeyClient {
    /**
     * Returns true without consulting the credential manager.
     */
    override suspend fun hasAvailablePasskey(): Boolean = true

    override suspend fun register(activity: Activity, publicKeyCreationOptionsJson: String): PasskeyResult {
        return try {
            // The input must wrap the options in a "publicKey" object, so
            // {"publicKey":{"challenge":...}} becomes {"challenge":...}. Bad JSON or a missing key
            // throws JSONException, which the last handler turns into Failure.
            val options = JSONObject(publicKeyCreationOptionsJson)
                .getJSONObject("publicKey")
                .toString()
            val request = CreatePublicKeyCredentialRequest(
                requestJson = options,
            )
            // The cast assumes a public-key response; any other type throws ClassCastException,
            // which ends in the generic Failure.
            val response = credentialManager.createCredential(activity, request)
            as CreatePublicKeyCredentialResponse
            PasskeyResult.Success(response.registrationResponseJson)
        } catch (_: CreateCredentialCancellationException) {
            PasskeyResult.UserCancelled
        } catch (_: CreateCredentialNoCreateOptionException) {
            PasskeyResult.NoCredentialAvailable
        } catch (_: CreateCredentialProviderConfigurationException) {
            // A provider configuration problem is reported the same way as having no create
            // option, not as Failure.
            PasskeyResult.NoCredentialAvailable
        } catch (error: CreateCredentialException) {
            // This base-type handler must come after its subclasses above, or they would never
            // match; it uses the type string when there is no message.
            PasskeyResult.Failure(error.message ?: error.type)
        } catch (error: Exception) {
            PasskeyResult.Failure(error.message ?: "Unable to create a passkey.")
        }
    }

    override suspend fun authenticate(activity: Activity, publicKeyRequestOptionsJson: String): PasskeyResult {
        return try {
            val options = JSONObject(publicKeyRequestOptionsJson)
                .getJSONObject("publicKey")
                .toString()
            val request = GetCredentialRequest(
                credentialOptions = listOf(GetPublicKeyCredentialOption(requestJson = options)),
            )
            val result = credentialManager.getCredential(activity, request)
            // A credential of any other type fails the cast and becomes a generic Failure.
            val credential = result.credential as PublicKeyCredential
            PasskeyResult.Success(credential.authenticationResponseJson)
        } catch (_: GetCredentialCancellationException) {
            PasskeyResult.UserCancelled
        } catch (_: NoCredentialException) {
            PasskeyResult.NoCredentialAvailable
        } catch (error: GetCredentialException) {
            // Runs only for get errors other than cancellation and no credential, since those are
            // caught first.
            PasskeyResult.Failure(error.message ?: error.type)
        } catch (error: Exception) {
            PasskeyResult.Failure(error.message ?: "Unable to sign in with a passkey.")
        }
    }
}
