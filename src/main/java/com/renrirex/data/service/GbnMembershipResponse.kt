/*
 * Value holder; of its five properties, only activePlan and planTier accept null.
 */
package com.renrirex.data.service

data class GbnMembershipResponse(
    val activePlan: GbnMembershipPlan?,
    val allPlans: List<GbnMembershipPlan>,
    val otherSubscriptions: List<Any?>,
    val isMember: Boolean,
    val planTier: String?,
)
