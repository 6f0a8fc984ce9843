/*
 * Membership plan record in which every field is nullable, so any value may be absent.
 */
package com.renrirex.data.service

/**
 * Date fields stay unparsed strings here.
 */
data class GbnMembershipPlan(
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
