/*
 * Routes notification deeplinks and breaking-news taps to screens, gating them on login and, for
 * articles, on membership. The article and section handlers each launch a coroutine in
 * viewModelScope and check login first. Logged-out users are sent to onboarding or to the
 * subscription reminder, depending on a feature flag, and the deeplink target is dropped.
 * Logged-in article links resolve a slug to an id and fetch the details to look for a membership
 * section; for such articles they sync access and check premium before setting a navigator
 * destination. Section links only parse an id and pass it to a caller-supplied callback.
 */
package com.renrirex.selrivik.presentation.bottomnav

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renrirex.article.presentation.screens.article.domain.usecase.GetArticleIdUseCase
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.notifications.breakingnews.models.BreakingNews
import com.renrirex.core.notifications.breakingnews.service.BreakingNewsService
import com.renrirex.core.onboarding.OnboardingFeatureFlags
import com.renrirex.core.preferences.OnboardingPreferences
import com.renrirex.core.utils.findActivity
import com.renrirex.data.service.ArticleDetailsService
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.IsPremiumUserUseCase
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.usecases.SyncUserAccessDetailsUseCase
import com.renrirex.navigation.Navigator
import com.renrirex.stacktrace.ConditionTracker
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gets its dependencies by injection; some are public vals, so callers can reach the breaking-news
 * service, preferences and article-id use case directly.
 */
class BottomMenuViewModel @Inject constructor(
    private val mainNavigator: MainNavigator,
    private val navigator: Navigator,
    val getArticleIdUseCase: GetArticleIdUseCase,
    val breakingNewsService: BreakingNewsService,
    private val isUserLoggedInUseCase: IsUserLoggedInUseCase,
    val onboardingPreferences: OnboardingPreferences,
    private val articleDetailsService: ArticleDetailsService,
    private val syncUserAccessDetails: SyncUserAccessDetailsUseCase,
    private val isPremiumUserUseCase: IsPremiumUserUseCase
) : ViewModel() {

    fun clearBreakingNews() = breakingNewsService.clear()

    /**
     * A null url does nothing. Otherwise the method returns at once and all lookups and navigation
     * happen later in a coroutine that is cancelled with the view model.
     */
    fun navigateToArticle(url: String?, context: Context) {
        url?.let {
            viewModelScope.launch {
                Timber.i("[NotifDeeplink] Received article deeplink: %s", it)
                // isUserLoggedInUseCase() is the accessor declared further down, which returns the
                // injected use case; invoke() then runs it.
                val loggedIn = isUserLoggedInUseCase().invoke()
                Timber.i("[NotifDeeplink] User logged in: %s", loggedIn)
                if (!loggedIn) {
                    val newOnboardingEnabled = OnboardingFeatureFlags.useNewOnboardingFlow()
                    Timber.i("[NotifDeeplink] User not logged in. useNewOnboardingFlow=%s", newOnboardingEnabled)
                    if (newOnboardingEnabled) {
                        // Conditions are recorded only on the new-onboarding branch, not on the
                        // old reminder path.
                        ConditionTracker.record("isUserLoggedIn", loggedIn)
                        ConditionTracker.record("useNewOnboarding", newOnboardingEnabled)
                        Timber.i("[NotifDeeplink] Routing to new onboarding auth gateway flow")
                        // The auth-gateway start is written to preferences before the onboarding
                        // screen is opened.
                        onboardingPreferences.markNewOnboardingStartFromAuthGateway()
                        mainNavigator.navigateToOnboarding(
                            activity = context.findActivity(),
                        )
                    } else {
                        Timber.i("[NotifDeeplink] Routing to old subscription reminder auth flow")
                        mainNavigator.navigateToSubscriptionReminder(
                            activity = context.findActivity()
                        )
                    }
                    // Leaves only the coroutine, so a logged-out user never reaches article
                    // resolution.
                    return@launch
                }

                val articleSlug = it.replace("selrivik://articles/", "")
                Timber.i("[NotifDeeplink] Resolving articleId from url segment: %s", articleSlug)
                // Suspends the coroutine for 100 ms without blocking the thread.
                delay(100)
                val response = getArticleIdUseCase.invoke(articleSlug)
                when (response) {
                    is Result.Success -> {
                        val articleId = response.data
                        Timber.i("[NotifDeeplink] Resolved articleId=%s", articleId)
                        val detailsResult = articleDetailsService.getArticleDetails(articleId)

                        // A failed details fetch counts as not member-only, so the article opens
                        // without the premium check.
                        val isMemberOnly = when (detailsResult) {
                            is Result.Success -> {
                                val sectionNames = detailsResult.data.sections.joinToString { section -> section.name }
                                // The section name is compared ignoring case, so "Membership" or
                                // "MEMBERSHIP" marks the article as member-only.
                                val isMember = detailsResult.data.sections.any { section ->
                                    section.name.equals("membership", ignoreCase = true)
                                }
                                Timber.i(
                                    "[NotifDeeplink] Article details fetched. sections=[%s], isMemberOnly=%s",
                                    sectionNames,
                                    isMember
                                )
                                isMember
                            }
                            else -> {
                                Timber.w(
                                    "[NotifDeeplink] Failed to fetch article details for articleId=%s. Proceeding without member-only gate.",
                                    articleId
                                )
                                false
                            }
                        }

                        if (isMemberOnly) {
                            Timber.i("[NotifDeeplink] Member-only article detected. Syncing access details.")
                            // Access details are synced before premium status is read, so the
                            // check runs after the refresh.
                            syncUserAccessDetails.invoke()
                            val isPremium = isPremiumUserUseCase.invoke()
                            Timber.i("[NotifDeeplink] Premium status after sync: %s", isPremium)
                            if (!isPremium) {
                                Timber.i("[NotifDeeplink] Routing to paywall (SubscriptionDestination)")
                                // Non-premium users get the subscription destination instead of
                                // the article, and the coroutine ends.
                                navigator.setDestination(SharedDestinations.SubscriptionDestination)
                                return@launch
                            }
                        }

                        Timber.i("[NotifDeeplink] Navigating to article details articleId=%s", articleId)
                        navigator.setDestination(
                            SharedDestinations.Article(articleId, null)
                        )
                    }
                    is Result.Error -> {
                        // Builds a readable error string. A Multiple error is flattened into
                        // "Type(message=...) | Type(message=...)", and any other error gives a
                        // single such entry.
                        val errorMessage = when (val error = response.error) {
                            is ErrorEntity.Multiple -> error.errors.joinToString(" | ") { nested ->
                                "${nested::class.simpleName}(message=${nested.message})"
                            }
                            else -> "${error::class.simpleName}(message=${error.message})"
                        }
                        Timber.e(
                            "[NotifDeeplink] Failed to resolve articleId for deeplink=%s, segment=%s, error=%s",
                            it,
                            articleSlug,
                            errorMessage
                        )

                        // If resolution fails but the slug is all digits, for example "12345", the
                        // article with id 12345 is opened directly. This path skips the details
                        // fetch and the membership check above; a non-numeric slug only logs a
                        // warning.
                        val fallbackArticleId = articleSlug.toLongOrNull()
                        if (fallbackArticleId != null) {
                            Timber.i(
                                "[NotifDeeplink] Falling back to direct article navigation using numeric segment as articleId=%s",
                                fallbackArticleId
                            )
                            navigator.setDestination(
                                SharedDestinations.Article(fallbackArticleId, null)
                            )
                        } else {
                            Timber.w("[NotifDeeplink] No fallback available because segment is not numeric. segment=%s", articleSlug)
                        }
                    }
                    // Loading is ignored, so no navigation happens for that result.
                    Result.Loading -> Unit
                }
            }
        }
    }

    /**
     * Does nothing for logged-in users. For logged-out users the reminder always shows when the
     * registration wall cannot be skipped; when it can be skipped, it shows only if
     * shouldPerformActionAfter15Days returns true.
     */
    fun showSubscriptionReminder(
        context: Context
    ) {
        viewModelScope.launch {
            if (!isUserLoggedInUseCase().invoke()) {
                if (!onboardingPreferences.canSkipRegistrationWall()) {
                    mainNavigator.navigateToSubscriptionReminder(
                        activity = context.findActivity()
                    )
                } else {
                    if (onboardingPreferences.shouldPerformActionAfter15Days()) {
                        mainNavigator.navigateToSubscriptionReminder(
                            activity = context.findActivity()
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same login gate as article links, but on success it calls onAuthorized with the
     * parsed id instead of setting a destination itself.
     */
    fun navigateToSection(url: String?, context: Context, onAuthorized: (sectionId: Long) -> Unit) {
        url?.let {
            viewModelScope.launch {
                Timber.i("[NotifDeeplink] Received section deeplink: %s", it)
                val loggedIn = isUserLoggedInUseCase().invoke()
                Timber.i("[NotifDeeplink] User logged in for section deeplink: %s", loggedIn)

                if (!loggedIn) {
                    val newOnboardingEnabled = OnboardingFeatureFlags.useNewOnboardingFlow()
                    Timber.i("[NotifDeeplink] Section deeplink unauthenticated. useNewOnboardingFlow=%s", newOnboardingEnabled)
                    if (newOnboardingEnabled) {
                        ConditionTracker.record("isUserLoggedIn", loggedIn)
                        ConditionTracker.record("useNewOnboarding", newOnboardingEnabled)
                        Timber.i("[NotifDeeplink] Routing section deeplink to new onboarding auth gateway flow")
                        onboardingPreferences.markNewOnboardingStartFromAuthGateway()
                        mainNavigator.navigateToOnboarding(activity = context.findActivity())
                    } else {
                        Timber.i("[NotifDeeplink] Routing section deeplink to old subscription reminder auth flow")
                        mainNavigator.navigateToSubscriptionReminder(activity = context.findActivity())
                    }
                    return@launch
                }

                val sectionId = it.removePrefix(SECTION_DEEPLINK_PREFIX).toLongOrNull() ?: run {
                    Timber.w("[NotifDeeplink] Invalid section deeplink id: %s", it)
                    return@launch
                }

                Timber.i("[NotifDeeplink] Section deeplink authorized sectionId=%s", sectionId)
                onAuthorized(sectionId)
            }
        }
    }

    /**
     * The live flag is checked first and opens the watch screen synchronously, with no login
     * check. Otherwise the article, clip and show flags are tried in that order, the first true
     * one wins, and none true means no navigation.
     */
    fun navigateToBreakingNewsTarget(data: BreakingNews, context: Context) {
        if (data.isLive) {
            mainNavigator.navigateToWatch(context)
            return
        }
        val destination: SharedDestinations? = when {
            // The item id is converted with toLong() for each destination type.
            data.isArticle -> SharedDestinations.Article(data.id.toLong(), null)
            data.isClip -> SharedDestinations.Clip(data.id.toLong(), null)
            data.isShow -> SharedDestinations.Show(data.id.toLong())
            else -> null
        }
        destination?.let {
            // Only setting the destination is launched in a coroutine, and it runs after this
            // method has returned.
            viewModelScope.launch {
                navigator.setDestination(it)
            }
        }
    }

    fun initialize() {

    }

    /**
     * Shares its name with the constructor property, so the calls in this class go through this
     * accessor, which returns the use case itself rather than its result.
     */
    fun isUserLoggedInUseCase() = isUserLoggedInUseCase

    private companion object {
        /**
         * Still used by navigateToSection to strip section deeplinks, despite the deprecation
         * marker.
         */
        @Deprecated("Sections are now identified by numeric id")
        const val SECTION_DEEPLINK_PREFIX = "selrivik://sections/"
    }

}
