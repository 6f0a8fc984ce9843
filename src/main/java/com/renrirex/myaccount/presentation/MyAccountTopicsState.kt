/*
 * Keeps an immutable snapshot of three item lists, a selected-id set for each, and loading flags,
 * and maps each TopicTab to its list and set. Selection changes return a copy through
 * withSelectedIdsFor.
 */
package com.renrirex.myaccount.presentation

import com.renrirex.domain.models.OnboardingPersonalizationItem

data class MyAccountTopicsState(
    val topics: List<OnboardingPersonalizationItem> = emptyList(),
    val presenters: List<OnboardingPersonalizationItem> = emptyList(),
    val shows: List<OnboardingPersonalizationItem> = emptyList(),
    val selectedTopicIds: Set<Long> = emptySet(),
    val selectedPresenterIds: Set<Long> = emptySet(),
    val selectedShowIds: Set<Long> = emptySet(),
    val pendingItemIds: Set<Long> = emptySet(),
    val failedItemIds: Set<Long> = emptySet(),
    val selectedTab: TopicTab = TopicTab.SHOWS,
    val isLoading: Boolean = true,
    val hasError: Boolean = false,
) {
    fun itemsForSelectedTab(): List<OnboardingPersonalizationItem> =
        itemsFor(selectedTab)

    /**
     * SECTIONS pairs with topics, matching selectedIdsFor and withSelectedIdsFor, so that tab
     * lists topics and reads selectedTopicIds.
     */
    fun itemsFor(tab: TopicTab): List<OnboardingPersonalizationItem> = when (tab) {
        TopicTab.SHOWS -> shows
        TopicTab.SECTIONS -> topics
        TopicTab.PRESENTERS -> presenters
    }

    fun selectedIdsFor(tab: TopicTab): Set<Long> = when (tab) {
        TopicTab.SHOWS -> selectedShowIds
        TopicTab.SECTIONS -> selectedTopicIds
        TopicTab.PRESENTERS -> selectedPresenterIds
    }

    /**
     * Returns a copy; the other two tabs' selections are left unchanged.
     */
    fun withSelectedIdsFor(tab: TopicTab, selectedIds: Set<Long>): MyAccountTopicsState =
        when (tab) {
            TopicTab.SHOWS -> copy(selectedShowIds = selectedIds)
            TopicTab.SECTIONS -> copy(selectedTopicIds = selectedIds)
            TopicTab.PRESENTERS -> copy(selectedPresenterIds = selectedIds)
        }

    /**
     * Only the current tab's set is checked, so an id selected under SHOWS reads false while
     * PRESENTERS is selected.
     */
    fun isSelected(itemId: Long): Boolean = itemId in selectedIdsFor(selectedTab)
}
