/*
 * Sorts show items so titles matching a fixed list of regex rules come first, ranked by the
 * earliest rule that matches, with unmatched titles after them; ties fall back to case-insensitive
 * title order.
 */
package com.renrirex.onboarding.presentation

import com.renrirex.domain.models.OnboardingPersonalizationItem

/** Rules for which shows should sort first; a lower rule index wins. */
private val showTitlePriorityRules: List<Regex> = listOf(
    Regex("Dewbs", RegexOption.IGNORE_CASE),
    Regex("Patrick(\\s+Christys)?", RegexOption.IGNORE_CASE),
    Regex("\\bFarage\\b", RegexOption.IGNORE_CASE),
    Regex("Breakfast.*(Eamonn.*Ellie|Ellie.*Eamonn)", RegexOption.IGNORE_CASE),
    Regex("Daubney", RegexOption.IGNORE_CASE),
    Regex("Jacob", RegexOption.IGNORE_CASE),
    Regex("Good\\s+Afternoon|Afternoon\\s+Britain", RegexOption.IGNORE_CASE),
)

/**
 * Equals the rule count, so every unmatched title ranks after every matched one.
 */
private val unprioritizedSortBase: Int = showTitlePriorityRules.size

/** Orders shows: priority matches first (rule order), then alphabetically by title. */
fun List<OnboardingPersonalizationItem>.sortedOnboardingShows(): List<OnboardingPersonalizationItem> {
    fun priorityFor(title: String): Int {
        val t = title.trim()
        // The first matching rule wins: a title containing both "Farage" and "Jacob" ranks 2, not
        // 5.
        val idx = showTitlePriorityRules.indexOfFirst { it.containsMatchIn(t) }
        return if (idx >= 0) idx else unprioritizedSortBase
    }

    // The sort is stable, so items with equal rank and equal lowercased title keep their input
    // order.
    return sortedWith(
        compareBy<OnboardingPersonalizationItem> { priorityFor(it.title) }
            .thenBy { it.title.lowercase() },
    )
}
