package com.renrirex.data.service

/**
 * Wrapper around the current user's profile ([GbnUserMe]).
 */
data class GbnUserMeResponse(
    val user: GbnUserMe,
)
