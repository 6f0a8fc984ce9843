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
private
fun ArticleSuccessScreen(
    player: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder,
    connectivityStateHolder: ConnectivityStateHolder,
    state: ArticleState.Success,
    castButton: SelriVikTopBar.TopBarIconData.Static.Cast,
    sectionTitle: String?,
    sectionId: Long?,
    onEvent: (Event) -> Unit,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit
) {
    Scaffold(
        modifier =
        Modifier
            .navigationBarsPadding()
            .imePadding()
            .background(SelriVikColors.backgroundBrush),
        topBar = {
            Column(
                modifier =
                Modifier
                    .padding(
                        start = dimensions.size.horizontalScreenOffset,
                        end = dimensions.size.horizontalScreenOffset,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                 // The click lambda is remembered against section id, title and onEvent, so it is
                 // rebuilt when any of them changes instead of sending stale values.
                 SelriVikTopBar.CenterAligned(
                    title = sectionTitle,
                    actions =
                    listOf(
                        SelriVikTopBar.TopBarIconData.Dynamic.Favourite(
                            onClick = remember(sectionId, onEvent, sectionTitle) {
                                {
                                    // With no section id the click does nothing, so no favourite
                                    // event can be sent without an id.
                                    if (sectionId != null) {
                                        onEvent(
                                            OnArticleSectionFavouriteClicked(
                                                sectionId,
                                                sectionTitle,
                                            ),
                                        )
                                    }
                                }
                            },
                            isFavourite = state.uiComponentsState.articleSectionFavourite,
                        ),
                    ),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationIconClick = remember(onEvent) {
                        {
                            // Back only reports an analytics click, with fixed top-stories page
                            // values whatever the article. Any navigation is left to whoever
                            // handles the event.
                            onEvent(
                                OnAnalyticsEvent(
                                    AnalyticsEvent.ClickAction(
                                        pageName = PageType.TOP_STORIES.value,
                                        pageCategories = listOf(PageType.TOP_STORIES.value),
                                        clickText = "back",
                                        clickLocation = "header",
                                        clickType = "back",
                                    ),
                                ),
                            )
                        }
                    },
                    enabled = true,
                )
            }
        },
        containerColor = Color.Transparent,
    ) { scaffoldPadding: PaddingValues ->
        val pagerState =
            rememberPagerState(
                pageCount = { state.articles.size },
            )

        // One height state shared by every page, so a value set while one page is showing is seen
        // by the others. It starts at -1 before any value is set.
        val playerHeight = remember { mutableIntStateOf(-1) }

        // Pages are keyed by article id, so page state follows its article when the list changes.
        // Lazy layouts require unique keys, so two articles with the same id would throw.
        HorizontalPager(
            state = pagerState,
            modifier =
            Modifier
                .padding(scaffoldPadding)
                .padding(
                    start = dimensions.size.horizontalScreenOffset,
                    end = dimensions.size.horizontalScreenOffset,
                ),
            key = remember(state) { { index -> state.articles[index].id } },
        ) { page ->
            ArticlePage(
                playerProvider = player,
                castService = castService,
                castStateHolder = castStateHolder,
                connectivityStateHolder = connectivityStateHolder,
                state = state,
                article = state.articles[page],
                onEvent = onEvent,
                index = page,
                isCurrent = pagerState.currentPage == page,
                playerHeight = playerHeight,
                canDisplayPreRoll = canDisplayPreRoll,
                onPreRollDisplayed = onPreRollDisplayed,
            )
        }


    }

    // Both animation boxes sit beside the Scaffold rather than inside it, so their placement
    // depends on the caller's layout. In a stacking parent, later children draw on top.
    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = gridPadding.grid_10),
        contentAlignment = Alignment.Center,
    ) {
        // This shows only while the status is ShouldBeShown. The finish event below is what lets
        // the state move past it.
        SelriVikLottieAnimations.FavouritesModal(
            type = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            shouldShowFavouriteAnimation = state.uiComponentsState.sectionFavouriteAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            title = sectionTitle,
            onAnimationFinished = remember(onEvent) {
                {
                    onEvent(
                        OnArticleAnimationFinished(SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation)
                    )
                }
            },
        )
    }

    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = gridPadding.grid_10),
        contentAlignment = Alignment.Center,
    ) {
        // Unlike the favourite modal, the saved animation has no title.
        SelriVikLottieAnimations.FavouritesModal(
            type = SelriVikLottieAnimations.SaveAnimationType.SavedAnimation,
            shouldShowFavouriteAnimation = state.uiComponentsState.articleSavedAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            onAnimationFinished = remember(onEvent) {
                {
                    onEvent(
                        OnArticleAnimationFinished(SelriVikLottieAnimations.SaveAnimationType.SavedAnimation)
                    )
                }
            },
        )
    }


}

@Composable
internal
fun ArticleScreen(
    sharedViewModel: SharedViewModel,
    navController: NavController,
    viewModel: ArticleViewModel = hiltViewModel(),
) {
    // Lifecycle-aware collection pauses updates while the screen is below STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val isFullscreen by viewModel.isFullscreen.collectAsStateWithLifecycle()
    // Without keys this is built once and keeps the holders it was given, even if the view model
    // later exposes different ones.
    val castLifecycleManager = remember {
        CastLifecycleManager(viewModel.castStateHolder, viewModel.castComponentHolder)
    }
    // Fullscreen and bar colour go in as lambdas, so they are read where they are used rather than
    // recomposing this call.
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
            // If settings is already on top of the back stack, it is reused instead of a second
            // copy being pushed.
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
    // Both keys are fixed, so every article header uses the same shared-element identity.
    SharedElement(
        key = ARTICLE_IMAGE_KEY,
        screenKey = FeatureRoute.ARTICLE.destination,
        animatedVisibilityScope = animatedVisibility.useFallback(),
    ) { rememberState ->
        val state = rememberState()
        // The state is created inside the element's scope and passed to content together with the
        // caller's modifier.
        content(state, modifier)
    }
}
