/*
 * Hosts a multi-step onboarding flow in its own NavHost, where each route's screen callbacks
 * either navigate to the next route or call into NewOnboardingFlowViewModel. Navigation runs
 * welcome → legal → what's new → auth gateway → identity login or sign-up. From unlock the user
 * goes to the thank-you screen when a purchase completes, or to the friend screen. Topics,
 * presenters, shows and newsletters follow, and newsletters ends by completing onboarding. View
 * model state is collected once at the top and shared by the route lambdas. Every route change is
 * persisted and may be logged, and each route uses the same slide transitions.
 */
package com.renrirex.onboarding.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import com.renrirex.core.presentation.Event
import com.renrirex.core.utils.findActivity
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.onboarding.presentation.NewOnboardingFlowViewModel
import com.renrirex.onboarding.presentation.OnboardingPreferenceSection
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingAuthGatewayScreen
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingFriendScreen
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingLegalScreen
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingMemberThankYouScreen
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingPersonalizeScreen
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingUnlockScreen
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingWelcomeScreen
import com.renrirex.onboarding.presentation.screens.newflow.NewOnboardingWhatsNewScreen
import com.renrirex.onboarding.presentation.screens.newflow.OnboardingIdentityAuthScreen
import com.selrivik.analytics.AnalyticsLogger
import kotlinx.coroutines.delay

/**
 * Self-contained **new** onboarding journey hosted in its own [NavHost], starting at [startDestination].
 */
@Composable
fun NewOnboardingNavigationGraph(
    navController: NavHostController,
    flowViewModel: NewOnboardingFlowViewModel,
    analyticsLogger: AnalyticsLogger,
    startDestination: String = "new_onboarding_welcome",
    onEvent: (Event) -> Unit,
    onAuthGatewayLoginClick: () -> Unit = {},
    onAuthGatewaySignUpClick: () -> Unit = {},
) {
    // The activity is resolved once and handed to the identity screens, the purchase call and the
    // onboarding completion calls.
    val context = LocalContext.current
    val activity = context.findActivity()
    // Reading .value here makes the whole graph recompose when the state changes, and the
    // lifecycle-aware collection pauses while the host is below STARTED.
    val personalizationState = flowViewModel.personalizationState.collectAsStateWithLifecycle().value
    // True only when all three lists are empty; for example 5 topics and no presenters gives
    // false, so the retry loop in PersonalizationOptionsEffect does not run even on the presenters
    // step.
    val optionsMissing = personalizationState.topics.isEmpty() &&
        personalizationState.presenters.isEmpty() &&
        personalizationState.shows.isEmpty()
    val unlockState = flowViewModel.unlockState.collectAsStateWithLifecycle().value
    val isCurrentUserMember = flowViewModel.isCurrentUserMember.collectAsStateWithLifecycle().value

    // The back stack entry is observed as state, so currentRoute updates after every navigate or
    // pop.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    // Keyed on the route string, so it reruns on every route change, including going back to an
    // earlier route. A null route is ignored.
    LaunchedEffect(currentRoute) {
        if (currentRoute == null) return@LaunchedEffect
        flowViewModel.saveLastVisitedRoute(currentRoute)
        // Only routes for which pageDisplayEvent returns a non-null event are logged, while the
        // route itself is saved either way.
        NewOnboardingPianoPageDisplay.pageDisplayEvent(currentRoute)?.let { event ->
            analyticsLogger.log(event)
        }
    }

    // The flag is consumed after navigating so it returns to false, which lets a later
    // false-to-true change restart this effect. Without that, the key would stay true and no later
    // completion would navigate again.
    LaunchedEffect(unlockState.purchaseCompleted) {
        if (unlockState.purchaseCompleted) {
            navController.navigate("new_onboarding_member_thank_you")
            flowViewModel.consumeUnlockPurchaseCompleted()
        }
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
    ) {
        onboardingComposable("new_onboarding_welcome") {
            NewOnboardingWelcomeScreen(
                onContinue = {
                    navController.navigate("new_onboarding_legal")
                },
            )
        }
        onboardingComposable("new_onboarding_legal") {
            NewOnboardingLegalScreen(
                onEvent = onEvent,
                onConsentFlowFinished = {
                    navController.navigate("new_onboarding_whats_new") {
                        // Pops everything above welcome while keeping welcome, so back from what's
                        // new returns to welcome instead of the legal consent screen.
                        popUpTo("new_onboarding_welcome") { inclusive = false }
                    }
                },
            )
        }
        onboardingComposable("new_onboarding_whats_new") {
            NewOnboardingWhatsNewScreen(
                onContinue = {
                    navController.navigate("new_onboarding_auth_gateway")
                },
            )
        }
        onboardingComposable("new_onboarding_auth_gateway") {
            // Each host callback runs before the navigation, so the caller observes the choice
            // even though this graph still moves to the identity route.
            NewOnboardingAuthGatewayScreen(
                onLoginClick = {
                    onAuthGatewayLoginClick()
                    navController.navigate("new_onboarding_identity_login")
                },
                onSignUpClick = {
                    onAuthGatewaySignUpClick()
                    navController.navigate("new_onboarding_identity_signup")
                },
            )
        }
        onboardingComposable("new_onboarding_identity_login") {
            // Login and sign-up share one screen and differ only in the entry point. That screen
            // receives navController, so it can drive navigation from inside.
            OnboardingIdentityAuthScreen(
                entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON,
                activity = activity,
                flowViewModel = flowViewModel,
                navController = navController,
            )
        }
        onboardingComposable("new_onboarding_identity_signup") {
            OnboardingIdentityAuthScreen(
                entryPoint = AuthenticationEntryPoint.REGISTER_BUTTON,
                activity = activity,
                flowViewModel = flowViewModel,
                navController = navController,
            )
        }
        onboardingComposable("new_onboarding_unlock") {
            // Reads the unlock state captured by the outer composition, so this screen recomposes
            // whenever the graph does.
            val ps = unlockState
            val monthlyPrice = ps.monthlyPrice
            val annualPrice = ps.annualPrice
            val monthlyPlanId = ps.monthlyPlanId
            val annualPlanId = ps.annualPlanId
            // All four values must be present. For example monthlyPlanId "m1" with annualPlanId
            // null gives false, and the screen gets plansConfigured false.
            val plansConfigured =
                !monthlyPlanId.isNullOrBlank() &&
                    !annualPlanId.isNullOrBlank() &&
                    monthlyPrice.isNotBlank() &&
                    annualPrice.isNotBlank()
            // Join now only starts the purchase through the view model, and the move to thank-you
            // happens later through the purchaseCompleted effect. Maybe later pushes friend
            // without popping, so back returns to unlock.
            NewOnboardingUnlockScreen(
                monthlyPrice = monthlyPrice,
                annualPrice = annualPrice,
                plansConfigured = plansConfigured,
                isPurchaseInProgress = ps.purchaseInProgress,
                onJoinNow = { tier -> flowViewModel.onUnlockJoinNowClicked(activity, tier) },
                onMaybeLater = {
                    navController.navigate("new_onboarding_friend")
                },
            )
        }
        onboardingComposable("new_onboarding_member_thank_you") {
            NewOnboardingMemberThankYouScreen(
                onContinue = {
                    navController.navigate("new_onboarding_topics")
                },
            )
        }
        onboardingComposable("new_onboarding_friend") {
            // Try app continues into personalization, while the login hint skips straight to
            // completing onboarding.
            NewOnboardingFriendScreen(
                onTryApp = {
                    navController.navigate("new_onboarding_topics")
                },
                onLoginHint = {
                    flowViewModel.completeNewOnboardingAndGoMain(activity)
                },
            )
        }
        onboardingComposable("new_onboarding_topics") {
            // Each personalization route calls this effect, and since the destination enters
            // composition anew, the refresh runs again on each of topics, presenters and shows.
            PersonalizationOptionsEffect(flowViewModel, optionsMissing)
            // stepIndex runs 0 to 3 across topics, presenters, shows and newsletters. Tag toggling
            // is a no-op on the three list-based steps.
            NewOnboardingPersonalizeScreen(
                stepIndex = 0,
                title = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_topics_title),
                subtitle = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_topics_subtitle),
                items = personalizationState.topics,
                isLoading = personalizationState.isLoading,
                isNewsletters = false,
                isMember = false,
                selectedIds = personalizationState.selectedTopicIds,
                onItemToggled = { id, newlySelected ->
                    flowViewModel.onPersonalizationSelectionChanged(
                        section = OnboardingPreferenceSection.TOPICS,
                        id = id,
                        isNowSelected = newlySelected,
                    )
                },
                onTagToggled = { _, _ -> },
                onContinue = {
                    flowViewModel.savePersonalizationSelection(OnboardingPreferenceSection.TOPICS)
                    navController.navigate("new_onboarding_presenters")
                },
                onSkip = {
                    flowViewModel.savePersonalizationSelection(OnboardingPreferenceSection.TOPICS)
                    navController.navigate("new_onboarding_presenters")
                },
                optionsMissing = optionsMissing,
                onRetry = flowViewModel::retryPersonalizationItems,
            )
        }
        onboardingComposable("new_onboarding_presenters") {
            PersonalizationOptionsEffect(flowViewModel, optionsMissing)
            NewOnboardingPersonalizeScreen(
                stepIndex = 1,
                title = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_presenters_title),
                subtitle = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_presenters_subtitle),
                items = personalizationState.presenters,
                isLoading = personalizationState.isLoading,
                isNewsletters = false,
                isMember = false,
                selectedIds = personalizationState.selectedPresenterIds,
                onItemToggled = { id, newlySelected ->
                    flowViewModel.onPersonalizationSelectionChanged(
                        section = OnboardingPreferenceSection.PRESENTERS,
                        id = id,
                        isNowSelected = newlySelected,
                    )
                },
                onTagToggled = { _, _ -> },
                onContinue = {
                    flowViewModel.savePersonalizationSelection(OnboardingPreferenceSection.PRESENTERS)
                    navController.navigate("new_onboarding_shows")
                },
                onSkip = {
                    flowViewModel.savePersonalizationSelection(OnboardingPreferenceSection.PRESENTERS)
                    navController.navigate("new_onboarding_shows")
                },
                optionsMissing = optionsMissing,
                onRetry = flowViewModel::retryPersonalizationItems,
            )
        }
        onboardingComposable("new_onboarding_shows") {
            PersonalizationOptionsEffect(flowViewModel, optionsMissing)
            NewOnboardingPersonalizeScreen(
                stepIndex = 2,
                title = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_shows_title),
                subtitle = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_shows_subtitle),
                items = personalizationState.shows,
                isLoading = personalizationState.isLoading,
                isNewsletters = false,
                isMember = false,
                selectedIds = personalizationState.selectedShowIds,
                onItemToggled = { id, newlySelected ->
                    flowViewModel.onPersonalizationSelectionChanged(
                        section = OnboardingPreferenceSection.SHOWS,
                        id = id,
                        isNowSelected = newlySelected,
                    )
                },
                onTagToggled = { _, _ -> },
                onContinue = {
                    flowViewModel.savePersonalizationSelection(OnboardingPreferenceSection.SHOWS)
                    navController.navigate("new_onboarding_newsletters")
                },
                onSkip = {
                    flowViewModel.savePersonalizationSelection(OnboardingPreferenceSection.SHOWS)
                    navController.navigate("new_onboarding_newsletters")
                },
                optionsMissing = optionsMissing,
                onRetry = flowViewModel::retryPersonalizationItems,
            )
        }
        onboardingComposable("new_onboarding_newsletters") {
            // Newsletter preferences load once each time this route enters composition.
            LaunchedEffect(Unit) {
                flowViewModel.loadNewsletterPreferences()
            }
            // This step uses tags instead of items, so the item list and ids are empty and
            // isLoading is fixed to false. Only this step passes the real membership flag.
            NewOnboardingPersonalizeScreen(
                stepIndex = 3,
                title = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_newsletters_title),
                subtitle = stringResource(com.renrirex.resources.R.string.new_onboarding_personalize_newsletters_subtitle),
                items = emptyList(),
                isLoading = false,
                isNewsletters = true,
                isMember = isCurrentUserMember,
                selectedNewsletterTags = personalizationState.selectedNewsletterTags,
                selectedIds = emptySet(),
                onItemToggled = { _, _ -> },
                onTagToggled = { tag, isChecked ->
                    flowViewModel.onNewsletterToggle(tag, isChecked)
                },
                onContinue = { flowViewModel.completeNewOnboardingAndGoMain(activity) },
                onSkip = { flowViewModel.completeNewOnboardingAndGoMain(activity) },
            )
        }
    }
}

/**
 * One duration shared by all four slide transitions in onboardingComposable.
 */
private const val NAV_ANIMATION_DURATION_MS = 280

/**
 * Delay between automatic retries while no personalization options are available.
 */
private const val PersonalizationOptionsRetryIntervalMs = 3000L

/**
 * Refreshes the personalization options on entry and keeps retrying at a fixed interval
 * while no options are available.
 */
@Composable
private fun PersonalizationOptionsEffect(
    flowViewModel: NewOnboardingFlowViewModel,
    optionsMissing: Boolean,
) {
    // Keyed on Unit, so the refresh runs once per entry into composition and not on recomposition.
    LaunchedEffect(Unit) {
        flowViewModel.refreshPersonalizationPreferences()
    }
    // The loop reads a captured parameter, so it only stops when this effect is cancelled. That
    // happens when optionsMissing changes key or the route leaves composition. For example, with
    // options missing, retries fire at 3 s, 6 s and so on. Once any list fills, recomposition
    // passes false and the coroutine is cancelled during its delay. The first retry waits the full
    // interval because the refresh above covers the immediate load.
    LaunchedEffect(optionsMissing) {
        while (optionsMissing) {
            delay(PersonalizationOptionsRetryIntervalMs)
            flowViewModel.retryPersonalizationItems()
        }
    }
}

/**
 * Wraps composable with fixed transitions: forward navigation slides both screens left and back
 * navigation slides them right, each over 280 ms. The content is passed through unchanged.
 */
private fun NavGraphBuilder.onboardingComposable(
    route: String,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    composable(
        route = route,
        enterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(durationMillis = NAV_ANIMATION_DURATION_MS),
            )
        },
        exitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(durationMillis = NAV_ANIMATION_DURATION_MS),
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(durationMillis = NAV_ANIMATION_DURATION_MS),
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                towards = AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(durationMillis = NAV_ANIMATION_DURATION_MS),
            )
        },
        content = content,
    )
}
