/*
 * Backs the account screen's newsletter and followed-topics sections, each kept in its own
 * StateFlow apart from the injected viewState. All other UI events go to the dispatcher. Load
 * methods fetch the newsletter tags for the user's email, or the topic, presenter and show items
 * together with favourites. Toggles are optimistic: state flips at once, the id enters a pending
 * set, and a launched coroutine persists the change and then either clears pending or rolls back
 * and marks the id failed. A pending id blocks further toggles of that item until its write
 * resolves.
 */
package com.renrirex.myaccount.presentation

import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.FavouriteList
import com.renrirex.domain.models.Favourites
import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.domain.models.OnboardingPersonalizationType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.FavouritesRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.usecases.GetUserEmailUseCase
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import com.renrirex.myaccount.presentation.state.account.AccountState
import com.renrirex.navigation.Navigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MyAccountViewModel @Inject constructor(
    private val dispatcher: EventsDispatcher,
    private val sectionsRepository: SectionsRepository,
    private val favouritesRepository: FavouritesRepository,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
    private val getUserEmailUseCase: GetUserEmailUseCase,
    val navigator: Navigator,
    override val viewModelScope: CoroutineScope,
    stateProvider: StateProvider<AccountState>
) : BaseViewModel<AccountState>() {

    /**
     * Taken directly from stateProvider; nothing in this class writes to it, unlike the two flows
     * below.
     */
    override val viewState: StateFlow<AccountState> = stateProvider.screenState

    private val _newslettersState = MutableStateFlow(MyAccountNewslettersState())
    val newslettersState: StateFlow<MyAccountNewslettersState> = _newslettersState.asStateFlow()

    private val _topicsState = MutableStateFlow(MyAccountTopicsState())
    val topicsState: StateFlow<MyAccountTopicsState> = _topicsState.asStateFlow()

    /**
     * No handling happens here; every event is passed to the dispatcher unchanged.
     */
    override fun onEvent(event: Event) {
        dispatcher.dispatchEvent(event)
    }

    fun loadNewsletterTags() {
        viewModelScope.launch {
            // Only the first emitted email is used; if the flow completes without emitting,
            // firstOrNull yields null and the blank-email branch runs.
            val email = getUserEmailUseCase().firstOrNull()

            // Without an email the repository is never called, and selectedTags keeps whatever it
            // held before.
            if (email.isNullOrBlank()) {
                _newslettersState.update {
                    it.copy(
                        pendingTags = emptySet(),
                        failedTags = emptySet(),
                        isLoading = false,
                        hasError = true
                    )
                }
                return@launch
            }

            // Starting a load clears every pending and failed mark, but selectedTags stays
            // unchanged until a successful result replaces it.
            _newslettersState.update {
                it.copy(
                    pendingTags = emptySet(),
                    failedTags = emptySet(),
                    isLoading = true,
                    hasError = false
                )
            }

            val result = sectionsRepository.getNewsletterTags(email)

            if (result is Result.Success) {
                _newslettersState.update {
                    // The server list replaces the selection wholesale; toSet collapses duplicate
                    // tags.
                    it.copy(
                        selectedTags = result.data.toSet(),
                        pendingTags = emptySet(),
                        failedTags = emptySet(),
                        isLoading = false,
                        hasError = false
                    )
                }
            } else if (result is Result.Error) {
                _newslettersState.update { it.copy(isLoading = false, hasError = true) }
            }
        }
    }

    fun onNewsletterToggle(newsletter: String, selected: Boolean) {
        // These are set inside the update lambda and read afterwards; update can rerun the lambda
        // when it races another writer, so they hold the values from the run that was committed.
        var previous = false
        var shouldPersist = false

        _newslettersState.update { current ->
            if (newsletter in current.pendingTags) {
                current
            } else {
                previous = newsletter in current.selectedTags

                // Asking for the state the tag already has, such as selecting a selected tag,
                // changes nothing and skips persistence.
                if (previous == selected) {
                    current
                } else {
                    shouldPersist = true

                    val updatedTags = current.selectedTags.toMutableSet().apply {
                        if (selected) {
                            add(newsletter)
                        } else {
                            remove(newsletter)
                        }
                    }

                    // Example: selectedTags {a}, toggle b on gives selectedTags {a, b},
                    // pendingTags {b}, and b removed from failedTags.
                    current.copy(
                        selectedTags = updatedTags,
                        pendingTags = current.pendingTags + newsletter,
                        failedTags = current.failedTags - newsletter
                    )
                }
            }
        }

        if (!shouldPersist) {
            return
        }

        viewModelScope.launch {
            // The email is read again at write time; if it is now missing, the toggle is rolled
            // back rather than sent.
            val email = getUserEmailUseCase().firstOrNull()

            if (email.isNullOrBlank()) {
                rollbackNewsletterToggle(newsletter, previous)
                return@launch
            }

            // Any result other than Success, not only Error, triggers the rollback.
            when (sectionsRepository.updateNewsletterPreference(email, newsletter, selected)) {
                is Result.Success ->
                    _newslettersState.update {
                        // On success the optimistic selection already matches the server, so only
                        // the pending mark is cleared.
                        it.copy(pendingTags = it.pendingTags - newsletter)
                    }

                else -> rollbackNewsletterToggle(newsletter, previous)
            }
        }
    }

    fun loadTopicsPreferences() {
        viewModelScope.launch {
            _topicsState.update {
                it.copy(
                    pendingItemIds = emptySet(),
                    failedItemIds = emptySet(),
                    isLoading = true,
                    hasError = false
                )
            }

            val result = sectionsRepository.getOnboardingPersonalizationItems()
            // A failed or non-Success favourites fetch becomes null; it does not fail the load,
            // but every item then counts as unfollowed and the local mirror is skipped.
            val favourites = (favouritesRepository.fetch() as? Result.Success)?.data

            if (result is Result.Success) {
                // Each type is sorted alphabetically by title.
                val topics = result.data
                    .filter { it.type == OnboardingPersonalizationType.TOPIC }
                    .sortedBy { it.title }
                val presenters = result.data
                    .filter { it.type == OnboardingPersonalizationType.PRESENTER }
                    .sortedBy { it.title }
                val shows = result.data
                    .filter { it.type == OnboardingPersonalizationType.SHOW }
                    .sortedBy { it.title }

                // Followed ids are resolved separately per kind, so each tab's selection only
                // contains ids from that tab's items.
                val selectedTopicIds = followedIds(topics, favourites, FavouriteKind.Topics)
                val selectedPresenterIds = followedIds(
                    presenters,
                    favourites,
                    FavouriteKind.Presenters
                )
                val selectedShowIds = followedIds(shows, favourites, FavouriteKind.Shows)

                // When favourites were loaded, mirror all items and the followed ids locally.
                if (favourites != null) {
                    // Items from all three types are mirrored as MyFeed entries together with the
                    // union of the followed ids.
                    syncFavoritePreference.mirrorLocally(
                        (topics + presenters + shows).map { MyFeed(it.id, it.title) },
                        selectedTopicIds + selectedPresenterIds + selectedShowIds
                    )
                }

                // selectedTab is left as it was, so reloading keeps the user on the same tab.
                _topicsState.update {
                    it.copy(
                        topics = topics,
                        presenters = presenters,
                        shows = shows,
                        selectedTopicIds = selectedTopicIds,
                        selectedPresenterIds = selectedPresenterIds,
                        selectedShowIds = selectedShowIds,
                        isLoading = false,
                        hasError = false
                    )
                }
            } else if (result is Result.Error) {
                _topicsState.update { it.copy(isLoading = false, hasError = true) }
            }
        }
    }

    fun onTopicTabSelected(tab: TopicTab) {
        _topicsState.update { it.copy(selectedTab = tab) }
    }

    // Optimistic UI toggle, persisted through SyncFavoritePreferenceUseCase.setFollowed
    // and rolled back when that fails.
    fun onTopicToggle(itemId: Long, selected: Boolean) {
        // The tab is captured before anything else, so the edit, title lookup and any rollback all
        // target this tab even if the user switches tabs while the write runs.
        val tab = topicsState.value.selectedTab

        var previous = false
        var shouldPersist = false

        _topicsState.update { current ->
            if (itemId in current.pendingItemIds) {
                current
            } else {
                previous = current.isSelected(itemId)

                if (previous == selected) {
                    current
                } else {
                    shouldPersist = true

                    // Only the captured tab's id set is copied and edited; the other tabs'
                    // selections are left untouched.
                    val updatedIds = current.selectedIdsFor(tab).toMutableSet().apply {
                        if (selected) {
                            add(itemId)
                        } else {
                            remove(itemId)
                        }
                    }

                    current.withSelectedIdsFor(tab, updatedIds).copy(
                        pendingItemIds = current.pendingItemIds + itemId,
                        failedItemIds = current.failedItemIds - itemId
                    )
                }
            }
        }

        if (!shouldPersist) {
            return
        }

        viewModelScope.launch {
            // The title is looked up when the coroutine runs; if the item is no longer in that
            // tab's list, an empty title is sent.
            val title = topicsState.value.itemsFor(tab).firstOrNull { it.id == itemId }?.title.orEmpty()

            // Any result other than Success rolls back, matching the newsletter flow.
            when (
                syncFavoritePreference.setFollowed(
                    tab.kind,
                    itemId,
                    title,
                    selected,
                    true
                )
            ) {
                is Result.Success ->
                    _topicsState.update {
                        it.copy(pendingItemIds = it.pendingItemIds - itemId)
                    }

                else -> rollbackTopicToggle(tab, itemId, previous)
            }
        }
    }

    private fun rollbackTopicToggle(tab: TopicTab, itemId: Long, previous: Boolean) {
        // The rollback restores the recorded previous value instead of inverting the current one,
        // so it is correct even if state changed in between. For example, previous false removes
        // the id from the set and adds it to failedItemIds.
        _topicsState.update { current ->
            val revertedIds = current.selectedIdsFor(tab).toMutableSet().apply {
                if (previous) {
                    add(itemId)
                } else {
                    remove(itemId)
                }
            }

            current.withSelectedIdsFor(tab, revertedIds).copy(
                pendingItemIds = current.pendingItemIds - itemId,
                failedItemIds = current.failedItemIds + itemId
            )
        }
    }

    // Reverts the optimistic newsletter toggle and marks the tag as failed.
    private fun rollbackNewsletterToggle(newsletter: String, previous: Boolean) {
        // For example, previous true puts the tag back into selectedTags, clears its pending mark
        // and adds it to failedTags for the UI.
        _newslettersState.update { current ->
            val revertedTags = current.selectedTags.toMutableSet().apply {
                if (previous) {
                    add(newsletter)
                } else {
                    remove(newsletter)
                }
            }

            current.copy(
                selectedTags = revertedTags,
                pendingTags = current.pendingTags - newsletter,
                failedTags = current.failedTags + newsletter
            )
        }
    }

    // Resolve which of a type's items are currently followed according to the
    // favourites entries. Missing favourites mean nothing is followed.
    private fun followedIds(
        items: List<OnboardingPersonalizationItem>,
        favourites: Favourites?,
        kind: FavouriteKind
    ): Set<Long> {
        // A null favourites value or missing entries both become an empty list through orEmpty.
        val followed = favourites?.entriesFor(kind).orEmpty()
        // Each item is checked against the entries using both its id and its title, and only the
        // ids of matching items are returned.
        return items.filter { FavouriteList.contains(followed, it.id, it.title) }
            .map { it.id }
            .toSet()
    }
}
