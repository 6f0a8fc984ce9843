/*
 * Drives the new onboarding flow and exposes three state flows: membership, unlock pricing and
 * purchase, and personalization choices. They are fed from billing, sections, favourites and user
 * repositories. On creation it connects billing, starts collecting plan prices and purchase
 * status, fetches saved favourites and loads personalization items with retries. Saved favourites
 * are copied into the selections only once both items and favourites have arrived, and not if the
 * reader toggled something while favourites were being fetched. After sign-in it checks completion
 * per user key and then either goes to main or opts into default newsletters and returns the next
 * route.
 */
package com.renrirex.onboarding.presentation

import android.app.Activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renrirex.billing.BillingService
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.onboarding.OnboardingAuthBridge
import com.renrirex.core.onboarding.OnboardingAuthOutcome
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.domain.models.FavouriteKind
import com.renrirex.domain.models.FavouriteList
import com.renrirex.domain.models.Favourites
import com.renrirex.domain.models.MyFeed
import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.domain.models.OnboardingPersonalizationType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.FavouritesRepository
import com.renrirex.domain.repositories.SectionsRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.GetUserEmailUseCase
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase
import com.renrirex.domain.utils.SubscriptionsTypePlan

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * These keys are sent as opt-ins after sign-in. Promotions is only included when
 * includePromotionsInOnboardingNewsletterDefaults is true.
 */
private const val OnboardingDefaultNewsletterKeyNews = "news"
private const val OnboardingDefaultNewsletterKeyForYou = "for_you"
private const val OnboardingDefaultNewsletterKeyPromotions = "promotions"

/**
 * With 3 attempts and a 1000 ms base, a fetch that keeps failing waits 1 s after the first try and
 * 2 s after the second, so there are three calls and 3 s of waiting before it gives up.
 */
private const val PersonalizationItemsMaxAttempts = 3
private const val PersonalizationItemsRetryDelayMs = 1_000L

class NewOnboardingFlowViewModel @Inject constructor(
    private val onboardingAuthBridge: OnboardingAuthBridge,
    private val isPremiumUser: IsPremiumUserUseCase,
    private val mainNavigator: MainNavigator,
    private val onboardingPreferences: OnboardingPreferences,
    private val sectionsRepository: SectionsRepository,
    private val userRepository: UserRepository,
    private val favouritesRepository: FavouritesRepository,
    private val syncFavoritePreference: SyncFavoritePreferenceUseCase,
    private val billingService: BillingService,
    private val getUserEmailUseCase: GetUserEmailUseCase,
) : ViewModel() {

    /**
     * Set from the premium use case on each sign-in, which can be false, and set to true after an
     * awaited purchase succeeds.
     */
    private val _isCurrentUserMember = MutableStateFlow(false)
    val isCurrentUserMember: StateFlow<Boolean> = _isCurrentUserMember.asStateFlow()

    /**
     * isLoadingPrices starts true and stays so until the plans flow reports success or error.
     */
    private val _unlockState = MutableStateFlow(NewOnboardingUnlockState())
    val unlockState: StateFlow<NewOnboardingUnlockState> = _unlockState.asStateFlow()

    private val _personalizationState = MutableStateFlow(NewOnboardingPersonalizationState())
    val personalizationState: StateFlow<NewOnboardingPersonalizationState> =
        _personalizationState.asStateFlow()

    /**
     * Holds the last successful favourites fetch, so items that load later can still have it
     * applied.
     */
    private var savedFavourites: Favourites? = null
    /** Counts the reader's toggles, so a favourites answer that comes after one does not undo it. */
    private var selectionChanges = 0
    /**
     * Opened by the join-now click and closed on the first success or error. Purchase statuses
     * that arrive while it is false are ignored.
     */
    private var awaitingUnlockPurchaseResult: Boolean = false
    private var includePromotionsInOnboardingNewsletterDefaults: Boolean = false
    /**
     * Holds the running items load, so that a second ensure call does not start a parallel fetch.
     */
    private var personalizationItemsJob: Job? = null

    init {
        billingService.startConnection()

        viewModelScope.launch {
            billingService.subscriptionsPlan.collect { state ->
                when (state) {
                    is Result.Loading -> {
                        _unlockState.update { unlockState -> unlockState.copy(isLoadingPrices = true) }
                    }
                    is Result.Success -> {
                        // Only the first Monthly and the first Annual plan are used. A missing
                        // type leaves its price empty and its plan id null, which turns the join
                        // click for that plan into a no-op.
                        val monthly =
                            state.data.filterIsInstance<SubscriptionsTypePlan.Monthly>()
                                .firstOrNull()
                        val annual =
                            state.data.filterIsInstance<SubscriptionsTypePlan.Annual>()
                                .firstOrNull()
                        _unlockState.update { unlockState ->
                            unlockState.copy(
                                monthlyPrice = monthly?.price.orEmpty(),
                                annualPrice = annual?.price.orEmpty(),
                                monthlyPlanId = monthly?.basePlanId,
                                annualPlanId = annual?.basePlanId,
                                isLoadingPrices = false,
                            )
                        }
                    }
                    is Result.Error -> {
                        // On error the prices keep whatever they held before, which is empty until
                        // a success, and only the loading flag drops.
                        _unlockState.update { unlockState -> unlockState.copy(isLoadingPrices = false) }
                    }
                }
            }
        }

        viewModelScope.launch {
            billingService.purchaseStatus.collect { status ->
                if (!awaitingUnlockPurchaseResult) return@collect

                when (status) {
                    is Result.Loading -> Unit
                    is Result.Success -> {
                        awaitingUnlockPurchaseResult = false
                        // Marks the user as a member and raises purchaseCompleted, which stays set
                        // until consumeUnlockPurchaseCompleted resets it.
                        _isCurrentUserMember.update { true }
                        _unlockState.update { unlockState ->
                            unlockState.copy(purchaseInProgress = false, purchaseCompleted = true)
                        }
                    }
                    is Result.Error -> {
                        awaitingUnlockPurchaseResult = false
                        _unlockState.update { unlockState -> unlockState.copy(purchaseInProgress = false) }
                    }
                }
            }
        }

        // The favourites fetch and the items load run concurrently. Whichever finishes second
        // applies the favourites, because applySavedFavourites does nothing while either side is
        // missing.
        viewModelScope.launch {
            loadPersonalizationPreferences()
        }

        ensurePersonalizationItemsLoaded()
    }

    /**
     * This flag is read only when the default opt-ins run, so it must be set before
     * onIdentityAuthSucceeded reaches that step.
     */
    fun setIncludePromotionsInOnboardingNewsletterDefaults(include: Boolean) {
        includePromotionsInOnboardingNewsletterDefaults = include
    }

    fun registerIdentitySuccessHandler(
        onSuccess: (
            isPremiumUser: Boolean,
            outcome: OnboardingAuthOutcome,
        ) -> Unit,
    ) {
        // The premium check runs inside the callback, so the flow and onSuccess get the status as
        // it stands at sign-in time.
        onboardingAuthBridge.registerOnboardingAuthSuccessHandlerWithOutcome { outcome ->
            val purchased = isPremiumUser.invoke()
            _isCurrentUserMember.update { purchased }
            onSuccess(purchased, outcome)
        }
    }

    fun clearIdentityBridge() {
        onboardingAuthBridge.clear()
    }

    /** Reloads personalization items without switching to the loading state. */
    fun retryPersonalizationItems() {
        // The call is still skipped when items are already present or a load is running.
        ensurePersonalizationItemsLoaded(false)
    }

    private fun ensurePersonalizationItemsLoaded(showLoading: Boolean = true) {
        val s = personalizationState.value
        // Any non-empty list counts as loaded. A success that returned no items of any type
        // therefore lets later calls fetch again.
        if (s.topics.isNotEmpty() || s.presenters.isNotEmpty() || s.shows.isNotEmpty()) return
        if (personalizationItemsJob?.isActive == true) return
        if (showLoading) {
            _personalizationState.update { current -> current.copy(isLoading = true) }
        }
        personalizationItemsJob = viewModelScope.launch {
            loadPersonalizationItems()
        }
    }

    /** Fetches the items up to three times, waiting a little longer after each failure. */
    private suspend fun loadPersonalizationItems() {
        var result = sectionsRepository.getOnboardingPersonalizationItems()
        var attempt = 1
        // Example: failure on call 1, wait 1 s; failure on call 2, wait 2 s; call 3 is the last,
        // and its result is used whatever it is.
        while (result is Result.Error && attempt < PersonalizationItemsMaxAttempts) {
            Timber.w("Onboarding personalization items failed (attempt %d): %s", attempt, result.error)
            delay(attempt * PersonalizationItemsRetryDelayMs)
            result = sectionsRepository.getOnboardingPersonalizationItems()
            attempt++
        }
        when (result) {
            is Result.Success -> {
                val data = result.data
                val topics =
                    data.filter { it.type == OnboardingPersonalizationType.TOPIC }.sortedOnboardingTopicsByNewsletterOrder()
                val presenters = data.filter { it.type == OnboardingPersonalizationType.PRESENTER }
                val shows = data.filter { it.type == OnboardingPersonalizationType.SHOW }.sortedOnboardingShows()
                _personalizationState.update { current ->
                    current.copy(
                        topics = topics,
                        presenters = presenters,
                        shows = shows,
                        isLoading = false,
                    )
                }
                // Covers the case where the favourites fetch finished before the items.
                applySavedFavourites()
            }
            is Result.Error -> {
                // The lists stay empty, so a retry or a refresh can fetch again.
                _personalizationState.update { current -> current.copy(isLoading = false) }
            }
            is Result.Loading -> Unit
        }
    }

    private suspend fun loadPersonalizationPreferences() {
        // Snapshot of the toggle counter. If onPersonalizationSelectionChanged runs during the
        // fetch, the counters differ and the reader's choices are kept.
        val changesBefore = selectionChanges
        when (val favouritesResult = favouritesRepository.fetch()) {
            is Result.Success -> {
                // Stored even when not applied, so a later items load can still use it.
                savedFavourites = favouritesResult.data
                if (selectionChanges == changesBefore) applySavedFavourites()
            }
            is Result.Error -> Unit
            is Result.Loading -> Unit
        }
    }

    private fun applySavedFavourites() {
        fun followedIds(
            items: List<OnboardingPersonalizationItem>,
            favourites: Favourites,
            kind: FavouriteKind,
        ): Set<Long> {
            val entries = favourites.entriesFor(kind)
            // An item counts as followed when FavouriteList.contains matches it by id and title
            // against the entries of that kind.
            return items.filter { FavouriteList.contains(entries, it.id, it.title) }.map { it.id }.toSet()
        }

        val favourites = savedFavourites ?: return
        _personalizationState.update { currentState ->
            if (
                currentState.topics.isEmpty() &&
                currentState.presenters.isEmpty() &&
                currentState.shows.isEmpty()
            ) {
                // With no items loaded yet there is nothing to select; the later items load calls
                // this again.
                currentState
            } else {
                // This replaces all three selections; an answer that comes after the reader
                // toggled an item is not applied (loadPersonalizationPreferences).
                currentState.copy(
                    selectedTopicIds = followedIds(currentState.topics, favourites, FavouriteKind.Topics),
                    selectedPresenterIds = followedIds(currentState.presenters, favourites, FavouriteKind.Presenters),
                    selectedShowIds = followedIds(currentState.shows, favourites, FavouriteKind.Shows),
                    isLoading = false,
                )
            }
        }
    }

    fun refreshPersonalizationPreferences() {
        ensurePersonalizationItemsLoaded()
        viewModelScope.launch {
            loadPersonalizationPreferences()
        }
    }

    fun onIdentityAuthSucceeded(
        activity: Activity,
        isPremium: Boolean,
        onContinueOnboarding: (route: String) -> Unit,
    ) {
        viewModelScope.launch {
            // The key may be null, and it is passed to the preferences as it is.
            val key = resolveCurrentUserIdentityKeyForOnboarding()
            // A flow already completed for this user skips the opt-ins and the route, clears the
            // saved route and goes straight to main.
            if (onboardingPreferences.isNewOnboardingFlowCompleted(key)) {
                onboardingPreferences.clearLastNewOnboardingRoute()
                mainNavigator.navigateToMain(activity)
                return@launch
            }
            // The fetch and the opt-ins are awaited one after the other, so the favourites and the
            // defaults are settled before the next screen is reported.
            loadPersonalizationPreferences()
            applyDefaultNewsletterOptInsAfterIdentityAvailable()
            // The route follows the isPremium argument, not the isCurrentUserMember flow.
            val route =
                if (isPremium) {
                    "new_onboarding_member_thank_you"
                } else {
                    "new_onboarding_unlock"
                }
            onContinueOnboarding(route)
        }
    }

    fun completeNewOnboardingAndGoMain(activity: Activity) {
        viewModelScope.launch {
            val key = resolveCurrentUserIdentityKeyForOnboarding()
            // Completion is stored under the same key that onIdentityAuthSucceeded checks, and the
            // saved route is cleared before leaving.
            onboardingPreferences.setNewOnboardingFlowCompleted(key)
            onboardingPreferences.clearLastNewOnboardingRoute()
            mainNavigator.navigateToMain(activity)
        }
    }

    fun openSubscriptionPaywall(activity: Activity) {
        mainNavigator.navigateToSubscription(activity)
    }

    fun onUnlockJoinNowClicked(activity: Activity, isMonthlySelected: Boolean) {
        val planId =
            if (isMonthlySelected) {
                unlockState.value.monthlyPlanId
            } else {
                unlockState.value.annualPlanId
            }
        // No plan id means prices have not loaded, or that plan type was missing from the billing
        // result. The click is then a no-op and purchaseInProgress stays false.
        if (planId.isNullOrBlank()) return
        // The gate opens before the billing flow launches, so the collector accepts the result
        // this launch produces.
        awaitingUnlockPurchaseResult = true
        _unlockState.update { it.copy(purchaseInProgress = true) }
        billingService.launchBillingFlow(activity = activity, planId = planId)
    }

    fun consumeUnlockPurchaseCompleted() {
        // purchaseCompleted works as a one-shot signal for the unlock screen. Resetting it does not touch
        // isCurrentUserMember, which stays true.
        _unlockState.update { unlockState -> unlockState.copy(purchaseCompleted = false) }
    }

    fun onNewsletterToggle(newsletter: String, selected: Boolean) {
        viewModelScope.launch {
            // Only the cached email is read here, with no user sync. Without an email the toggle
            // is dropped and the state is not changed.
            val email = getUserEmailUseCase().firstOrNull()
            if (email.isNullOrBlank()) return@launch

            // Optimistic update: the tag changes before the server call, and the reverse change is
            // applied if that call fails.
            _personalizationState.update { state ->
                val updatedTags = state.selectedNewsletterTags.toMutableSet()
                if (selected) updatedTags.add(newsletter) else updatedTags.remove(newsletter)
                state.copy(selectedNewsletterTags = updatedTags)
            }

            val result = sectionsRepository.updateNewsletterPreference(
                userEmail = email,
                newsletter = newsletter,
                selected = selected,
            )

            if (result is Result.Error) {
                _personalizationState.update { state ->
                    val reverted = state.selectedNewsletterTags.toMutableSet()
                    if (selected) reverted.remove(newsletter) else reverted.add(newsletter)
                    state.copy(selectedNewsletterTags = reverted)
                }
            }
        }
    }

    fun loadNewsletterPreferences() {
        viewModelScope.launch {
            // Each call replaces the local set with the server's tags; on error or without an
            // email the set stays unchanged.
            val email = resolveUserEmailForNewsletterApis() ?: return@launch
            val result = sectionsRepository.getNewsletterTags(email)
            if (result is Result.Success) {
                _personalizationState.update {
                    it.copy(selectedNewsletterTags = result.data.toSet())
                }
            }
        }
    }

    private suspend fun applyDefaultNewsletterOptInsAfterIdentityAvailable() {
        val email = resolveUserEmailForNewsletterApis() ?: return
        applyDefaultOnboardingNewsletterOptIns(email)
    }

    /**
     * Newsletter endpoints need the email; when none is cached the user is synced once and the email read again.
     */
    private suspend fun resolveUserEmailForNewsletterApis(): String? {
        var email = getUserEmailUseCase().firstOrNull()
        if (email.isNullOrBlank()) {
            userRepository.syncUser()
            email = getUserEmailUseCase().firstOrNull()
        }
        // A blank email becomes null, so callers only have to handle the null case.
        return email.takeIf { !it.isNullOrBlank() }
    }

    /**
     * Opts in to `news` and `for_you`, plus `promotions` when [includePromotionsInOnboardingNewsletterDefaults] is true.
     * Each type is sent independently; failures are logged and do not block the flow.
     */
    private suspend fun applyDefaultOnboardingNewsletterOptIns(userEmail: String) {
        val keysToEnable = buildList {
            add(OnboardingDefaultNewsletterKeyNews)
            add(OnboardingDefaultNewsletterKeyForYou)
            if (includePromotionsInOnboardingNewsletterDefaults) {
                add(OnboardingDefaultNewsletterKeyPromotions)
            }
        }
        // The keys are sent one at a time in list order. A failure does not stop the loop, and
        // selectedNewsletterTags is not updated here; loadNewsletterPreferences reads the result
        // back.
        for (key in keysToEnable) {
            val result = sectionsRepository.updateNewsletterPreference(
                userEmail = userEmail,
                newsletter = key,
                selected = true,
            )
            if (result is Result.Error) {
                Timber.w("Default onboarding newsletter opt-in failed for key=%s", key)
            }
        }
    }

    fun onPersonalizationSelectionChanged(
        section: OnboardingPreferenceSection,
        id: Long,
        isNowSelected: Boolean,
    ) {
        // The counter moves before the state update, so a favourites fetch still in flight sees
        // the toggle and skips applying its result.
        selectionChanges++
        _personalizationState.update { state ->
            when (section) {
                OnboardingPreferenceSection.TOPICS -> {
                    val updated = state.selectedTopicIds.toMutableSet()
                    // Adding an id already selected, or removing one that is absent, leaves the
                    // set unchanged.
                    if (isNowSelected) updated.add(id) else updated.remove(id)
                    state.copy(selectedTopicIds = updated)
                }
                OnboardingPreferenceSection.PRESENTERS -> {
                    val updated = state.selectedPresenterIds.toMutableSet()
                    if (isNowSelected) updated.add(id) else updated.remove(id)
                    state.copy(selectedPresenterIds = updated)
                }
                OnboardingPreferenceSection.SHOWS -> {
                    val updated = state.selectedShowIds.toMutableSet()
                    if (isNowSelected) updated.add(id) else updated.remove(id)
                    state.copy(selectedShowIds = updated)
                }
            }
        }
    }

    fun savePersonalizationSelection(section: OnboardingPreferenceSection) {
        // The state is read when the call is made, so toggles that happen after this call are not
        // part of the save.
        val currentState = personalizationState.value
        val (favouriteKind, sourceItems, selectedIds) =
            when (section) {
                OnboardingPreferenceSection.TOPICS ->
                    Triple(FavouriteKind.Topics, currentState.topics, currentState.selectedTopicIds)
                OnboardingPreferenceSection.PRESENTERS ->
                    Triple(FavouriteKind.Presenters, currentState.presenters, currentState.selectedPresenterIds)
                OnboardingPreferenceSection.SHOWS ->
                    Triple(FavouriteKind.Shows, currentState.shows, currentState.selectedShowIds)
            }

        viewModelScope.launch {
            // Every item shown in the section is sent along with the selected ids, so the use case
            // gets both the full set of items and the chosen ones.
            val sourceKeys = sourceItems.map { MyFeed(id = it.id, name = it.title) }
            // A failure is only logged; the state is not changed and nothing is retried.
            when (syncFavoritePreference.setFollowedWithin(favouriteKind, sourceKeys, selectedIds)) {
                is Result.Error -> Timber.w("Failed to save onboarding personalization for kind=%s", favouriteKind)
                else -> Unit
            }
        }
    }

    /** Stores the last visited new-onboarding route. */
    fun saveLastVisitedRoute(route: String) {
        onboardingPreferences.setLastNewOnboardingRoute(route)
    }

    /**
     * Returns null unless the cached user value is a Success.
     */
    private fun currentUserId(): String? =
        (userRepository.user.value as? Result.Success)?.data?.userId

    private fun currentUserEmail(): String? =
        (userRepository.user.value as? Result.Success)?.data?.email

    /**
     * Identity key for onboarding completion: the cached user id, else the email. When neither is available,
     * the user is synced once before trying again.
     */
    private suspend fun resolveCurrentUserIdentityKeyForOnboarding(): String? {
        // Id first, then email, each ignored when blank. Example: no id but an email is cached, so
        // the email is returned without a sync.
        currentUserId()?.takeIf { it.isNotBlank() }?.let { return it }
        currentUserEmail()?.takeIf { it.isNotBlank() }?.let { return it }
        // The user is synced at most once per call, then both fields are checked again.
        userRepository.syncUser()
        currentUserId()?.takeIf { it.isNotBlank() }?.let { return it }
        currentUserEmail()?.takeIf { it.isNotBlank() }?.let { return it }
        return null
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the bridge so that no sign-in handler stays registered after the view model is
        // gone.
        onboardingAuthBridge.clear()
    }
}
