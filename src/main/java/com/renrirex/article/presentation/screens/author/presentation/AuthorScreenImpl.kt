/*
 * Renders an author's page from the view model's state, showing a loading screen, an error screen
 * with retry, or the full author page. AuthorScreenImpl reads the state flow and sends every user
 * action back as an Event through viewModel.setEvent. On success, AuthorScreen builds a scaffold
 * with a top bar carrying the favourite toggle and a sticky ad bottom bar. The body holds the
 * layout-contract content with the author header, and a favourites animation is drawn beside it.
 * Where a click also has analytics, the analytics event is sent before the action event, and the
 * author is synced again on every resume.
 */
package com.renrirex.article.presentation.screens.author.presentation

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.article.presentation.screens.author.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.author.presentation.events.OnArticleOrClipClicked
import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorAnimationFinished
import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorExpand
import com.renrirex.article.presentation.screens.author.presentation.events.OnAuthorFavouriteClicked
import com.renrirex.article.presentation.screens.author.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.author.presentation.events.OnSyncAuthor
import com.renrirex.article.presentation.screens.author.presentation.events.OnSyncAuthorLayout
import com.renrirex.article.presentation.screens.author.presentation.state.AuthorState
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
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
 * Entry point for one author, keyed only by authorId; keeps no local state, so everything shown
 * comes from the view model's current state.
 */
@Composable
fun AuthorScreenImpl(
    authorId: Long,
) {
    // Hilt builds or reuses the AuthorViewModel for the current ViewModelStoreOwner, so the same
    // instance survives recompositions and resumes of this screen.
    val viewModel = hiltViewModel<AuthorViewModel>()
    // Runs on every recomposition of this function, not just the first entry, so it can log
    // several times for one visit.
    Log.d("ArticleAuthorNav", "AuthorScreenImpl entry -> authorId=$authorId")

    // Runs on every lifecycle resume, not only the first, so coming back to this screen from the
    // background or from another screen syncs the author again.
    OnLifecycleEvent(onResume = {
        viewModel.setEvent(OnSyncAuthor(authorId))
    })

    // Reading value makes this function recompose on each new state, and lifecycle-aware
    // collection stops while the screen is below STARTED.
    val authorState = viewModel.viewState.collectAsStateWithLifecycle().value
    // Three states are handled, and each has its own distinct UI branch.
    when (authorState) {
        is AuthorState.Success -> {
            AuthorScreen(
                success = authorState,
                authorId = authorId,
                onEvent = viewModel::setEvent,
            )
        }

        is AuthorState.Error -> {
            // A failure to load layout contracts retries only the layout through
            // OnSyncAuthorLayout, leaving the author data as it is.
            if (authorState.error is ErrorEntity.LoadingLayoutContracts) {
                SelriVikErrorScreen {
                    viewModel.setEvent(OnSyncAuthorLayout)
                }
            } else {
                // Any other error retries the full author sync for this authorId, the same event
                // the resume handler sends.
                SelriVikErrorScreen {
                    viewModel.setEvent(OnSyncAuthor(authorId))
                }
            }
        }

        is AuthorState.Loading -> {
            // No event is sent while loading; the next state arrives from the view model.
            SelriVikLoadingScreen()
        }
    }
}

/**
 * Draws the loaded page from one Success snapshot, and every callback built here reads the fields
 * of the snapshot it was composed with.
 */
@Composable
private fun AuthorScreen(
    success: AuthorState.Success,
    authorId: Long,
    onEvent: (Event) -> Unit,
) {
    // Keyed on authorId, so the page-display event is sent once while this composable stays in
    // composition. If the state leaves Success and comes back, the effect starts again and sends
    // it again. The author name is read when the effect starts, so a later name change with the
    // same authorId is not reported.
    LaunchedEffect(authorId) {
        onEvent(
            OnAnalyticsEvent(
                analyticsEvent =
                    AnalyticsEvent.PageDisplay(
                        page = PageType.AUTHOR.value,
                        channelName = success.authorItem.authorName,
                        pagePath =
                            listOf(
                                PageType.AUTHOR.value,
                                success.authorItem.authorName,
                            ),
                        contentType = ContentType.AUTHOR,
                    ),
            ),
        )
    }
    // The brush is set on the Scaffold modifier while containerColor is transparent, so the
    // gradient shows through behind the bars and content.
    Scaffold(
        modifier = Modifier.background(brush = SelriVikColors.BackgroundBrush),
        containerColor = Color.Transparent,
        topBar = {
            Column(
                modifier =
                    Modifier.padding(
                        start = dimensions.size.horizontalScreenOffset,
                        end = dimensions.size.horizontalScreenOffset,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The favourite icon reflects authorFavourite from state, so the click only sends
                // OnAuthorFavouriteClicked, and the icon changes when a new state with the updated
                // flag arrives. The navigation callback here sends the back-click analytics event.
                SelriVikTopBar.CenterAligned(
                    title = success.authorItem.authorName,
                    actions =
                        listOf(
                            SelriVikTopBar.TopBarIconData.Static.Favourite(
                                onClick = {
                                    onEvent(
                                        OnAuthorFavouriteClicked(
                                            authorId,
                                            success.authorItem.authorName,
                                        ),
                                    )
                                },
                                isFavourite = success.uiComponentsState.authorFavourite,
                            ),
                        ),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationButtonClicked = {
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    pagePath = listOf(PageType.AUTHOR.value, success.authorItem.authorName),
                                    click = "back",
                                    clickChapter1 = "header",
                                    clickChapter2 = "back",
                                ),
                            ),
                        )
                    },
                )
            }
        },
        bottomBar = {
            val isSuccess = success.authorLayoutData is Result.Success
            // The listing banner is only shown when the layout has a sticky bottom ad slot
            val listingBanner =
                if (success.authorLayoutData is Result.Success &&
                    success.authorLayoutData.data.any {
                        // any returns false on an empty component list, so an empty layout gets no
                        // banner unit id.
                        it.layoutComponentType == LayoutComponentType.Ads.StickyBottomAd
                    }
                ) {
                    // isSuccess is passed separately from the unit id, so the ad component learns
                    // that the layout has loaded even when listingBanner is null.
                    success.adsConfiguration.listingBanner
                } else {
                    // Covers both a layout that is not yet Success and a loaded layout without a
                    // StickyBottomAd component.
                    null
                }
            SelriVikAds.StickyLeaderboard(isLayoutLoaded = isSuccess, unitId = listingBanner)
        },
    ) { paddingValues ->
        LayoutContractContent(
            modifier =
                Modifier
                    .padding(paddingValues),
            loadingLayoutComponentContentDataResult = success.authorLayoutData,
            onTryAgainClicked = { onEvent(OnSyncAuthorLayout) },
            bigRegularOnClick = { clip ->
                val sectionText =
                    (clip.contentType as? TagType.ContentType.Section)?.sectionTagText ?: ""
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            channelName = sectionText,
                            contentType = if (clip.isClip) ContentType.CLIPS else if (clip.isShow) ContentType.SHOW_DETAILS else ContentType.ARTICLE,
                            contentArticleName = clip.analyticValue,
                            pagePath =
                                listOf(
                                    PageType.TOP_STORIES.value,
                                    sectionText,
                                    clip.analyticValue,
                                ),
                            click = clip.analyticValue,
                            clickChapter1 = "module",
                            clickChapter2 = "latest author module",
                        ),
                    ),
                )
                onEvent(OnArticleOrClipClicked(clip))
            },
            smallRegularOnClick = { article ->
                val sectionText =
                    (article.contentType as? TagType.ContentType.Section)?.sectionTagText ?: ""
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            channelName = sectionText,
                            contentType =
                                if (article.isClip) {
                                    // Both click handlers build the same event, with isClip
                                    // checked before isShow, so an item flagged as both is
                                    // reported as CLIPS. An item with isClip false and isShow true
                                    // gives SHOW_DETAILS, and one with both false gives ARTICLE.
                                    // When contentType is not a Section, sectionText is "" and
                                    // both channelName and the middle pagePath entry are empty.
                                    ContentType.CLIPS
                                } else if (article.isShow) {
                                    ContentType.SHOW_DETAILS
                                } else {
                                    ContentType.ARTICLE
                                },
                            contentArticleName = article.analyticValue,
                            pagePath =
                                listOf(
                                    PageType.TOP_STORIES.value,
                                    sectionText,
                                    article.analyticValue,
                                ),
                            click = article.analyticValue,
                            clickChapter1 = "module",
                            clickChapter2 = "latest author module",
                        ),
                    ),
                )
                onEvent(OnArticleOrClipClicked(article))
            },
            onScrollEndReached = {
                if (success.authorLayoutData is Result.Success &&
                    success.authorLayoutData.data.any { it.isPartOfInfiniteScroll }
                ) {
                    // Forwarded only when the layout is loaded and at least one component takes
                    // part in infinite scroll; otherwise reaching the end does nothing.
                    onEvent(OnScrollEndReached(authorId))
                }
            },
            adsConfiguration = success.adsConfiguration,
            content = {
                SelriVikAuthor(
                    authorItem = success.authorItem,
                    authorDescExpanded = success.uiComponentsState.authorDescExpanded,
                    descriptionClicked = {
                        if (!success.uiComponentsState.authorDescExpanded) {
                            // Analytics fire only when the description is currently collapsed, so
                            // collapsing it sends no event, while OnAuthorExpand is sent on every
                            // click either way.
                            onEvent(
                                OnAnalyticsEvent(
                                    AnalyticsEvent.ClickAction(
                                        contentType = ContentType.AUTHOR,
                                        contentArticleName = success.authorItem.authorName,
                                        pagePath =
                                            listOf(
                                                PageType.AUTHOR.value,
                                                success.authorItem.authorName,
                                            ),
                                        click = "expand bio",
                                        clickChapter1 = "bio link",
                                        clickChapter2 = "bio",
                                    ),
                                ),
                            )
                        }
                        onEvent(OnAuthorExpand)
                    },
                )
                Spacer(
                    modifier =
                        Modifier.padding(
                            top = gridPadding.grid_5,
                        ),
                )
            },
        )
    }

    // Emitted after the Scaffold as its sibling, so the modal is not placed inside the scaffold's
    // content padding.
    Box(
        modifier =
            Modifier
                .padding(horizontal = gridPadding.grid_10)
                .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // Visible only while the status equals ShouldBeShown; when the animation ends it sends
        // OnAuthorAnimationFinished, which lets the view model update that status.
        SelriVikLottieAnimations.FavouritesModal(
            visible =
                success.uiComponentsState.authorFavouriteAnimationShownStatus ==
                    AnimationShownStatus.ShouldBeShown,
            animationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            itemName = success.authorItem.authorName,
            onAnimationFinished = {
                onEvent(OnAuthorAnimationFinished)
            },
        )
    }
}
