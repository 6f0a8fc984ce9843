/*
 * Membership state, in which the active plan may be null next to the full list of plans.
 */
package com.renrirex.domain.models

data class Membership(
    val activePlan: MembershipPlan?,
    val allPlans: List<MembershipPlan>,
    val otherSubscriptions: List<Any>,
    val isMember: Boolean,
    val planTier: String?,
)
