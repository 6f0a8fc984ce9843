package com.renrirex.domain.models

/**
 * IDs the user follows, grouped by category.
 */
data class GbnUserPreferences(
    val shows: Set<Long> = emptySet(),
    val topics: Set<Long> = emptySet(),
    val presenters: Set<Long> = emptySet(),
)
