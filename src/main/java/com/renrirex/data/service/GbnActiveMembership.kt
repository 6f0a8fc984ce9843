/*
 * Plain data holder for a membership's id and name, both of which may be null.
 */
package com.renrirex.data.service

data class GbnActiveMembership(
    val id: String?,
    val name: String?
)
