/*
 * Holds the membership data that Moshi parses: one active plan plus the full plan list, both as
 * GbnMembershipPlan.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field defaults to null, so an absent key parses as null; otherSubscriptions has no element
 * type and stays List<Any>.
 */
@JsonClass(generateAdapter = true)
data class GbnMembershipResponseData(
    @Json(name = "activePlan") val activePlan: GbnMembershipPlan? = null,

    @Json(name = "allPlans") val allPlans: List<GbnMembershipPlan>? = null,

    @Json(name = "otherSubscriptions") val otherSubscriptions: List<Any>? = null,

    @Json(name = "isMember") val isMember: Boolean? = null,

    @Json(name = "planTier") val planTier: String? = null
)
