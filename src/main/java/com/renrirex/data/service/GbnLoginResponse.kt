/*
 * Login result carrying both tokens, the token type, expiresIn and the user.
 */
package com.renrirex.data.service

data class GbnLoginResponse(
    val message: String?,
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresIn: Long,
    val user: GbnLoginUser
)
