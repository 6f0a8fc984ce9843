package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Represents both the active membership and each entry in the allPlans[] list.
 */
@JsonClass(generateAdapter = true)
data class GbnMembershipPlan(
    @Json(name = "subscriptionId") val subscriptionId: String? = null,

    @Json(name = "rid") val rid: String? = null,
    @Json(name = "planCode") val planCode: String? = null,
    @Json(name = "tier") val tier: String? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "category") val category: String? = null,
    @Json(name = "platform") val platform: String? = null,
    @Json(name = "source") val source: String? = null,

    @Json(name = "status") val status: String? = null,

    @Json(name = "cancelAtPeriodEnd") val cancelAtPeriodEnd: Boolean? = null,

    @Json(name = "startedAt") val startedAt: String? = null,
    @Json(name = "renewalDate") val renewalDate: String? = null,
    @Json(name = "cancelledAt") val cancelledAt: String? = null,
    @Json(name = "accessEndsAt") val accessEndsAt: String? = null,
    @Json(name = "updatedAt") val updatedAt: String? = null
)
