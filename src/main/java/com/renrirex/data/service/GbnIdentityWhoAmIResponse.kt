/*
 * Wraps exactly one non-null identity user as the response body.
 */
package com.renrirex.data.service

data class GbnIdentityWhoAmIResponse(
    val user: GbnIdentityUser
)
