package com.renrirex.onboarding.presentation

import com.renrirex.domain.models.OnboardingPersonalizationItem

/** Preset picks that are always listed first; casing/synonyms match newsletter chip labels (e.g. Membership → Members only). */
private val newsletterTopicLabelOrder = listOf(
    "News",
    "Opinion",
    "Politics",
    "Royal",
    "Money",
    "Celebrity",
    "Tech",
    "Motoring",
    "Travel",
    "Sport",
    "Members only",
    "Diet",
    "Promotions",
)

private fun topicTitleToNewsletterLabel(apiTitle: String): String {
    val t = apiTitle.trim()
    // An API title of "Membership" takes the "Members only" slot. Every other title is compared as
    // given, trimmed.
    return if (t.equals("Membership", ignoreCase = true)) "Members only" else t
}

/** Reorders topics: fixed newsletter preset order first, then any remaining topics in API order. */
fun List<OnboardingPersonalizationItem>.sortedOnboardingTopicsByNewsletterOrder(): List<OnboardingPersonalizationItem> {
    if (isEmpty()) return this
    val originalIndexById = mapIndexed { index, item -> item.id to index }.toMap()
    val remaining = toMutableList()
    val prioritized = mutableListOf<OnboardingPersonalizationItem>()
    newsletterTopicLabelOrder.forEach { label ->
        val idx = remaining.indexOfFirst { topicTitleToNewsletterLabel(it.title).equals(label, ignoreCase = true) }
        if (idx >= 0) prioritized.add(remaining.removeAt(idx))
    }
    if (remaining.size > 1) {
        // Restores input position by id. Topics sharing an id get the same key and keep their
        // relative order.
        remaining.sortWith(compareBy { originalIndexById[it.id] ?: Int.MAX_VALUE })
    }
    return prioritized + remaining
}
