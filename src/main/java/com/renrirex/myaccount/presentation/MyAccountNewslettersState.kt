/*
 * Holds newsletter tag sets and flags, defaulting to loading with no tags or error.
 */
package com.renrirex.myaccount.presentation

data class MyAccountNewslettersState(
    val selectedTags: Set<String> = emptySet(),
    val pendingTags: Set<String> = emptySet(),
    val failedTags: Set<String> = emptySet(),
    val isLoading: Boolean = true,
    val hasError: Boolean = false,
)
