package io.dravoza.dna.core.context.loader

/**
 * Counters the backend keeps for this content and customer.
 */
data class BackendCounts(val contentActivated: Boolean, val usageQuotaReached: Boolean)
