/*
 * Connects the article view-model and a shared view-model to a second ArticleScreen overload that
 * takes plain values, and wraps article header content in a shared-element transition. The first
 * ArticleScreen collects two view-model flows, builds a cast lifecycle manager once, and passes
 * state, services and callbacks down. Events go to the view-model's onEvent, and settings
 * navigation goes through the NavController.
 */
package com.renrirex.article.presentation.screens.article.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleAnimationFinished
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleSectionFavouriteClicked
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.connectivity.state.ConnectivityStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikLottieAnimations
import com.renrirex.uicomponents.SelriVikTopBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.PageType

@Composable
internal
fun ArticleScreen(
    sharedViewModel: SharedViewModel,
    navController: NavController,
    viewModel: ArticleViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects the flow only while the lifecycle is at least STARTED,
    // so state stops updating in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isFullscreen by viewModel.isFullscreen.collectAsStateWithLifecycle()
    // remember with no keys builds the manager on first composition and reuses it on every
    // recomposition.
    val castLifecycleManager = remember {
        CastLifecycleManager(viewModel.castStateHolder, viewModel.castComponentHolder)
    }
    // isFullscreen and sheetBottomBarColor are passed as lambdas, so their state is read where the
    // lambdas are called, not in this composable.
    ArticleScreen(
        isFullscreen = { isFullscreen },
        state = state,
        notificationSlotId = viewModel.notificationSlotId,
        sheetAnimationState = viewModel.sheetAnimationState,
        sheetScaffoldAnimationState = remember { SheetScaffoldAnimationState() },
        seekBarInitialColor = sharedViewModel.extractedColor,
        sharedPlayerProvider = viewModel.sharedPlayerProvider,
        castService = viewModel.castService,
        castStateHolder = viewModel.castStateHolder,
        castLifecycleManager = castLifecycleManager,
        connectivityStateHolder = viewModel.connectivityStateHolder,
        onEvent = viewModel::onEvent,
        sheetBottomBarColor = { sharedViewModel.colorState.value },
        navigateToSettings = { navController.navigateToSettingsScreen() },
    )
}

private
fun NavController.navigateToSettingsScreen() {
    navigate(
        FeatureNavigationIntent(SETTINGS),
        navOptions {
            // With launchSingleTop, navigating while settings is already on top of the back stack
            // does not push a second copy.
            launchSingleTop = true
        },
    )
}

@ExperimentalSharedTransitionApi
@Composable
internal
fun ArticleHeaderSharedTransition(
    modifier: Modifier,
    animatedVisibility: AnimatedVisibilityScope,
    content: @Composable (TransitionDrawableState, Modifier) -> Unit,
) {
    // The shared element is keyed by ARTICLE_IMAGE_KEY and the article route, and the screen that
    // matches it uses the same pair.
    SharedElement(
        key = ARTICLE_IMAGE_KEY,
        screenKey = FeatureRoute.ARTICLE.destination,
        animatedVisibilityScope = animatedVisibility.useFallback(),
    ) { rememberState ->
        val state = rememberState()
        // The caller's modifier is passed to content and not applied here, so content decides
        // where it goes.
        content(state, modifier)
    }
}
