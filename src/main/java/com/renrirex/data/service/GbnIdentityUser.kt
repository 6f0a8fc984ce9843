/*
 * Holds an identity user, where only email is required and personalName and pianoUserId default to
 * null.
 */
package com.renrirex.data.service

data class GbnIdentityUser(
    val id: String?,
    val gbn_id: String?,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val personalName: String? = null,
    val pianoUserId: String? = null
)
