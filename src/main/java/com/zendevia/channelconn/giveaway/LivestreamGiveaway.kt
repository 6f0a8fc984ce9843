/*
 * Holds one giveaway's settings as an immutable value; description and terms may be null.
 */
package com.zendevia.channelconn.giveaway

public data class LivestreamGiveaway(
    val id: String,
    val prompt: String,
    val description: String?,
    val giveawayCelebrationEmoji: String,
    val winnersCount: Int,
    val termsAndConditions: String?
)
