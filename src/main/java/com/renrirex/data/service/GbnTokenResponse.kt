/*
 * Value holder for four non-null token fields, with expiresIn kept as a Long.
 */
package com.renrirex.data.service

data class GbnTokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresIn: Long,
)
