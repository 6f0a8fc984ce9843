// Stand-in for the device's credential provider (the credential service or password manager that
// Credential Manager reaches, with the Google accounts signed in on the device; part of the device,
// not rebuilt). androidx.credentials finds it, as it
// finds an OEM provider, through a service whose androidx.credentials.CREDENTIAL_PROVIDER_KEY
// meta-data names this class (a test installs that service in the package manager). It keeps the
// passkeys it creates (an EC P-256 key pair per relying party and user) and answers a creation with
// the registration response (credential id, public key, client data) and a sign-in with an
// assertion that the passkey's private key signs; with no passkey for the relying party it answers
// that there is no credential. A Sign in with Google request is answered with the Google ID token
// of the device's Google account (a token the identity stand-in issued), or no credential.
package com.renrirex.standin

import android.content.Context
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CreatePublicKeyCredentialRequest
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialNoCreateOptionException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.util.Base64
import java.util.concurrent.Executor
import org.json.JSONObject

class DeviceCredentialProvider(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {
    class Passkey(val id: String, val rpId: String, val userHandle: String, val keys: KeyPair)

    class GoogleAccount(val email: String, val givenName: String, val familyName: String, val idToken: String)

    companion object {
        /** The passkeys on this device. */
        val passkeys = mutableListOf<Passkey>()

        /** The Google account signed in on this device, if any. */
        var googleAccount: GoogleAccount? = null

        private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

        private fun clientData(type: String, challenge: String) =
            JSONObject().put("type", type).put("challenge", challenge).put("origin", "android:apk-key-hash:device").toString().toByteArray()
    }

    override fun isAvailableOnDevice() = true

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) {
        val options = JSONObject((request as? CreatePublicKeyCredentialRequest ?: return executor.execute {
            callback.onError(CreateCredentialNoCreateOptionException())
        }).requestJson)
        val keys = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()
        val passkey = Passkey(b64(ByteArray(16).also(SecureRandom()::nextBytes)), options.getJSONObject("rp").getString("id"),
            options.getJSONObject("user").getString("id"), keys).also { passkeys += it }
        val response = JSONObject().put("id", passkey.id).put("rawId", passkey.id).put("type", "public-key")
            .put("response", JSONObject().put("clientDataJSON", b64(clientData("webauthn.create", options.getString("challenge"))))
                .put("publicKey", b64(keys.public.encoded)).put("publicKeyAlgorithm", -7))
        executor.execute { callback.onResult(CreatePublicKeyCredentialResponse(response.toString())) }
    }

    /** Signs the relying party's challenge with the last passkey made for it (authenticator data, then the client data's hash). */
    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        if (request.credentialOptions.any { it is GetSignInWithGoogleOption }) return executor.execute {
            googleAccount?.let {
                callback.onResult(GetCredentialResponse(GoogleIdTokenCredential.Builder().setId(it.email).setIdToken(it.idToken)
                    .setGivenName(it.givenName).setFamilyName(it.familyName).setDisplayName("${it.givenName} ${it.familyName}").build()))
            } ?: callback.onError(NoCredentialException())
        }
        val options = request.credentialOptions.filterIsInstance<GetPublicKeyCredentialOption>().firstOrNull()?.let { JSONObject(it.requestJson) }
        val passkey = passkeys.lastOrNull { it.rpId == options?.optString("rpId") }
            ?: return executor.execute { callback.onError(NoCredentialException()) }
        val clientData = clientData("webauthn.get", options!!.getString("challenge"))
        val authenticatorData = MessageDigest.getInstance("SHA-256").digest(passkey.rpId.toByteArray()) + byteArrayOf(0x05, 0, 0, 0, 0)
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(passkey.keys.private)
            update(authenticatorData + MessageDigest.getInstance("SHA-256").digest(clientData))
            sign()
        }
        val response = JSONObject().put("id", passkey.id).put("rawId", passkey.id).put("type", "public-key")
            .put("response", JSONObject().put("clientDataJSON", b64(clientData)).put("authenticatorData", b64(authenticatorData))
                .put("signature", b64(signature)).put("userHandle", passkey.userHandle))
        executor.execute { callback.onResult(GetCredentialResponse(PublicKeyCredential(response.toString()))) }
    }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }
}
