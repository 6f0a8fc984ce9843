/*
 * Input sent to a flow: a required method plus optional identifier, password and passkey fields.
 */
package com.renrirex.data.service

/**
 * Every field except method defaults to null, so callers pass only the fields that apply.
 */
data class GbnIdentityFlowSubmission(
        val method: String,
        val identifier: String? = null,
        val password: String? = null,
        val passkeyLogin: String? = null,
        val passkeySettingsRegister: String? = null,
        val passkeyRemove: String? = null
)
