/*
 * Pairs a flow id and action URL with passkey creation options kept as a raw JSON string.
 */
package com.renrirex.data.service

data class GbnIdentityPasskeyRegistrationChallenge(
        val flowId: String,
        val actionUrl: String,
        val createOptionsJson: String
)
