/*
 * Renders the presenter page for one presenter id. The entry composable gets a Hilt view model,
 * asks it to sync the presenter from the resume callback, and picks error, loading or success UI
 * from the collected PresenterState. On success, PresenterScreen builds a scaffold with a top bar
 * that holds a favourite action, a sticky ad in the bottom bar, and layout-contract content with
 * the author block as its header. Interactions go out through a single onEvent callback, most of
 * them preceded by an OnAnalyticsEvent. The composables only read state and emit events; the view
 * model owns every change, including the favourite animation's visibility.
 */
package com.renrirex.article.presentation.screens.presenter.presentation

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnArticleOrClipClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnLoadMoreClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterAnimationFinished
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterExpand
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnPresenterFavouriteClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnShowClicked
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnSyncPresenter
import com.renrirex.article.presentation.screens.presenter.presentation.events.OnSyncPresenterLayout
import com.renrirex.article.presentation.screens.presenter.presentation.state.PresenterState
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikAuthor
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikLottieAnimations
import com.renrirex.uicomponents.SelriVikTopBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

/**
 * Takes a presenter id and shows only the branch that matches the current PresenterState, so each
 * part of the page is driven by the view model's state.
 */
@Composable
fun PresenterScreenImpl(presenterId: Long) {
    // hiltViewModel ties the view model to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same instance and its state survives them.
    val viewModel: PresenterViewModel = hiltViewModel()

    // DIAGNOSTIC: Log immediately when entering the screen
    Log.d("OpinionCarouselNav", "PresenterScreenImpl entry -> presenterId=$presenterId")
    // Both log calls sit in the composable body, so they run on every recomposition of this
    // function, not just once when the screen is entered.
    Log.d("ArticleAuthorNav", "PresenterScreenImpl entry -> presenterId=$presenterId")

    // Apart from the error-screen retries below, this resume callback is the only place where the
    // screen asks the view model to load presenter data for presenterId.
    OnLifecycleEvent(
        onResume = {
            viewModel.setEvent(
                OnSyncPresenter(
                    presenterId = presenterId
                )
            )
        }
    )

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading .value here makes the when below recompose on each new state.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle().value

    // Only the Success branch passes state down to the scaffolded screen; Loading and Error render
    // full-screen components from uicomponents instead.
    when (viewState) {
        is PresenterState.Error -> {
            // The retry event depends on the kind of error: a LoadingLayoutContracts failure sends
            // OnSyncPresenterLayout and reloads only the layout, while any other error sends the
            // full OnSyncPresenter again for the same id.
            when (viewState.error) {
                is ErrorEntity.LoadingLayoutContracts -> SelriVikErrorScreen(
                    onClickAction = { viewModel.setEvent(OnSyncPresenterLayout) }
                )

                else -> SelriVikErrorScreen(onClickAction = {
                    viewModel.setEvent(
                        OnSyncPresenter(
                            presenterId = presenterId
                        )
                    )
                })
            }
        }

        is PresenterState.Loading -> SelriVikLoadingScreen()

        is PresenterState.Success -> {
            // Passing viewModel::setEvent as a bound reference means PresenterScreen never touches
            // the view model and depends only on the state value and a lambda.
            PresenterScreen(
                success = viewState,
                presenterId = presenterId,
                onEvent = viewModel::setEvent
            )
        }
    }
}

/**
 * Stateless success UI: every value is read from success, and every user action is reported
 * through onEvent, including analytics, favourite, paging, navigation to content and bio
 * expansion.
 */
@Composable
private fun PresenterScreen(
    success: PresenterState.Success, presenterId: Long, onEvent: (Event) -> Unit
) {
    // Screen view
    LaunchedEffect(presenterId) {
        // Keyed on presenterId, the page-display event fires once when this id is first composed
        // or changes, not on later state updates. It captures authorName from the success value at
        // that moment, giving a pagePath such as [PageType.PRESENTER.value, authorName].
        onEvent(
            OnAnalyticsEvent(
                AnalyticsEvent.PageDisplay(
                    channelName = success.presenterItem.authorName,
                    contentType = ContentType.PRESENTER,
                    contentArticleName = success.presenterItem.authorName,
                    pagePath = listOf(
                        PageType.PRESENTER.value,
                        success.presenterItem.authorName
                    )
                )
            )
        )
    }
    // The scaffold is painted with the background brush and its containerColor is transparent, so
    // the brush shows behind the top bar, the content and the bottom ad.
    Scaffold(modifier = Modifier.background(SelriVikColors.BackgroundBrush),
        topBar = {
            Column(
                modifier = Modifier.padding(
                    start = dimensions.size.horizontalScreenOffset,
                    end = dimensions.size.horizontalScreenOffset
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The favourite click sends only OnPresenterFavouriteClicked with the id and
                // author name and no analytics event. The icon's filled state comes from
                // uiComponentsState.presenterFavourite, so it changes only after the view model
                // updates that flag. The back click sends an analytics ClickAction whose pagePath
                // is [WATCH, PRESENTER].
                SelriVikTopBar.CenterAligned(
                    title = success.presenterItem.authorName,
                    actions = listOf(
                        SelriVikTopBar.TopBarIconData.Static.Favourite(
                            onClick = {
                                onEvent(
                                    OnPresenterFavouriteClicked(
                                        id = presenterId,
                                        name = success.presenterItem.authorName
                                    )
                                )
                            },
                            isFavourite = success.uiComponentsState.presenterFavourite
                        )
                    ),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationButtonClicked = {
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    clickChapter1 = "header",
                                    click = "back",
                                    clickChapter2 = "back",
                                    channelName = PageType.PRESENTER.value,
                                    contentArticleName = PageType.PRESENTER.value,
                                    pagePath = listOf(
                                        PageType.WATCH.value, PageType.PRESENTER.value
                                    )
                                )
                            )
                        )
                    }
                )
            }
        },
        bottomBar = {
            SelriVikAds.StickyLeaderboard(
                isLayoutLoaded = success.presenterLayoutData.isSuccess(),
                unitId = success.presenterLayoutData
                    .takeIf {
                        // A unit id is set only when the layout result is Success and at least one
                        // component's type string equals the sticky bottom ad type. For example, a
                        // successful layout with no such component gives isLayoutLoaded true but a
                        // null unitId. A loading or error result gives a null unitId as well.
                        it is Result.Success && it.data.any { data ->
                            data.layoutComponentType.type == LayoutComponentType.Ads.StickyBottomAd.type
                        }
                    }
                    ?.let { success.adsConfiguration.listingBanner }
            )
        },
        containerColor = Color.Transparent) { paddingValue ->
        LayoutContractContent(
            modifier = Modifier.padding(paddingValue),
            loadingLayoutComponentContentDataResult = success.presenterLayoutData,
            onTryAgainClicked = { onEvent(OnSyncPresenterLayout) },
            bigRegularOnClick = {
                val sectionName =
                    (it.contentType as? TagType.ContentType.Section)?.sectionTagText ?: ""
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            clickChapter1 = "module",
                            click = it.analyticValue,
                            clickChapter2 = "more module",
                            channelName = sectionName,
                            contentType = ContentType.PRESENTER,
                            contentArticleName = it.analyticValue,
                            pagePath = listOf(
                                PageType.WATCH.value,
                                sectionName,
                                it.analyticValue
                            )
                        )
                    )
                )
                onEvent(OnArticleOrClipClicked(it))
            },
            smallCatchupOnClick = {
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            clickChapter1 = "module",
                            click = it.analyticValue,
                            clickChapter2 = "latest presenter module",
                            contentType = ContentType.CATCH_UP,
                            contentArticleName = it.analyticValue,
                            pagePath = listOf(PageType.PRESENTER.value, it.analyticValue)
                        )
                    )
                )
                onEvent(
                    OnShowClicked(
                        showId = it.primarySectionId, episodeId = it.itemId
                    )
                )
            },
            onScrollEndReached = {
                if ((success.presenterLayoutData as? Result.Success)?.data?.any { contract ->
                        contract.isPartOfInfiniteScroll
                    } == true) {
                    // A scroll-end event is sent only when the layout is a Success and at least
                    // one contract is flagged isPartOfInfiniteScroll. A non-Success result makes
                    // the safe cast null, and null compared to true is false, so nothing is sent.
                    // Each time the content calls back, another event goes out.
                    onEvent(OnScrollEndReached(presenterId = presenterId))
                }
            },
            onLoadMoreClick = { item, id ->
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            clickChapter1 = "listing",
                            click = "load more",
                            clickChapter2 = "latest presenter module",
                            channelName = item.title,
                            clickChapter3 = "load more",
                            contentType = ContentType.PRESENTER,
                            contentArticleName = item.title,
                            pagePath = listOf(
                                PageType.PRESENTER.value,
                                item.title ?: ""
                            )
                        )
                    )
                )
                onEvent(
                    OnLoadMoreClicked(
                        item = item, presenterId = id
                    )
                )
            },
            adsConfiguration = success.adsConfiguration,
            content = {
                SelriVikAuthor(
                    authorItem = success.presenterItem,
                    authorDescExpanded = success.uiComponentsState.presenterDescExpanded,
                    descriptionClicked = {
                        if (!success.uiComponentsState.presenterDescExpanded) {
                            // The analytics click is logged only while the bio is collapsed, so
                            // collapsing it records nothing. OnPresenterExpand is sent on every
                            // description click, whatever the current expanded state.
                            onEvent(
                                OnAnalyticsEvent(
                                    AnalyticsEvent.ClickAction(
                                        clickChapter1 = "bio link",
                                        click = "expand bio",
                                        clickChapter2 = "bio",
                                        channelName = success.presenterItem.authorName,
                                        contentType = ContentType.PRESENTER,
                                        contentArticleName = success.presenterItem.authorName,
                                        pagePath = listOf(
                                            PageType.PRESENTER.value,
                                            success.presenterItem.authorName
                                        )
                                    )
                                )
                            )
                        }
                        onEvent(OnPresenterExpand)
                    }
                )
                Spacer(modifier = Modifier.padding(top = gridPadding.grid_5))
            }
        )
    }
    // Favourite confirmation animation shown over the screen
    Box(
        modifier = Modifier
            .padding(horizontal = gridPadding.grid_10)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The modal is visible only while presenterFavouriteAnimationShownStatus equals
        // ShouldBeShown. When it finishes, it sends OnPresenterAnimationFinished, and it hides
        // again only when the view model changes that status.
        SelriVikLottieAnimations.FavouritesModal(
            animationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            visible = success.uiComponentsState.presenterFavouriteAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            itemName = success.presenterItem.authorName,
            onAnimationFinished = { onEvent(OnPresenterAnimationFinished) }
        )
    }
}

/**
 * Returns true for any Result.Success, even one with an empty list, and feeds the sticky ad's
 * isLayoutLoaded flag.
 */
private fun Result<List<LayoutComponentContentData>>.isSuccess() =
    this is Result.Success
