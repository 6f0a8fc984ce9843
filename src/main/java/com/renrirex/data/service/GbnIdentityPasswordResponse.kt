/*
 * Carries an email, name parts, status, token and uid, each null unless supplied.
 */
package com.renrirex.data.service

data class GbnIdentityPasswordResponse(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val status: String? = null,
    val token: String? = null,
    val uid: String? = null
)
