/*
 * Wraps exactly one User, whose own fields may all be null.
 */
package com.renrirex.domain.models

data class UserAccount(
    val user: User
)
