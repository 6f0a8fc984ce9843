/*
 * Carries an authentication result: a required session token, optional Piano tokens and expiry,
 * the user, and account-linking details.
 */
package com.renrirex.data.service

/**
 * Only sessionToken, user, linkFlowId, linkingEmail and availableMethods are non-null; the Piano
 * fields and sessionTokenExpiresAt may be null.
 */
data class GbnIdentityAuthResponse(
        val sessionToken: String,
        val pianoAccessToken: String?,
        val pianoRefreshToken: String?,
        val sessionTokenExpiresAt: String?,
        val pianoUserId: String?,
        val user: GbnIdentityUser,
        val linkFlowId: String,
        val linkingEmail: String,
        val availableMethods: List<String>
)
