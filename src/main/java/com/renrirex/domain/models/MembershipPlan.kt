/*
 * Holds one subscription record as immutable values.
 */
package com.renrirex.domain.models

/**
 * Every field is nullable, and timestamps such as renewalDate stay as unparsed strings.
 */
data class MembershipPlan(
    val subscriptionId: String?,
    val rid: String?,
    val planCode: String?,
    val tier: String?,
    val name: String?,
    val category: String?,
    val platform: String?,
    val source: String?,
    val status: String?,
    val cancelAtPeriodEnd: Boolean?,
    val startedAt: String?,
    val renewalDate: String?,
    val cancelledAt: String?,
    val accessEndsAt: String?,
    val updatedAt: String?
)
