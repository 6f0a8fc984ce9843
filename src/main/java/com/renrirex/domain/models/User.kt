/*
 * All fields default to null, so User() is valid.
 */
package com.renrirex.domain.models

data class User(
    val userName: UserName? = null,
    val email: String? = null,
    val userId: String? = null,
    val gbn_id: String? = null,
    val pianoUserId: String? = null
)
