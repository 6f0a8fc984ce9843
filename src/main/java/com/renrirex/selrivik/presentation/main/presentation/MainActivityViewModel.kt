/*
 * Runs the main activity's startup and session checks. On construction it starts section sync,
 * token refresh, the billing connection and the registration-wall lookup. It then loads
 * top-stories categories from the local database, or from the network when none are cached, and
 * sets syncLayoutContract to true once the layout contract and the first top-stories sync have
 * settled. The activity watches that flow to release its splash, then calls navigate, which picks
 * onboarding or the main screen. onResume re-checks the stored session, and a 401 forces logout
 * and onboarding.
 */
package com.renrirex.selrivik.presentation.main.presentation

import android.app.Activity
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrirex.billing.BillingService
import com.renrirex.core.navigation.DeeplinkNavigationTracker
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.data.service.CategoryParametrizationService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.RegistrationWallService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.ParametrizedCategories
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository
import com.renrirex.domain.repositories.TopStoriesRepository
import com.renrirex.domain.usecases.GetUserEmailUseCase
import com.renrirex.domain.usecases.GetUserIdUseCase
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.usecases.LogoutUserUseCase
import com.renrirex.domain.usecases.SyncActiveSubscriptionUseCase
import com.renrirex.domain.usecases.SyncLayoutContractWithResultUseCase
import com.renrirex.domain.usecases.SyncSectionsUseCase
import com.renrirex.domain.usecases.SyncUserUseCase
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase
import com.renrirex.stacktrace.ConditionTracker
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.ChannelName
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * syncSections and updateRefreshTokenIfNeeded are plain constructor parameters, not properties, so
 * they can be used only inside init.
 */
class MainActivityViewModel @Inject constructor(
    private val navigator: MainNavigator,
    private val syncLayoutContractWithResult: SyncLayoutContractWithResultUseCase,
    private val topStoriesRepository: TopStoriesRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val onboardingPreferences: OnboardingPreferences,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    private val getUserEmailUseCase: GetUserEmailUseCase,
    private val getUserIdUseCase: GetUserIdUseCase,
    private val syncUserUseCase: SyncUserUseCase,
    private val authDataStore: AuthDataStore,
    private val gbnAuthService: GbnAuthService,
    private val logoutUserUseCase: LogoutUserUseCase,
    syncSections: SyncSectionsUseCase,
    updateRefreshTokenIfNeeded: UpdateRefreshTokenIfNeededUseCase,
    private val parametrizedCategoriesDatabaseRepository: ParametrizedCategoriesDatabaseRepository,
    private val categoryParametrizationService: CategoryParametrizationService,
    private val registrationWallService: RegistrationWallService,
    private val billingService: BillingService,
    private val syncActiveSubscriptionUseCase: SyncActiveSubscriptionUseCase,
    private val deeplinkNavigationTracker: DeeplinkNavigationTracker,
) : ViewModel() {

    /**
     * Starts false and is set true only in completeStartupSync; nothing shown here sets it back to
     * false.
     */
    private val _syncLayoutContract = MutableStateFlow(false)
    val syncLayoutContract: StateFlow<Boolean> = _syncLayoutContract
    /**
     * Mirrors the tracker's flag; false means a deeplink is still waiting to be routed, which
     * changes when completeStartupSync unlocks the splash.
     */
    val deeplinkResolved: StateFlow<Boolean> = deeplinkNavigationTracker.resolved

    /**
     * Held so that resumes arriving while a check is still running do not start parallel session
     * checks.
     */
    private var checkSessionJob: Job? = null

    /**
     * Weak so the ViewModel, which can outlive an activity, does not keep a finished activity
     * reachable; it is read again only when a 401 arrives.
     */
    private var resumedActivity: WeakReference<Activity>? = null

    /**
     * Public and mutable; navigate moves it to WasAlreadyOpened only in its main-screen branch, so
     * later calls do not log the home page view or navigate to main again.
     */
    var session: CurrentSessionState = CurrentSessionState.SessionFirstOpen

    sealed interface CurrentSessionState {
        data object SessionFirstOpen: CurrentSessionState
        data object WasAlreadyOpened: CurrentSessionState
    }

    init {
        Timber.d("[Startup] MainActivityViewModel init started")
        // Called directly in init, not inside a coroutine launched here.
        syncSections()
        Timber.d("[Startup] syncSections() invoked")
        viewModelScope.launch {
            Timber.d("[Startup] updateRefreshTokenIfNeeded() start")
            updateRefreshTokenIfNeeded()
            Timber.d("[Startup] updateRefreshTokenIfNeeded() done")
        }

        // Runs outside viewModelScope, so clearing the ViewModel does not cancel this connection
        // attempt.
        GlobalScope.launch {
            Timber.d("[Startup] billingService.startConnection() start")
            billingService.startConnection()
        }
        // The answer only updates onboarding preferences and is not ordered against the rest of
        // startup, so navigate may run before it arrives.
        registrationWallService.canSkipRegistrationWall { result ->
            Timber.d("[Startup] registrationWallService.canSkipRegistrationWall result=%s", result)
            onboardingPreferences.setSkipRegistrationWall(result)
        }

        Timber.d("[Startup] requesting top stories categories")
        viewModelScope.launch {
            // The database read runs on the IO dispatcher, and sorting by ascending order makes
            // firstOrNull in completeStartupSync pick the lowest-ordered category.
            val localCategories = withContext(Dispatchers.IO) {
                parametrizedCategoriesDatabaseRepository.getAllCategories()
            }
                ?.sortedBy { it.order }

            // With no cache, the splash waits for network categories. With a cache, the stored
            // list is used at once and the network copy only refreshes the database for a later
            // start.
            if (localCategories.isNullOrEmpty()) {
                Timber.d("[Startup] no cached categories; fetching from network before proceeding")
                fetchCategoriesAndProceed()
            } else {
                Timber.d(
                    "[Startup] using cached categories count=%d; refreshing from network in background",
                    localCategories.size,
                )
                // On the cached path the contract sync is awaited before the top-stories sync, one
                // step after the other.
                val result = syncLayoutContractWithResult()
                completeStartupSync(localCategories, result)
                refreshCategoriesInBackground()
            }
        }
    }

    /**
     * Categories and the layout contract are requested at the same time, and categories are saved
     * before the contract result is awaited. If either step throws, the error is only logged and
     * this path leaves _syncLayoutContract unchanged.
     */
    private fun fetchCategoriesAndProceed() {
        viewModelScope.launch {
            runCatching {
                coroutineScope {
                    val categoriesDeferred = async { fetchTopStoriesCategories() }
                    val contractDeferred = async { syncLayoutContractWithResult() }
                    val categories = categoriesDeferred.await().categories
                    Timber.d(
                        "[Startup] top stories categories callback received count=%d",
                        categories.size,
                    )
                    parametrizedCategoriesDatabaseRepository.insertCategories(categories)
                    val result = contractDeferred.await()
                    completeStartupSync(categories, result)
                }
            }.onFailure { error ->
                Timber.e(error, "[Startup] category parametrization callback failed")
            }
        }
    }

    /**
     * Wraps the callback API as a suspend call. A response that arrives after cancellation is
     * dropped by the isActive check, and if the callback never fires the caller stays suspended
     * until it is cancelled.
     */
    private suspend fun fetchTopStoriesCategories(): ParametrizedCategories =
        suspendCancellableCoroutine<ParametrizedCategories> { continuation ->
            categoryParametrizationService.getTopStoriesCategories { response ->
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        }

    /**
     * Not awaited by anyone. Each response is saved in its own coroutine and insert failures are
     * only logged, so the splash state never depends on this refresh.
     */
    private fun refreshCategoriesInBackground() {
        categoryParametrizationService.getTopStoriesCategories { response ->
            viewModelScope.launch {
                runCatching {
                    parametrizedCategoriesDatabaseRepository.insertCategories(response.categories)
                    Timber.d(
                        "[Startup] background categories refresh saved count=%d",
                        response.categories.size,
                    )
                }.onFailure { error ->
                    Timber.e(error, "[Startup] background categories refresh failed")
                }
            }
        }
    }

    /**
     * Decides when the splash unlocks. With result Success and a pending deeplink (resolved
     * false), the flag is set before the top-stories sync so deeplink routing is not held up. With
     * resolved true, it is set only after that sync. With Error, the flag is set after the sync in
     * every case.
     */
    private suspend fun completeStartupSync(
        categories: List<ParametrizedCategory>,
        result: Result<Unit>,
    ) {
        when (result) {
            is Result.Success -> {
                Timber.d("[Startup] layout contract sync success")
                val isDeeplinkResolved = deeplinkNavigationTracker.resolved.value
                if (!isDeeplinkResolved) {
                    Timber.d("[Startup] pending deeplink detected; unlocking splash without waiting for top stories sync")
                    _syncLayoutContract.value = true
                }
                // An empty list skips the top stories sync, so the splash is still unlocked.
                categories.firstOrNull()?.let { topStoriesRepository.sync(it, false) }
                if (isDeeplinkResolved) {
                    Timber.d("[Startup] top stories sync complete; unlocking splash")
                    _syncLayoutContract.value = true
                }
            }

            is Result.Error -> {
                Timber.e("[Startup] layout contract sync failed")
                categories.firstOrNull()?.let { topStoriesRepository.sync(it, false) }
                Timber.d("[Startup] top stories sync complete after layout error; unlocking splash anyway")
                _syncLayoutContract.value = true
            }

            // Loading leaves the flag untouched, so the splash stays locked if a caller passes it.
            Result.Loading -> Unit
        }
    }

    fun onResume(activity: Activity) {
        resumedActivity = WeakReference(activity)
        // When a check is already running, only the activity reference is replaced; the running
        // job reads resumedActivity when the 401 arrives, so it navigates from the latest resumed
        // activity.
        if (checkSessionJob?.isActive == true) return

        checkSessionJob = viewModelScope.launch {
            // Only the first emission is read, and a null value counts as logged out.
            val isLoggedIn = authDataStore.isLoggedIn.firstOrNull() == true
            if (!isLoggedIn) {
                Timber.d("[CheckSession] Skipping check-session; user is not logged in")
                return@launch
            }

            // Subscription sync runs for every logged-in user, even when the session-token check
            // below ends the job early.
            checkActiveSubscription()

            Timber.d("[CheckSession] Calling check-session on resume")
            // Blank tokens count as missing; the session token is required, while a missing access
            // token is passed on as null.
            val sessionToken = authDataStore.sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }
            if (sessionToken == null) {
                Timber.w("[CheckSession] Skipping check-session; native session token is missing")
                return@launch
            }
            val accessToken = authDataStore.accessToken.firstOrNull()?.takeIf { it.isNotBlank() }

            val result = gbnAuthService.checkSession(sessionToken, accessToken)
            // Success carries an HTTP status code, and only 401 triggers logout; an Error result
            // and every other code are ignored.
            if (result is Result.Success) {
                val statusCode = result.data
                Timber.d("[CheckSession] check-session succeeded")
                if (statusCode == 401) {
                    // Records diagnostic conditions for the forced logout before it happens.
                    ConditionTracker.record("checkSession()","navigateAfterForcedLogout()")
                    ConditionTracker.record("HttpStatusUnauthorized", 401)
                    // Only whether a token was present is recorded, never its value
                    ConditionTracker.record("sessionToken", "present")
                    ConditionTracker.record("accessToken", if (accessToken != null) "present" else null)
                    Timber.w("[CheckSession] check-session returned 401; logging out user")
                    logoutUserUseCase()
                    // Logout runs whatever the activity's state, but navigation happens only if
                    // the activity is still reachable and not destroyed.
                    resumedActivity?.get()?.takeUnless { it.isDestroyed }?.let {
                        navigateAfterForcedLogout(it)
                    }
                }
            }
        }
    }

    private fun checkActiveSubscription() {
        syncActiveSubscriptionUseCase()
    }

    /**
     * Clearing the saved route means navigate will not see an onboarding still in progress, and
     * the onboarding then starts from the auth gateway.
     */
    private fun navigateAfterForcedLogout(activity: Activity) {
        onboardingPreferences.clearLastNewOnboardingRoute()
        onboardingPreferences.markNewOnboardingStartFromAuthGateway()
        navigator.navigateToOnboarding(activity)
    }

    /**
     * Example: new flow enabled, user logged in, saved route "new_onboarding_x":
     * hasInProgressNewOnboarding is true, so both isAAlreadyLoggedInAndNotInOnboardingFlow and
     * hasFinishedOnboarding are false and onboarding is shown. Old flow, logged out, consent
     * answered: hasFinishedOnboarding is true, so main is opened.
     */
    suspend fun navigate(activity: Activity, deeplinkUri: Uri? = null) {
        val isUserLoggedIn = isUserLoggedInUseCase()
        val onboardingIdentityKey = resolveOnboardingIdentityKey()
        val useNewOnboardingFlow = OnboardingFeatureFlags.useNewOnboardingFlow()
        val isNewOnboardingFlowCompleted =
            onboardingPreferences.isNewOnboardingFlowCompleted(onboardingIdentityKey)
        // Saved routes without the new_onboarding_ prefix are treated as absent, so they never
        // count as an onboarding in progress.
        val lastNewOnboardingRoute =
            onboardingPreferences.getLastNewOnboardingRoute()?.takeIf {
                it.startsWith("new_onboarding_")
            }
        val hasInProgressNewOnboarding = lastNewOnboardingRoute != null
        val hasCompletedCmpRequest = onboardingPreferences.isCmpRequestAnswered()
        val isAAlreadyLoggedInAndNotInOnboardingFlow: Boolean =
            isUserLoggedIn && !hasInProgressNewOnboarding
        val hasFinishedOnboarding: Boolean =
            if (useNewOnboardingFlow) {
                !hasInProgressNewOnboarding && isNewOnboardingFlowCompleted
            } else {
                isUserLoggedIn || hasCompletedCmpRequest
            }
        val shouldShowOnboarding: Boolean =
            !(isAAlreadyLoggedInAndNotInOnboardingFlow || hasFinishedOnboarding)
        Timber.i(
            "[NotifDeeplink] MainVM.navigate deeplink=%s loggedIn=%s useNewOnboarding=%s newOnboardingFinished=%s hasInProgressNewOnboarding=%s cmpAnswered=%s shouldShowOnboarding=%s session=%s",
            deeplinkUri,
            isUserLoggedIn,
            useNewOnboardingFlow,
            isNewOnboardingFlowCompleted,
            hasInProgressNewOnboarding,
            hasCompletedCmpRequest,
            shouldShowOnboarding,
            session,
        )
        // Only the onboarding branch marks the deeplink as resolved here; the main branch hands
        // the URI to the navigator and leaves the tracker unchanged.
        if (shouldShowOnboarding) {
            ConditionTracker.record("isUserLoggedIn", isUserLoggedIn)
            ConditionTracker.record("useNewOnboarding", useNewOnboardingFlow)
            ConditionTracker.record("newOnboardingFinished", isNewOnboardingFlowCompleted)
            ConditionTracker.record("hasInProgressNewOnboarding", hasInProgressNewOnboarding)
            ConditionTracker.record("cmpAnswered", hasCompletedCmpRequest)
            ConditionTracker.record("shouldShowOnboarding", shouldShowOnboarding)
            ConditionTracker.record("session", session)
            Timber.i("[NotifDeeplink] MainVM.navigate -> navigateToOnboarding")
            deeplinkNavigationTracker.markResolved("MainVM.navigate.onboarding")
            navigator.navigateToOnboarding(activity)
        } else if (!shouldShowOnboarding && session is CurrentSessionState.SessionFirstOpen) {
            Timber.d("[NotifDeeplink] First open; navigating to main")
            session = CurrentSessionState.WasAlreadyOpened
            val uriTemp = deeplinkUri?.toString()
            // A null URI becomes an empty string, so the home page view is logged; only deeplinks
            // starting with the live prefix skip it.
            if (!uriTemp.orEmpty().startsWith("selrivik://live")) {
                analyticsLogger.log(
                    AnalyticsEvent.PageDisplay(
                        channelName = ChannelName.HOME.value,
                        contentType = ContentType.HOMEPAGE,
                        pageId = ChannelName.HOME.value,
                        pageCategories = listOf(PageType.TOP_STORIES.value, ChannelName.HOME.value)
                    )
                )
            }
            Timber.i("[NotifDeeplink] MainVM.navigate -> navigateToMain with deeplink=%s", deeplinkUri)
            navigator.navigateToMain(activity, deeplinkUri?.toString())
        }
    }

    /**
     * Tries the stored user id, then the stored email, and only if both are blank forces a user
     * sync and reads both again.
     */
    private suspend fun resolveOnboardingIdentityKey(): String? {
        val existingUserId = getUserIdUseCase().firstOrNull()?.takeIf { it.isNotBlank() }
        Timber.d("[Startup] resolveOnboardingIdentityKey existingUserId=%s", existingUserId)
        if (existingUserId != null) return existingUserId

        val existingUserEmail = getUserEmailUseCase().firstOrNull()?.takeIf { it.isNotBlank() }
        Timber.d("[Startup] resolveOnboardingIdentityKey existingUserEmail=%s", existingUserEmail)
        if (existingUserEmail != null) return existingUserEmail

        Timber.d("[Startup] resolveOnboardingIdentityKey forcing syncUser()")
        syncUserUseCase()
        val syncedUserId = getUserIdUseCase().firstOrNull()?.takeIf { it.isNotBlank() }
        val syncedUserEmail = getUserEmailUseCase().firstOrNull()?.takeIf { it.isNotBlank() }
        Timber.d(
            "[Startup] resolveOnboardingIdentityKey after sync syncedUserId=%s syncedUserEmail=%s",
            syncedUserId,
            syncedUserEmail,
        )

        // The id wins over the email; the result is null when both are still blank, and it is
        // passed to isNewOnboardingFlowCompleted as is.
        return syncedUserId ?: syncedUserEmail
    }
}

private const val HttpStatusUnauthorized = 401

private const val WatchLiveDeeplink = "selrivik://live"
