/*
 * Records whether access is granted for an rid, with nullable expireDate.
 */
package com.renrirex.domain.models

data class UserAccessMembership(
    val rid: String,
    val granted: Boolean,
    val expireDate: Long?
)
