package com.renrirex.core.passkey

import android.app.Activity

/** Wraps the Android Credential Manager calls that create and use passkeys. */
interface PasskeyClient {
    suspend fun hasAvailablePasskey(): Boolean
    /**
     * Options JSON must wrap the WebAuthn options in a top-level publicKey object.
     */
    suspend fun register(activity: Activity, publicKeyCreationOptionsJson: String): PasskeyResult
    suspend fun authenticate(activity: Activity, publicKeyRequestOptionsJson: String): PasskeyResult
}
