/*
 * Holds one access grant decoded from JSON, tying a user to a resource.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Non-null fields must appear in the JSON; the Any? fields keep whatever JSON value arrives
 * untyped.
 */
@JsonClass(generateAdapter = true)
data class Access(
    @Json(name = "access_id")
    val accessId: String,
    @Json(name = "can_revoke_access")
    val canRevokeAccess: Boolean,
    @Json(name = "custom_data")
    val customData: Any?,
    @Json(name = "granted")
    val granted: Boolean,
    @Json(name = "parent_access_id")
    val parentAccessId: Any?,
    @Json(name = "resource")
    val resource: Resource,
    @Json(name = "start_date")
    val startDate: Int,
    @Json(name = "user")
    val user: User
)
