/*
 * A saved passkey's id, with an optional display name and the time it was added.
 */
package com.renrirex.domain.models.passkey

data class PasskeyCredential(
    val credentialId: String,
    val displayName: String?,
    val addedAt: String?,
)
