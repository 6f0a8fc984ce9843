/*
 * Login user whose id is numeric, unlike the identity user's string id.
 */
package com.renrirex.data.service

data class GbnLoginUser(
    val id: Long,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val gbnUserId: String?,
    val createdAt: String?,
    val permissions: List<String>?
)
