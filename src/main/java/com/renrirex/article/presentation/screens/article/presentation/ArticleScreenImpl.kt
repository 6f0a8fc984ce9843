/*
 * Shows an article detail screen whose articles can be swiped through horizontally, each page with
 * its own loading, error or loaded state. ArticleScreenImpl sends the initial requests to the view
 * model and picks an error, loading or success layout from its view state. ArticleSuccessScreen
 * holds the pager and two overlay animations, and ArticlePage ties cast, video pausing, live-blog
 * open and close, the comment sheet and one-time analytics to whether its page is the current one.
 * Article and the item composables draw the body by component type, placing inline ads by body
 * index and mid-article ads by counting HTML paragraphs across components. Every user action
 * leaves through one onEvent callback as an Event, most clicks sending an
 * AnalyticsEvent.ClickAction built from the ArticleDetailsLayout first.
 */
package com.renrirex.article.presentation.screens.article.presentation

import android.util.Log
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.renrirex.ads.AdsConfiguration
import com.renrirex.api.PlayerProvider
import com.renrirex.article.presentation.screens.article.presentation.events.CheckCommentSession
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleDetails
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleLiked
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSaved
import com.renrirex.article.presentation.screens.article.presentation.events.GetArticleSectionFavourite
import com.renrirex.article.presentation.screens.article.presentation.events.GetSectionData
import com.renrirex.article.presentation.screens.article.presentation.events.GoBack
import com.renrirex.article.presentation.screens.article.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleAnimationFinished
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleLinkClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnArticleSectionFavouriteClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnAuthorClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentPostResultShown
import com.renrirex.article.presentation.screens.article.presentation.events.OnCommentTyping
import com.renrirex.article.presentation.screens.article.presentation.events.OnLikeArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogClose
import com.renrirex.article.presentation.screens.article.presentation.events.OnLiveBlogOpen
import com.renrirex.article.presentation.screens.article.presentation.events.OnMembersOnlyArticleOpen
import com.renrirex.article.presentation.screens.article.presentation.events.OnMoreAboutSectionClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnPostCommentClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnSaveArticleClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnShareClicked
import com.renrirex.article.presentation.screens.article.presentation.events.OnSyncArticleDetailsContract
import com.renrirex.article.presentation.screens.article.presentation.events.ResetArticleSavedAnimationStatus
import com.renrirex.article.presentation.screens.article.presentation.state.ArticleState
import com.renrirex.article.presentation.screens.components.ArticleImageWithDescription
import com.renrirex.article.presentation.screens.components.ArticleVideoPlayer
import com.renrirex.article.presentation.screens.components.HeadlineImage
import com.renrirex.article.presentation.screens.components.articleEmbeddedVideoKey
import com.renrirex.cast.services.CastService
import com.renrirex.cast.state.CastState
import com.renrirex.cast.state.CastStateHolder
import com.renrirex.cast.utils.isCastConnected
import com.renrirex.comments.navigation.CommentsDestination
import com.renrirex.comments.utils.asContainerId
import com.renrirex.comments.utils.changeUrlIfDevOrQA
import com.renrirex.connectivity.state.ConnectivityStateHolder
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.ArticleContractContentLoaded
import com.renrirex.core.presentation.layoutContractContent.MediaEmbedContent
import com.renrirex.core.presentation.layoutContractContent.PuzzleEmbedHeuristics
import com.renrirex.core.presentation.layoutContractContent.rememberShouldShowNonStickyAds
import com.renrirex.core.shared.events.OnTrackLoyaltyEvent
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.convertTimestampIntoAuthorDate
import com.renrirex.core.utils.plainText
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.AnimationShownStatus
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.ArticleDetailsLayout
import com.renrirex.domain.models.ArticleMediaType
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.MoreAbout
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.models.UiContentItem
import com.renrirex.domain.utils.ConnectionType
import com.renrirex.networking.utils.is404Error
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.uicomponents.HtmlTextTypes
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikHtmlText
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikLottieAnimations
import com.renrirex.uicomponents.SelriVikScreenContainer
import com.renrirex.uicomponents.SelriVikTopBar
import com.renrirex.uicomponents.buttons.SelriVikFabBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.BroadcastingType
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType
import com.selrivik.analytics.PlaybackEventData
import com.selrivik.analytics.PlaybackEventType
import com.selrivik.analytics.VideoContentType
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.text.Regex
import kotlin.text.RegexOption
import kotlin.text.RegexOption.IGNORE_CASE
import timber.log.Timber

/**
 * Equals the lineHeightMultiplier literal passed to single-component body text and
 * ONE_AND_HALF_ARTICLE_BODY_SPACE_MULTIPLIER used for delivery-content body text. The three are
 * separate values, so changing one leaves the others as they are.
 */
private const val ArticleBodyLineHeightMultiplier = 1.625f
/**
 * Holds -1, the same number the live-blog page tracker uses to mean "no page" and that ad slot
 * keys use when a component has no bodyPosition.
 */
private const val InitValue = -1
/**
 * One-based paragraph number, counted across the whole body, passed to findMidArticleInsertion for
 * the MPU. With components of 2 and 4 paragraphs, the first ends at 2, below 3, so the MPU lands
 * in component 1 at offset 1.
 */
private const val MidArticleMpuParagraphPosition = 3
/**
 * One-based paragraph number for the mid-article recommendation ad. A body of 2 and 4 paragraphs
 * has only 6, so findMidArticleInsertion returns null and this ad is dropped.
 */
private const val MidArticleTaboolaParagraphPosition = 7

/**
 * The lazy .*? ends each match at the first closing tag, DOT_MATCHES_ALL lets a paragraph span
 * line breaks, and IGNORE_CASE also matches upper-case P tags. paragraphEndOffsets relies on these
 * matches to count paragraphs.
 */
private val ParagraphBlockRegex = Regex(
    "<p[^>]*>.*?</p>",
    setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
)
/**
 * Matches any single tag. htmlTextContent swaps each match for a space rather than removing it, so
 * words split across tags do not merge before the blank check.
 */
private val HtmlTagRegex = Regex("<[^>]+>")

// Line height is the font size times ArticleBodyLineHeightMultiplier
private val ArticleBodyParagraph: TextStyle = SelriVikType.Paragraph.copy(
    fontSize = 18.sp,
    lineHeight = 29.25.sp
)

/**
 * Entry composable for one article id. It sends the view-model requests, keeps a local flag for
 * the section-favourite modal, and chooses the error, loading or success layout from the collected
 * view state.
 */
@Composable
fun ArticleScreenImpl(articleId: Long, primarySectionId: Long?, alternativeEndpoint: Boolean = false) {
    // hiltViewModel scopes the view model to the current navigation entry, so every composable
    // below shares this one instance and its services.
    val articleViewModel: ArticleViewModel = hiltViewModel()

    HideBottomNavigation()
    ResizeForKeyboard()

    DisposableEffect(Unit) {
        onDispose {}
    }

    // Keyed by articleId, so it survives configuration changes but resets to true for a new
    // article. It starts true so the favourite modal may show, and onDismissFavourite sets it to
    // false once the animation ends.
    val isSectionFavourite = rememberSaveable(articleId) { mutableStateOf(true) }

    // Restarts whenever primarySectionId changes. A null id sends no GetSectionData, and the title
    // then stays whatever the success state holds.
    LaunchedEffect(primarySectionId) {
        primarySectionId?.let {
            articleViewModel.setEvent(GetSectionData(it))
        }
    }

    // The callback is remembered with all four inputs as keys, so a new id or endpoint flag yields
    // a new callback. It sends GetArticleDetails first, then GetArticleSectionFavourite only when
    // a section id is present.
    OnLifecycleEvent(Lifecycle.Event.ON_CREATE, remember(articleViewModel, articleId, alternativeEndpoint, primarySectionId) {
        {
            articleViewModel.setEvent(GetArticleDetails(articleId, alternativeEndpoint))
            primarySectionId?.let {
                articleViewModel.setEvent(GetArticleSectionFavourite(it))
            }
        }
    })

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state updates reach this screen while it is in the background.
    val viewState by articleViewModel.viewState.collectAsStateWithLifecycle()

    // viewState is a delegated local, which Kotlin cannot smart-cast, so each branch casts it
    // explicitly to reach error or success data.
    when (viewState) {
        is ArticleState.Error -> {
            // Layout-contract errors retry the contract sync, 404-like unknown errors offer a way
            // back, and any other error re-requests the article details.
            when (val error = (viewState as ArticleState.Error).error) {
                is ErrorEntity.LoadingLayoutContracts -> {
                    SelriVikErrorScreen(
                        onClickAction = remember(articleViewModel) {
                            {
                                // Retry here re-syncs layout contracts with
                                // OnSyncArticleDetailsContract instead of fetching the article
                                // again.
                                articleViewModel.setEvent(OnSyncArticleDetailsContract)
                            }
                        }
                    )
                }

                is ErrorEntity.Unknown -> {
                    // is404Error reads the error message text. A match swaps the retry button for
                    // GoBack with the 404 title and button strings.
                    if ((error.errorMessage).is404Error()) {
                        SelriVikErrorScreen(
                            messageRes = R.string.gb_news_404_error_title,
                            buttonRes = R.string.gb_news_404_error_button,
                            onClickAction = remember(articleViewModel) {
                                {
                                    articleViewModel.setEvent(GoBack)
                                }
                            }
                        )
                    } else {
                        // This retry calls GetArticleDetails with the id alone, unlike the
                        // ON_CREATE call, which also passes alternativeEndpoint.
                        SelriVikErrorScreen(
                            onClickAction = remember(articleViewModel, articleId) {
                                {
                                    articleViewModel.setEvent(GetArticleDetails(articleId))
                                }
                            }
                        )
                    }
                }

                else -> {
                    SelriVikErrorScreen(
                        onClickAction = remember(articleViewModel, articleId) {
                            {
                                articleViewModel.setEvent(GetArticleDetails(articleId))
                            }
                        }
                    )
                }
            }
        }

        is ArticleState.Loading -> {
            SelriVikLoadingScreen()
        }

        is ArticleState.Success -> {
            // Passes the services owned by the view model down to every page. onEvent is
            // remembered on the view model, so pages receive the same function reference across
            // recompositions and are not recomposed only because of a new lambda.
            ArticleSuccessScreen(
                playerProvider = articleViewModel.playerProvider,
                castService = articleViewModel.castService,
                castStateHolder = articleViewModel.castStateHolder,
                connectivityStateHolder = articleViewModel.connectivityStateHolder,
                success = (viewState as ArticleState.Success),
                cast = articleViewModel.castService.getCastButton(),
                sectionTitle = (viewState as ArticleState.Success).sectionTitle,
                primarySectionId = primarySectionId,
                onEvent = remember(articleViewModel) { articleViewModel::setEvent },
                isSectionFavourite = isSectionFavourite.value,
                onDismissFavourite = remember(isSectionFavourite) {
                    { isSectionFavourite.value = false }
                },
            )
        }
    }
}

@Composable
private
/**
 * Lays out the loaded screen: a Scaffold with the section top bar and the article pager, then two
 * Boxes drawn after the Scaffold that overlay it with the favourite and saved animations.
 */
fun ArticleSuccessScreen(
    playerProvider: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder,
    connectivityStateHolder: ConnectivityStateHolder,
    success: ArticleState.Success,
    cast: SelriVikTopBar.TopBarIconData.Static.Cast,
    sectionTitle: String?,
    primarySectionId: Long?,
    onEvent: (Event) -> Unit,
    isSectionFavourite: Boolean,
    onDismissFavourite: () -> Unit,
) {
    // The pre-roll plays once a screen: the first page that shows it spends it.
    var canDisplayPreRoll by rememberSaveable { mutableStateOf(true) }
    // Remembered with no keys, so every page receives the same lambda instance. The first call
    // sets canDisplayPreRoll to false for all pages.
    val onPreRollDisplayed = remember { { canDisplayPreRoll = false } }
    Scaffold(
        modifier =
        Modifier
            .navigationBarsPadding()
            .imePadding()
            .background(SelriVikColors.BackgroundBrush),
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
                 // The favourite action builds its click lambda from the section id and title.
                 // When primarySectionId is null, tapping the star sends nothing.
                 SelriVikTopBar.CenterAligned(
                    title = sectionTitle.orEmpty(),
                    actions =
                    listOf(
                        SelriVikTopBar.TopBarIconData.Static.Favourite(
                            onClick = remember(primarySectionId, onEvent, sectionTitle) {
                                { _: Context ->
                                    if (primarySectionId != null) {
                                        // Sends the section id and the title, or an empty string
                                        // when no title is known, so the view model can toggle the
                                        // favourite.
                                        onEvent(
                                            OnArticleSectionFavouriteClicked(
                                                primarySectionId,
                                                sectionTitle.orEmpty(),
                                            ),
                                        )
                                    }
                                }
                            },
                            isFavourite = success.uiComponentsState.articleSectionFavourite,
                        ),
                    ),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationButtonClicked = remember(onEvent) {
                        {
                            // The back-button callback only reports an analytics click. It sends
                            // no navigation event itself.
                            onEvent(
                                OnAnalyticsEvent(
                                    AnalyticsEvent.ClickAction(
                                        page = PageType.TOP_STORIES.value,
                                        pagePath = listOf(PageType.TOP_STORIES.value),
                                        click = "back",
                                        clickChapter1 = "header",
                                        clickChapter2 = "back",
                                    ),
                                ),
                            )
                        }
                    },
                )
            }
        },
        containerColor = Color.Transparent,
    ) { scaffoldPadding: PaddingValues ->
        val pagerState =
            rememberPagerState(
                pageCount = { success.articles.size },
            )

        // One live-blog page state shared by every page, so a value set while one page is showing
        // is seen by the others. It starts at -1 before any value is set.
        val recentlyRequestedPage = remember { mutableIntStateOf(-1) }

        // Pages are keyed by article id, so remembered and saveable state inside a page follows
        // its article if the list changes. The key lambda is remembered on success, so it reads
        // the articles list that was current when it was created.
        HorizontalPager(
            state = pagerState,
            modifier =
            Modifier
                .padding(scaffoldPadding)
                .padding(
                    start = dimensions.size.horizontalScreenOffset,
                    end = dimensions.size.horizontalScreenOffset,
                ),
            key = remember(success) { { index -> success.articles[index].id } },
        ) { page ->
            ArticlePage(
                player = playerProvider,
                castService = castService,
                castStateHolder = castStateHolder,
                connectivityStateHolder = connectivityStateHolder,
                state = success,
                singleArticleState = success.articles[page],
                onEvent = onEvent,
                page = page,
                isCurrentPage = pagerState.currentPage == page,
                recentlyRequestedPage = recentlyRequestedPage,
                canDisplayPreRoll = canDisplayPreRoll,
                onPreRollDisplayed = onPreRollDisplayed,
            )
        }


    }

    // Both modals are drawn after the Scaffold in the same parent, so they appear on top of the
    // pager while visible.
    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = gridPadding.grid_10),
        contentAlignment = Alignment.Center,
    ) {
        // Shown only when the local flag is still true and the view model marks the favourite
        // animation as ShouldBeShown. Both must hold, so the modal does not reappear after it has
        // been dismissed locally.
        SelriVikLottieAnimations.FavouritesModal(
            animationType = SelriVikLottieAnimations.SaveAnimationType.FavouriteAnimation,
            visible = isSectionFavourite &&
                success.uiComponentsState.sectionFavouriteAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
            itemName = sectionTitle.orEmpty(),
            onAnimationFinished = remember(onEvent, onDismissFavourite) {
                {
                    // The local dismissal runs before the view model is told the animation
                    // finished, so the modal hides even before the status changes.
                    onDismissFavourite()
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
        // Unlike the favourite modal, visibility here depends only on the view-model status, which
        // ResetArticleSavedAnimationStatus clears when a page becomes current.
        SelriVikLottieAnimations.FavouritesModal(
            animationType = SelriVikLottieAnimations.SaveAnimationType.SavedAnimation,
            visible = success.uiComponentsState.articleSavedAnimationShownStatus == AnimationShownStatus.ShouldBeShown,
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

/**
 * Renders one pager page from its own SingleArticleState. Effects for live blog, members-only,
 * cast and the loaded page run only while isCurrentPage is true. The comment sheet, input bar and
 * ads work on any composed page.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "CognitiveComplexMethod")
@Composable
private fun ArticlePage(
    player: PlayerProvider,
    castService: CastService,
    castStateHolder: CastStateHolder,
    connectivityStateHolder: ConnectivityStateHolder,
    state: ArticleState.Success,
    singleArticleState: ArticleState.SingleArticleState,
    onEvent: (Event) -> Unit,
    page: Int,
    isCurrentPage: Boolean,
    recentlyRequestedPage: MutableIntState,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit
) {
    when (singleArticleState) {
        is ArticleState.SingleArticleState.Error -> {
            // A failed page re-syncs layout contracts rather than reloading only this article.
            SelriVikErrorScreen(
                onClickAction = {
                    onEvent(
                        OnSyncArticleDetailsContract,
                    )
                },
            )
        }

        is ArticleState.SingleArticleState.Loadable -> {
            // While the page is Loadable, the lifecycle callback calls load(). The loading screen
            // remains until the view model replaces the state passed in.
            OnLifecycleEvent {
                singleArticleState.load()
            }
            SelriVikLoadingScreen()
        }

        is ArticleState.SingleArticleState.Loading -> {
            SelriVikLoadingScreen()
        }

        is ArticleState.SingleArticleState.Success -> {
            // Every composed page collects cast and connectivity state, including pages next to
            // the current one, so all of them see the same cast connection.
            val castState by castStateHolder.castState.collectAsState()
            val connectionType by connectivityStateHolder.connectionType.collectAsState()
            // layout is read once per composition and captured by the effects and click lambdas
            // below.
            val layout = singleArticleState.articleDetailsLayout
            val shouldShowNonStickyAds = rememberShouldShowNonStickyAds()
            // Everything in this block is composed only while the page is current. When the page
            // stops being current, these effects leave the composition and their LaunchedEffects
            // are cancelled. When it becomes current again, they start afresh.
            if (isCurrentPage) {
                if (shouldShowNonStickyAds) {
                    // Prefetch runs only for the current page and only when non-sticky ads are
                    // allowed.
                    SelriVikAds.TaboolaPrefetch(layout.postUrl)
                }
                // Closes the live blog only when this page opened it. For example, if page 2
                // opened a live blog, the tracker holds 2, so pausing on page 2 sends
                // OnLiveBlogClose and sets the tracker back to -1.
                OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) {
                    if (recentlyRequestedPage.intValue > -1 && recentlyRequestedPage.intValue == page) {
                        onEvent(OnLiveBlogClose)
                        recentlyRequestedPage.intValue = -1
                    }
                }

                // On resume, only a live-blog layout sends OnLiveBlogOpen and records this page in
                // the shared tracker that the pause and page checks read.
                OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
                    if (singleArticleState.articleDetailsLayout.isLiveBlog) {
                        onEvent(OnLiveBlogOpen(singleArticleState.id))
                        recentlyRequestedPage.intValue = page
                    }
                }

                // Restarts for each new layout object, so a members-only article sends
                // OnMembersOnlyArticleOpen once per layout while current.
                LaunchedEffect(layout) {
                    if (layout.membersOnly) {
                        onEvent(OnMembersOnlyArticleOpen)
                    }
                }

                // This effect starts each time the page becomes current, because the block is
                // re-entered then. Swiping from live-blog page 1 to page 2 finds 1 in the tracker,
                // which differs from 2, so it sends OnLiveBlogClose and resets the tracker.
                LaunchedEffect(page) {
                    if (recentlyRequestedPage.intValue > -1 && recentlyRequestedPage.intValue != page) {
                        onEvent(OnLiveBlogClose)
                        recentlyRequestedPage.intValue = -1
                    }
                }

                // When a cast session is connected, loads this article's headline stream on the
                // remote device unless it is already the cast URL. A missing headline video gives
                // a null stream, which is passed on whenever it differs from castVideoUrl.
                OnLifecycleEvent {
                    if (castState.castConnectionState.isCastConnected()) {
                        if (layout.headlineVideoOrImage.video?.stream != castState.castVideoUrl) {
                            castService.loadRemoteMedia(layout.headlineVideoOrImage.video?.stream, true)
                        }
                    }
                }

                // Repeats the same check whenever the cast connection state changes, so a session
                // that connects while the page is open picks up its headline video.
                LaunchedEffect(castState.castConnectionState) {
                    if (castState.castConnectionState.isCastConnected()) {
                        if (layout.headlineVideoOrImage.video?.stream != castState.castVideoUrl) {
                            castService.loadRemoteMedia(layout.headlineVideoOrImage.video?.stream, true)
                        }
                    }
                }
            }

            // Rebuilt on every recomposition from the layout. The same object feeds the comment
            // sheet and supplies url, title, description and thumbnail when a comment is posted.
            val commentsDestination = CommentsDestination.Comments(
                itemUUID = singleArticleState.id.asContainerId(),
                url = changeUrlIfDevOrQA(layout.postUrl),
                title = layout.headline,
                description = plainText(layout.subHeadline),
                thumbnailUrl = layout.headlineVideoOrImage.imageUrl,
                sensitiveContent = layout.sensitiveContent
            )
            // articleId keys the per-page comment state below, so each article in the pager keeps
            // its own flags.
            val articleId = singleArticleState.id
            // Saveable and keyed by article id, so an open sheet survives rotation. The
            // MutableState itself is handed to onCommentClickAction, which sets it to true.
            val showCommentsState = rememberSaveable(articleId) { mutableStateOf(false) }
            var showComments by showCommentsState
            // Read with the isKeyboardVisible state to hide the sticky leaderboard while typing.
            val isKeyboardVisible by rememberKeyboardShown()
            // Incremented after a comment is posted and passed to the sheet as refreshKey, so the
            // sheet can reload. It is not saveable and restarts at 0 after recreation.
            var pageRefreshKey by remember(articleId) { mutableIntStateOf(0) }
            // Set when the user posts from the input bar, so the sheet opens on all comments.
            // Closing the sheet clears it.
            var isPostingComment by remember(articleId) { mutableStateOf(false) }

            // Runs when isCurrentPage changes. A page that stops being current closes its sheet,
            // so swiping back shows the article without comments over it.
            LaunchedEffect(isCurrentPage) {
                if (isCurrentPage.not()) {
                    showComments = false
                }
            }

            // The article area takes the remaining height through weight, so the comment input bar
            // below it keeps its own height at the bottom.
            Column {
                val focusManager = LocalFocusManager.current
                val keyboardController = LocalSoftwareKeyboardController.current
                // With requireUnconsumed = false, touches already handled by children such as
                // links or buttons still clear focus and hide the keyboard. awaitEachGesture waits
                // for all pointers to lift before watching for the next touch.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .pointerInput(Unit) {
                            // Any touch on the article clears focus and hides the keyboard
                            awaitEachGesture {
                                awaitFirstDown(requireUnconsumed = false)
                                focusManager.clearFocus()
                                keyboardController?.hide()
                            }
                        },
                ) {
                    Column {
                        Box(modifier = Modifier.weight(1f)) {
                            // Maps pages onto a bounded player pool by remainder. If the pool size
                            // were 3, page 4 would get slot 1, the same slot as page 1, so pages
                            // three apart share players.
                            val playerKey = page % Constants.Player.PLAYER_POOL_SIZE
                            // Positional arguments: showFlavoredItems is passed both as
                            // showFlavoredItems and as showTaboolaAds. PaddingValues() is zero
                            // padding, and body videos never autoplay here because NEVER's ordinal
                            // is the autoplay condition.
                            Article(
                                player,
                                castState.castConnectionState,
                                castState.castPlayingStatus,
                                PaddingValues(),
                                layout,
                                state.uiComponentsState.showFlavoredItems,
                                state.uiComponentsState.showFlavoredItems,
                                state.uiComponentsState.outbrainInstallationId,
                                state.uiComponentsState.taboolaPublisherId,
                                onEvent,
                                state.adsConfiguration,
                                AutoPlayMediaOption.NEVER.ordinal,
                                connectionType,
                                state.textSizeFactor,
                                playerKey,
                                canDisplayPreRoll,
                                onPreRollDisplayed,
                            )

                            // Restarts when the page or its current flag changes. A page becoming
                            // current refreshes saved and liked status and resets the saved
                            // animation. A page leaving that state pauses its article's videos in
                            // its pool slot.
                            LaunchedEffect(page, isCurrentPage) {
                                if (isCurrentPage) {
                                    onEvent(GetArticleSaved(layout.articleId))
                                    onEvent(GetArticleLiked(layout.articleId))
                                    onEvent(ResetArticleSavedAnimationStatus)
                                } else {
                                    player.pauseAllVideosForArticle(
                                        playerKey,
                                        layout.articleId,
                                        castState.castConnectionState
                                    )
                                }
                            }

                            // onDispose runs when any key changes or the page leaves composition,
                            // using the isCurrentPage captured when the effect started. A page
                            // going from current to not current disposes the old effect with true
                            // captured, so its videos pause.
                            DisposableEffect(page, isCurrentPage, layout.articleId, castState.castConnectionState) {
                                onDispose {
                                    if (isCurrentPage) {
                                        player.pauseAllVideosForArticle(
                                            playerKey,
                                            layout.articleId,
                                            castState.castConnectionState
                                        )
                                    }
                                }
                            }

                            // Positional arguments: comment count, then share, save and comment
                            // actions, then save state, like action and like state. The final flag
                            // shows the comment button only when comments are not hidden.
                            SelriVikFabBar(
                                Modifier
                                    .align(Alignment.BottomEnd)
                                    .padding(dimensions.size.selriVikFabBarPadding),
                                singleArticleState.commentCount,
                                { onShareClickAction(onEvent, layout) },
                                { onSaveClickAction(onEvent, singleArticleState, state, layout) },
                                { onCommentClickAction(onEvent, layout, showCommentsState) },
                                true,
                                state.uiComponentsState.isArticleSaved(singleArticleState.id),
                                { onLikeClickAction(onEvent, singleArticleState, state, layout) },
                                true,
                                state.uiComponentsState.isArticleLiked(singleArticleState.id),
                                singleArticleState.commentsHidden.not(),
                            )
                        }

                        // The sticky leaderboard needs the page flag and disappears while the
                        // keyboard is shown or the comment sheet is open, so it never covers
                        // typing or comments.
                        if (singleArticleState.hasStickyBottomAd && isKeyboardVisible.not() && showComments.not()) {
                            SelriVikAds.Leaderboard(state.adsConfiguration.listingBanner, layout.postUrl)
                        }
                    }

                    // The sheet lives inside the weighted Box, so it covers only the article area
                    // and not the input bar below it.
                    if (singleArticleState.commentsHidden.not()) {
                        ArticleCommentsSheet(
                            visible = showComments,
                            isCurrentPage = isCurrentPage,
                            destination = commentsDestination,
                            refreshKey = pageRefreshKey,
                            openOnAllComments = isPostingComment,
                            onClose = {
                                showComments = false
                                isPostingComment = false
                            },
                        )
                    }
                }

                if (singleArticleState.commentsHidden.not()) {
                    // Positional callbacks in order: session check, post, result shown, typing,
                    // open after posting, and open on tap, followed by the sheet visibility and
                    // current-page flags.
                    ArticleCommentInputBar(
                        singleArticleState.id,
                        state.uiComponentsState.commentPost,
                        state.uiComponentsState.canPostComment,
                        { onEvent(CheckCommentSession) },
                        { comment: String ->
                            onPostCommentAction(onEvent, singleArticleState, commentsDestination, comment)
                        },
                        { onEvent(OnCommentPostResultShown) },
                        { onCommentTypingAction(onEvent, singleArticleState) },
                        {
                            // Setting the posting flag and bumping refreshKey before showComments
                            // makes the sheet open on all comments with fresh data once it becomes
                            // visible.
                            isPostingComment = true
                            pageRefreshKey++
                            showComments = true
                        },
                        { showComments = true },
                        showComments,
                        isCurrentPage,
                    )
                }
                // Called on every composition of a loaded page. The helper decides whether to send
                // anything.
                LogOpenArticleEvent(
                    layout,
                    isCurrentPage,
                    onEvent
                )
            }
        }
    }
}

// Loads the headline video on the cast device when it is not already the one being cast.
private fun CastService.loadCastMediaIfNeeded(
    layout: ArticleDetailsLayout, state: State<CastState>
) {
    // Follows the same rule as the inline cast checks in ArticlePage: it loads the headline stream
    // only while connected and only when it differs from the URL already being cast. The state is
    // read once at entry.
    val castState = state.value
    if (castState.castConnectionState.isCastConnected()) {
        if (layout.headlineVideoOrImage.video?.stream != castState.castVideoUrl) {
            loadRemoteMedia(
                layout.headlineVideoOrImage.video?.stream, true
            )
        }
    }
}

/**
 * Sends the comment-icon analytics click, then opens the sheet by writing to the MutableState
 * shared with ArticlePage.
 */
private fun onCommentClickAction(
    onEvent: (Event) -> Unit, layout: ArticleDetailsLayout, showComments: MutableState<Boolean>
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                channelName = layout.topBarTitle,
                contentArticleName = layout.headline,
                pagePath = listOf(
                    PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline
                ),
                click = "comment",
                clickChapter1 = "icon link",
                clickChapter2 = "comment",
                clickChapter3 = "comment",
            )
        )
    )
    // Writing true here shows the sheet on the next recomposition, because ArticlePage reads the
    // same state object.
    showComments.value = true
}

/**
 * Sends the desired new saved value, not the current one. An article that is saved sends false.
 * The cast assumes a loaded article, which holds because the FAB bar exists only in the Success
 * branch.
 */
private fun onSaveClickAction(
    onEvent: (Event) -> Unit,
    state: ArticleState.SingleArticleState,
    success: ArticleState.Success,
    layout: ArticleDetailsLayout
) {
    onEvent(
        OnSaveArticleClicked(
            (state as ArticleState.SingleArticleState.Success).id,
            !success.uiComponentsState.isArticleSaved(state.id),
            layout.sensitiveContent
        )
    )
}

/**
 * Like toggle built the same way as save: the view model receives the inverse of isArticleLiked
 * for this article id.
 */
private fun onLikeClickAction(
    onEvent: (Event) -> Unit,
    state: ArticleState.SingleArticleState,
    success: ArticleState.Success,
    layout: ArticleDetailsLayout
) {
    onEvent(
        OnLikeArticleClicked(
            (state as ArticleState.SingleArticleState.Success).id,
            !success.uiComponentsState.isArticleLiked(state.id),
            layout.sensitiveContent
        )
    )
}

/**
 * The analytics click is sent before OnShareClicked, so it is recorded even if handling the share
 * leaves the screen.
 */
private fun onShareClickAction(
    onEvent: (Event) -> Unit, layout: ArticleDetailsLayout
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                channelName = layout.topBarTitle,
                contentArticleName = layout.headline,
                pagePath = listOf(
                PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline
            ), click = "share",
                clickChapter1 = "icon link",
                clickChapter2 = "share",
                clickChapter3 = "share"
            )
        )
    )
    onEvent(OnShareClicked(layout.postUrl, layout.sensitiveContent))
}

/**
 * Takes URL, title, description and thumbnail from the comments destination, so a posted comment
 * carries the same changeUrlIfDevOrQA URL and plain-text description that the sheet uses.
 */
private fun onPostCommentAction(
    onEvent: (Event) -> Unit,
    state: ArticleState.SingleArticleState,
    comments: CommentsDestination.Comments,
    content: String
) {
    onEvent(
        OnPostCommentClicked(
            (state as ArticleState.SingleArticleState.Success).id,
            content,
            comments.url,
            comments.title,
            comments.description,
            comments.thumbnailUrl,
            comments.sensitiveContent
        )
    )
}

/**
 * Reports typing for this article id. The cast assumes a loaded page, which holds because the
 * input bar is built only there.
 */
private fun onCommentTypingAction(
    onEvent: (Event) -> Unit, state: ArticleState.SingleArticleState
) {
    onEvent(
        OnCommentTyping(
            (state as ArticleState.SingleArticleState.Success).id,
        )
    )
}

// Sends the page-display event only once, the first time the article becomes the current page.
@Composable
private fun LogOpenArticleEvent(
    articleDetailsLayout: ArticleDetailsLayout, isCurrentPage: Boolean, onEvent: (Event) -> Unit
) {
    // AtomicBoolean is Serializable, so rememberSaveable can store it and the flag survives
    // recreation. A rotated screen therefore does not report the page display again.
    val isLogOpenArticle = rememberSaveable { AtomicBoolean(false) }
    // The flag is set before onEvent is called, so a recomposition during that call does not send
    // a second PageDisplay.
    if (isCurrentPage && !isLogOpenArticle.get()) {
        isLogOpenArticle.set(true)
        onEvent(
            OnAnalyticsEvent(
                AnalyticsEvent.PageDisplay(
                    articleAuthor = articleDetailsLayout.authorByLineLight?.name,
                    articleId = articleDetailsLayout.articleId,
                    modifiedDate = articleDetailsLayout.authorByLineLight?.updatedTs,
                    publishDate = articleDetailsLayout.authorByLineLight?.createdTs,
                    articleTags = articleDetailsLayout.moreAbout.map { it.name },
                    articleTitle = articleDetailsLayout.headline,
                    videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                    videoBroadcastingType = BroadcastingType.ARTICLE.value,
                    channelName = articleDetailsLayout.topBarTitle,
                    contentArticleName = articleDetailsLayout.headline,
                    contentAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                    contentPublicationDate = articleDetailsLayout.authorByLineLight?.createdTs,
                    contentType = ContentType.ARTICLE,
                    page = articleDetailsLayout.headline,
                    pagePath = listOf(
                        PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline
                    )
                )
            )
        )
    }
}

/**
 * Builds the scrollable article: the headline above the sticky slot, the headline video as sticky
 * content, and the body, ads and bottom section through articleContent. It also owns the
 * scroll-driven focus clearing, the read event and the mid-article ad positions.
 */
@Composable
private fun Article(
    player: PlayerProvider,
    castConnectionState: Int,
    castPlayingStatus: Boolean,
    paddingValues: PaddingValues,
    article: ArticleDetailsLayout,
    showFlavoredItems: Boolean,
    showTaboolaAds: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    onEvent: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    autoPlayMediaCondition: Int,
    connectionType: ConnectionType,
    textSizeFactor: Double,
    playerKey: Any,
    canDisplayPreRoll: Boolean,
    onPreRollDisplayed: () -> Unit,
) {
    // The list state is not keyed by article, so scroll position belongs to this composable
    // instance, which the pager keeps per article id.
    val lazyListState = rememberLazyListState()

    val scope = rememberCoroutineScope()

    val articleState = rememberUpdatedState(article)
    val onEventState = rememberUpdatedState(onEvent)

    // Recreated for a new article id or ads configuration, so ad unit assignments by key start
    // over for each article.
    val articleAdSlotTracker = remember(article.articleId, adsConfiguration) {
        ArticleAdSlotTracker(adsConfiguration)
    }

    // The same flag decides both the non-sticky ads passed to articleContent and, combined with
    // showTaboolaAds, the recommendation ads.
    val shouldShowNonStickyAds = rememberShouldShowNonStickyAds()

    val focusManager = LocalFocusManager.current
    // Drops the keyboard focus as soon as the user starts scrolling the article.
    LaunchedEffect(lazyListState) {
        // snapshotFlow emits only when the value changes, so focus is cleared once at the start of
        // each scroll, not on every frame.
        snapshotFlow { lazyListState.isScrollInProgress }
                .collect { isScrolling ->
                    if (isScrolling) {
                        focusManager.clearFocus()
                    }
                }
    }

    // Saveable and keyed by article id, so the read event is sent at most once per article, even
    // across rotation.
    val hasSentMpuRead = rememberSaveable(article.articleId) { AtomicBoolean(false) }
    // Integer division. A body of 10 components gives 6, and one of 5 gives 3. The threshold is
    // compared with firstVisibleItemIndex, which counts list items, not paragraphs.
    val readPositionInMPU = (article.articleBody.size + 2) / 2

    // Reports the article as read once, when the list scrolls past its midpoint.
    LaunchedEffect(lazyListState, article.articleId) {
        snapshotFlow { lazyListState.firstVisibleItemIndex }
                .collect { firstVisibleIndex ->
                    if (firstVisibleIndex >= readPositionInMPU && hasSentMpuRead.compareAndSet(false, true)) {
                        // compareAndSet flips the flag in the same step as the check, so scrolling
                        // back and forth past the threshold sends only one "read" loyalty event.
                        onEvent(OnTrackLoyaltyEvent("read", "article", article.postUrl, article.sensitiveContent))
                    }
                }
    }

    // Paragraphs count from 1 across the whole body. listOfNotNull drops an ad whose paragraph
    // does not exist, so short articles may get one insertion or none.
    val midArticleInsertions = remember(article.articleId, article.articleBody) {
        // Recomputed only when the article id or body list changes. The MPU insertion comes before
        // the recommendation-ad insertion in the list.
        listOfNotNull(
            article.articleBody.findMidArticleInsertion(MidArticleMpuParagraphPosition, MidArticleAd.Mpu),
            article.articleBody.findMidArticleInsertion(MidArticleTaboolaParagraphPosition, MidArticleAd.Taboola)
        )
    }

    // Keyed by article id: the sticky headline video of one article does not stick in the next.
    val isVideoPlaying = remember(article.articleId) { mutableStateOf(false) }

    // ArticleStickyVideo receives isVideoPlaying, and that value is what shouldStick reads, so the
    // headline video sticks only while it is marked as playing.
    SelriVikScreenContainer.ScrollableColumnWithStickyHeader(
        modifier = Modifier.padding(paddingValues),
        listState = lazyListState,
        preStickyContent = {
            SelriVikArticle.Headline(
                text = article.headline,
                textSizeFactor = textSizeFactor
            )
        },
        stickyContent = {
            ArticleStickyVideo(
                article, player, autoPlayMediaCondition, connectionType, article, playerKey, textSizeFactor,
                canDisplayPreRoll, castConnectionState, castPlayingStatus, onPreRollDisplayed, onEventState,
                articleState, isVideoPlaying
            )
        },
        shouldStick = isVideoPlaying.value,
    ) {
        // Recommendation ads are allowed only when both shouldShowNonStickyAds and showTaboolaAds
        // are true. shouldShowNonStickyAds is also passed alone for the other ad types.
        articleContent(
            article, player, article, textSizeFactor, showFlavoredItems, outbrainInstallationId,
            taboolaPublisherId, shouldShowNonStickyAds && showTaboolaAds, adsConfiguration, articleAdSlotTracker,
            playerKey, autoPlayMediaCondition, onEvent, scope, lazyListState, midArticleInsertions,
            shouldShowNonStickyAds
        )
    }
}

/**
 * Renders one whole body component, then may add an inline MPU below it. adsAround suppresses that
 * MPU when this component or the next one is itself an ad.
 */
@Composable
internal fun ArticleSectionsItem(
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    showFlavoredItems: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    component: ArticleBodyComponent,
    eventListener: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    playerKey: Any?,
    textSizeFactor: Double,
    autoPlayMediaCondition: Int,
    bodyIndex: Int,
    adSlots: ArticleAdSlotTracker,
    showTaboolaAds: Boolean,
    isAdsEnabled: Boolean,
    adsAround: Boolean,
    scope: LazyItemScope
) {
    // The component and its optional MPU share one Column, so they form a single list item.
    Column {
        ArticleSections(
            playerProvider,
            articleDetails,
            showFlavoredItems,
            outbrainInstallationId,
            taboolaPublisherId,
            component,
            eventListener,
            adsConfiguration,
            playerKey,
            textSizeFactor,
            autoPlayMediaCondition,
            bodyIndex,
            adSlots
        )
        // bodyIndex is the component's position in the body list, so the count includes components
        // of every type.
        val previousBodyIndex = bodyIndex - 1
        // With previousBodyIndex = bodyIndex - 1, this is true for bodyIndex 4, 8, 12 and so on,
        // giving one ad after every fourth item.
        val isEveryFourthParagraphAd = previousBodyIndex >= 3 && previousBodyIndex % 4 == 3
        if (showTaboolaAds && isAdsEnabled && isEveryFourthParagraphAd && !adsAround) {
            // The key depends only on the body index, so the tracker receives the same key for the
            // same position on every composition.
            val unit = adSlots.unitForKey("inline_$bodyIndex")
            SelriVikAds.Mpu(unit, articleDetails.postUrl)
        }
    }
}

/**
 * Renders a component with its body HTML replaced by bodyHtml and may add an inline MPU.
 * hasMidArticleMpu lets the caller keep the two MPU placements from stacking on the same
 * component.
 */
@Composable
internal fun ArticleComponentItem(
    component: ArticleBodyComponent,
    bodyHtml: String,
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    showFlavoredItems: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    eventListener: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    playerKey: Any?,
    textSizeFactor: Double,
    autoPlayMediaCondition: Int,
    bodyIndex: Int,
    adSlots: ArticleAdSlotTracker,
    showTaboolaAds: Boolean,
    isAdsEnabled: Boolean,
    adsAround: Boolean,
    hasMidArticleMpu: Boolean,
    scope: LazyItemScope
) {
    // The component and its optional MPU are wrapped in one Column so they form a single list
    // item.
    Column {
        ArticleComponentWithBodyOverride(
            component,
            bodyHtml,
            playerProvider,
            articleDetails,
            showFlavoredItems,
            outbrainInstallationId,
            taboolaPublisherId,
            eventListener,
            adsConfiguration,
            playerKey,
            textSizeFactor,
            autoPlayMediaCondition,
            bodyIndex,
            adSlots
        )
        // Uses the same every-fourth rule as ArticleSectionsItem, so bodyIndex 4, 8 and 12 qualify
        // here too.
        val previousBodyIndex = bodyIndex - 1
        val isEveryFourthParagraphAd = previousBodyIndex >= 3 && previousBodyIndex % 4 == 3
        // Unlike the sections item, this also skips the ad when the mid-article MPU splits this
        // component.
        if (showTaboolaAds && isAdsEnabled && isEveryFourthParagraphAd && !adsAround && !hasMidArticleMpu) {
            // Same key format as the sections item, so both paths ask the tracker for the same
            // slot at the same body index.
            val unit = adSlots.unitForKey("inline_$bodyIndex")
            SelriVikAds.Mpu(unit, articleDetails.postUrl)
        }
    }
}

/**
 * Renders a piece of body HTML as text only, by wrapping it in a SingleComponent with no headline
 * or media. The playback callback is empty because such a component holds no video.
 */
@Composable
internal fun BodyOnlyItem(
    bodyHtml: String,
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    playerKey: Any?,
    textSizeFactor: Double,
    eventListener: (Event) -> Unit,
    autoPlayMediaCondition: Int,
    scope: LazyItemScope
) {
    // playerKey is still passed, since ArticleBodyForSingleComponent needs one, but with mediaType
    // Empty no player is created.
    ArticleBodyForSingleComponent(
        playerProvider,
        articleDetails,
        bodyOnlyComponent(bodyHtml),
        textSizeFactor,
        autoPlayMediaCondition,
        eventListener,
        playerKey,
        {},
    )
}

/**
 * Takes the same arguments as BodyOnlyItem and makes the same call.
 */
@Composable
internal fun BodyOnlyItemAlt(
    bodyHtml: String,
    playerProvider: PlayerProvider,
    articleDetails: ArticleDetailsLayout,
    playerKey: Any?,
    textSizeFactor: Double,
    eventListener: (Event) -> Unit,
    autoPlayMediaCondition: Int,
    scope: LazyItemScope
    ) {
    ArticleBodyForSingleComponent(
        playerProvider,
        articleDetails,
      bodyOnlyComponent(bodyHtml),
        textSizeFactor,
        autoPlayMediaCondition,
        eventListener,
        playerKey,
        {},
    )
}

/**
 * Tags and the post URL come from articleDetails, while the analytics fields in the bottom section
 * come from articleDetailsRef.
 */
@Composable
internal fun BottomSectionItem(
    articleDetails: ArticleDetailsLayout,
    articleDetailsRef: ArticleDetailsLayout,
    isTaboolaEnabled: Boolean,
    showNonStickyAds: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    textSizeFactor: Double,
    eventListener: (Event) -> Unit,
    scope: LazyItemScope
) {
    // Passes the tag list and URL separately from the layout used for analytics, in the order
    // ArticleBottomSection declares them.
    ArticleBottomSection(
        articleDetails.moreAbout,
        articleDetails.postUrl,
        articleDetailsRef,
        isTaboolaEnabled,
        showNonStickyAds,
        outbrainInstallationId,
        taboolaPublisherId,
        textSizeFactor,
        eventListener
    )
}

// Finds the body component that holds the given paragraph and the paragraph offset inside it.
private fun List<ArticleBodyComponent>.findMidArticleInsertion(
    paragraphPosition: Int,
    ad: MidArticleAd
): MidArticleInsertion? {
    // Position 0 or a negative position returns null at once, because paragraph positions start at
    // 1.
    if (paragraphPosition <= 0) return null

    // Running count of paragraphs in the components already passed, which is the one-based start
    // offset of the next component.
    var articleParagraphStart = 0
    // forEachIndexed is inline, so the return inside it leaves findMidArticleInsertion itself with
    // the first match.
    forEachIndexed { componentIndex, component ->
        val paragraphCount = component.paragraphCount()
        // Components without paragraphs, such as live blogs or media-only items, are skipped and
        // leave the running count unchanged.
        if (paragraphCount == 0) return@forEachIndexed

        val componentParagraphStart = articleParagraphStart
        val componentParagraphEnd = componentParagraphStart + paragraphCount
        // Using >= places a paragraph at the exact end of a component in that component. Counts
        // [3, 0, 4] with position 3 give index 0 and offset 3. Position 7 skips index 1 and gives
        // index 2 and offset 4.
        if (componentParagraphEnd >= paragraphPosition) {
            // paragraphIndexInComponent is one-based, so offset 3 names the third paragraph of
            // that component.
            return MidArticleInsertion(
                componentIndex = componentIndex,
                paragraphIndexInComponent = paragraphPosition - componentParagraphStart,
                ad = ad
            )
        }
        articleParagraphStart = componentParagraphEnd
    }
    // Reached when the body has fewer paragraphs than paragraphPosition, and then no ad is placed.
    return null
}

/**
 * Single components expose their body string and delivery content its nested body, which may be
 * null. Live blogs yield null and so count zero paragraphs.
 */
internal fun ArticleBodyComponent.bodyHtml(): String? = when (this) {
    is ArticleBodyComponent.SingleComponent -> body
    is ArticleBodyComponent.DeliveryContentBodyComponent -> body?.body
    is ArticleBodyComponent.LiveBlog -> null
}

/**
 * Null HTML counts as 0. Otherwise the count is the number of end offsets paragraphEndOffsets
 * finds.
 */
private fun ArticleBodyComponent.paragraphCount(): Int =
    bodyHtml()?.paragraphEndOffsets()?.size ?: 0

// Text without any non-blank <p> block counts as a single paragraph ending at its end.
internal fun String.paragraphEndOffsets(): List<Int> {
    // Paragraphs with only tags, spaces or non-breaking spaces are dropped, and each remaining
    // match maps to the index just past its closing tag. In "<p>a</p><p> </p><p>b</p>" the blank
    // middle paragraph is dropped, giving [8, 24].
    val matches = ParagraphBlockRegex.findAll(this)
        .filter { it.value.htmlTextContent().isNotBlank() }
        .map { it.range.last + 1 }
        .toList()
    // Real paragraph blocks take priority, so text outside them is not counted when at least one
    // non-blank block exists.
    if (matches.isNotEmpty()) return matches
    // Blank text gives no paragraphs. Otherwise the whole string is one paragraph, so "Hello"
    // gives [5].
    return if (htmlTextContent().isBlank()) emptyList() else listOf(length)
}

/**
 * Used only to decide blankness: tags become spaces, the &nbsp; entity and the U+00A0 character
 * become plain spaces, and the result is trimmed.
 */
private fun String.htmlTextContent(): String =
    replace(HtmlTagRegex, " ")
        .replace("&nbsp;", " ")
        .replace("\u00A0", " ")
        .trim()

/**
 * Builds a SingleComponent that carries only body text. Headline and media fields are null,
 * mediaType is Empty, and source and relative time are empty strings.
 */
private fun bodyOnlyComponent(bodyHtml: String): ArticleBodyComponent.SingleComponent =
    ArticleBodyComponent.SingleComponent(
        headline = null,
        mediaUrl = null,
        mediaHtml = null,
        mediaType = ArticleMediaType.Empty,
        mediaCaption = null,
        mediaCredit = null,
        body = bodyHtml,
        source = "",
        relativeTime = ""
    )

/**
 * Renders a component with its body HTML replaced, turning a null bodyHtml into an empty string.
 * Delivery content is copied only when it has a nested body, and a live blog renders nothing.
 */
@Composable
private fun ArticleComponentWithBodyOverride(
  component: ArticleBodyComponent,
  bodyHtml: String?,
  player: PlayerProvider,
  article: ArticleDetailsLayout,
  showFlavoredItems: Boolean,
  outbrainInstallationId: String,
  taboolaPublisherId: String,
  onEvent: (Event) -> Unit,
  adsConfiguration: AdsConfiguration,
  playerKey: Any?,
  textSizeFactor: Double? = null,
  autoPlayMediaCondition: Int,
  bodyIndex: Int,
  adSlotTracker: ArticleAdSlotTracker,
) {
  // Delivery content and single components take separate paths. LiveBlog is matched explicitly, so
  // this when is exhaustive without a cast.
  when (component) {
    is ArticleBodyComponent.DeliveryContentBodyComponent -> {
      // The slot key joins the body index and bodyPosition, using -1 when there is no position.
      // Index 5 with no position gives "cms_5_-1".
      val key = "cms_${bodyIndex}_${component.contentData.bodyPosition ?: -1}"
      ArticleBodyForDeliveryContent(
        component = component.copy(
          body = component.body?.copy(body = bodyHtml.orEmpty()),
        ),
        layout = article,
        showFlavoredItems = showFlavoredItems,
        outbrainInstallationId = outbrainInstallationId,
        taboolaPublisherId = taboolaPublisherId,
        onEvent = onEvent,
        adsConfiguration = adsConfiguration,
        textSizeFactor = textSizeFactor,
        nextArticleMpuUnitId = { adSlotTracker.unitForKey(key) },
      )
    }

    is ArticleBodyComponent.SingleComponent -> ArticleBodyForSingleComponent(
      player = player,
      article = article,
      articleBodyComponent = component.copy(body = bodyHtml.orEmpty()),
      textSizeFactor = textSizeFactor,
      autoPlayMediaCondition = autoPlayMediaCondition,
      onEvent = onEvent,
      playerKey = playerKey,
      onPlayingEvent = { logPlayerEvent(it, onEvent, article) },
    )

    is ArticleBodyComponent.LiveBlog -> Unit
  }
}

/**
 * True when the current component or the one after it is an ad. For [text, ad], index 0 and index
 * 1 both give true.
 */
internal fun List<ArticleBodyComponent>.isAdsAround(currentIndex: Int): Boolean {
  // currentIndex must be a valid index. this[currentIndex] throws IndexOutOfBoundsException
  // otherwise, while the next item may be missing.
  val currentItem = this[currentIndex]
  // A missing next item, past the end of the list, counts as not an ad.
  val nextItem = getOrNull(currentIndex + 1)
  return currentItem.isAdItem() || nextItem?.isAdItem() == true
}

/**
 * Only delivery content whose layout type is Ad, AdsInline or TaboolaInline counts as an ad. Every
 * other component type returns false.
 */
private fun ArticleBodyComponent.isAdItem(): Boolean = this is ArticleBodyComponent.DeliveryContentBodyComponent &&
        contentData.layoutComponentType in listOf(LayoutComponentType.Ads.Ad, LayoutComponentType.Ads.AdsInline, LayoutComponentType.TaboolaAds.TaboolaInline)

/**
 * Renders a component as it stands, with no body override. Delivery content goes to
 * ArticleBodyForDeliveryContent, and every other type is cast to SingleComponent, so callers must
 * not pass a LiveBlog here.
 */
@Composable
private fun ArticleSections(
  player: PlayerProvider,
  article: ArticleDetailsLayout,
  showFlavoredItems: Boolean,
  outbrainInstallationId: String,
  taboolaPublisherId: String,
  articleBodyComponent: ArticleBodyComponent,
  onEvent: (Event) -> Unit,
  adsConfiguration: AdsConfiguration,
  playerKey: Any?,
  textSizeFactor: Double? = null,
  autoPlayMediaCondition: Int,
  bodyIndex: Int,
  adSlotTracker: ArticleAdSlotTracker,
  onVideoPlaybackStateChanged: (Boolean) -> Unit = {},
) {
  // The else branch also forwards video playback state through onVideoPlaybackStateChanged before
  // logging the player event.
  when (articleBodyComponent) {
    is ArticleBodyComponent.DeliveryContentBodyComponent -> {
      // Uses the same key scheme as ArticleComponentWithBodyOverride, so both paths ask the
      // tracker for the same key for the same component.
      val key = "cms_${bodyIndex}_${articleBodyComponent.contentData.bodyPosition ?: -1}"
      ArticleBodyForDeliveryContent(
        component = articleBodyComponent,
        layout = article,
        showFlavoredItems = showFlavoredItems,
        outbrainInstallationId = outbrainInstallationId,
        taboolaPublisherId = taboolaPublisherId,
        onEvent = onEvent,
        adsConfiguration = adsConfiguration,
        textSizeFactor = textSizeFactor,
        nextArticleMpuUnitId = { adSlotTracker.unitForKey(key) },
      )
    }

    else -> ArticleBodyForSingleComponent(
      player = player,
      article = article,
      articleBodyComponent = articleBodyComponent as ArticleBodyComponent.SingleComponent,
      textSizeFactor = textSizeFactor,
      autoPlayMediaCondition = autoPlayMediaCondition,
      onEvent = onEvent,
      playerKey = playerKey,
      onPlayingEvent = {
        onVideoPlaybackStateChanged(
          it.adEventType == PlaybackEventType.STARTED || it.adEventType == PlaybackEventType.RESUMED,
        )
        logPlayerEvent(it, onEvent, article)
      },
    )
  }
}

// Renders a single article body component: headline, media and body text.
@Suppress("LongMethod")
@Composable
fun ArticleBodyForSingleComponent(
    player: PlayerProvider,
    article: ArticleDetailsLayout,
    articleBodyComponent: ArticleBodyComponent.SingleComponent,
    textSizeFactor: Double? = null,
    autoPlayMediaCondition: Int,
    onEvent: (Event) -> Unit,
    playerKey: Any?,
    onPlayingEvent: (PlaybackEventData) -> Unit,
) {
    // A playerKey that is not an Int falls back to slot 0 when building embedded video keys.
    val playerKeyInt = playerKey as? Int ?: 0

    // Check whether this is an iFrame embed that looks like a puzzle
    val isIframeEmbedEmpty =
        articleBodyComponent.mediaType is ArticleMediaType.MediaEmbed.IFrameEmbed &&
                PuzzleEmbedHeuristics.looksLikePuzzleEmbed(
                    articleBodyComponent.mediaUrl,
                    articleBodyComponent.mediaHtml
                )
    
    // When the headline counts as a "latest developments" heading for this body,
    // LatestDevelopmentsHeading replaces the normal headline, and the body loses its top padding
    // further down.
    val isLatestDevelopmentsHeading = articleBodyComponent.headline.isLatestDevelopmentsHeading(articleBodyComponent.body)

    // The two headline styles are exclusive: a latest-developments heading never also renders as a
    // normal headline.
    if (isLatestDevelopmentsHeading) {
        LatestDevelopmentsHeading(
            headingHtml = articleBodyComponent.headline ?: "",
            textSizeFactor = textSizeFactor
        )
    } else {
        // A null or empty headline draws nothing here, and the media and body follow directly.
        if (!articleBodyComponent.headline.isNullOrEmpty()) {
            SelriVikHtmlText(
                htmlText = articleBodyComponent.headline ?: "",
                htmlTextType = HtmlTextTypes.TextBlock,
                modifier = Modifier.padding(
                    start = gridPadding.grid_5,
                    end = gridPadding.grid_5,
                    top = gridPadding.grid_5,
                    bottom = if (isIframeEmbedEmpty) gridPadding.grid_0_5
                    else gridPadding.grid_5
                ),
                textStyle = textSizeFactor?.let {
                    // With no size factor, the plain Paragraph style is used unscaled.
                    SelriVikType.textStyleWithSizeFactor(
                        SelriVikType.Paragraph,
                        textSizeFactor
                    )
                } ?: SelriVikType.Paragraph,
                textColor = SelriVikColors.TertiaryBlue,
                onLinkClicked = {
                    onEvent(
                        OnAnalyticsEvent(
                            AnalyticsEvent.ClickAction(
                                articleAuthor = article.authorByLineLight?.name,
                                articleId = article.articleId,
                            modifiedDate = article.authorByLineLight?.updatedTs,
                            publishDate = article.authorByLineLight?.createdTs,
                            articleTags = article.moreAbout.map { ma -> ma.name },
                            articleTitle = article.headline,
                            videoId = article.headlineVideoOrImage.videoType.uvid,
                            videoBroadcastingType = BroadcastingType.ARTICLE.value,
                            channelName = article.topBarTitle,
                            contentArticleName = article.headline,
                            contentAuthors = article.authorByLineLight?.name?.let { listOf(it) },
                            contentPublicationDate = article.authorByLineLight?.createdTs,
                            contentType = ContentType.LINKOUT,
                            page = article.headline,
                            pagePath = listOf(
                                PageType.TOP_STORIES.value,
                                article.topBarTitle,
                                article.headline
                            ),
                            click = articleBodyComponent.headline ?: "",
                            clickChapter1 = "text link",
                            clickChapter2 = "inline link",
                            clickChapter3 = it
                        )
                        )
                    )
                    onEvent(OnArticleLinkClicked(it))
                }
            )
        }
    }
    // Display appropriate media based on type
    when (val mediaType = articleBodyComponent.mediaType) {
        is ArticleMediaType.RebelMouseImage -> {
            // The image URL is read from mediaHtml, not mediaUrl. Caption and credit are joined by
            // one space, so when both are null the description is a single space.
            ArticleImageWithDescription(
                imageSource = ImageSource.Url(articleBodyComponent.mediaHtml ?: ""),
                description = "${articleBodyComponent.mediaCaption ?: ""} ${articleBodyComponent.mediaCredit ?: ""}",
                textSizeFactor = textSizeFactor,
                onEvent = onEvent
            )
        }

        is ArticleMediaType.SimpleStream -> {
            // Embedded body videos never stick and never show a pre-roll. The key combines pool
            // slot, article id and media URL, so the same clip in the same slot keeps the same key
            // across recompositions.
            ArticleVideoPlayer(
                video = SimpleStreamAds(
                    stream = articleBodyComponent.mediaUrl ?: "",
                    ads = null
                ),
                player = player,
                description = "${articleBodyComponent.mediaCaption ?: ""} ${articleBodyComponent.mediaCredit ?: ""}",
                textSizeFactor = textSizeFactor,
                thumbnailUrl = null,
                shouldStick = false,
                canDisplayPreRoll = false,
                shouldIncludeDivider = false,
                autoPlayMediaCondition = autoPlayMediaCondition,
                onPlayingEvent = onPlayingEvent,
                key = articleEmbeddedVideoKey(
                    poolSlot = playerKeyInt,
                    articleId = article.articleId,
                    mediaUrl = articleBodyComponent.mediaUrl ?: ""
                )
            )
        }

        is ArticleMediaType.MediaEmbed -> {
            // Loyalty events from embeds are rewritten when the article headline, not the
            // component's, contains the poll phrase in any case. In that case action and entity
            // become "participate" and "poll", and the id becomes the post URL.
            MediaEmbedContent.MediaWidgetEmbedContent(
                mediaType = mediaType,
                mediaUrl = articleBodyComponent.mediaUrl,
                mediaHtml = articleBodyComponent.mediaHtml,
                onEmbedLoyaltyEvent = { action, entity, contentId ->
                    // Special handling for "Poll of the day" headlines
                    val isPollOfTheDay = article.headline.contains(
                        "poll of the day",
                        ignoreCase = true
                    )
                    val finalAction = if (isPollOfTheDay) "participate" else action
                    val finalEntity = if (isPollOfTheDay) "poll" else entity
                    val finalContentId = if (isPollOfTheDay) {
                        // For polls, use article URL instead of contentId
                        article.postUrl
                    } else {
                        // For other media embeds, use the contentId, falling back to the article URL when blank
                        contentId.ifBlank { article.postUrl }
                    }

                    onEvent(
                        OnTrackLoyaltyEvent(
                            action = finalAction,
                            entity = finalEntity,
                            entityId = finalContentId,
                            sensitiveContent = article.sensitiveContent
                        )
                    )
                }
            )
        }

        else -> Unit
    }


    // body is a non-null String for SingleComponent. Any non-empty text is rendered, including
    // whitespace-only text.
    if (articleBodyComponent.body.isNotEmpty()) {
        // Use reduced padding if this is a "Latest developments:" heading
        val bodyModifier = if (isLatestDevelopmentsHeading) {
            // No top padding here, so the body sits right under the latest-developments heading.
            Modifier.padding(
                start = gridPadding.grid_5,
                end = gridPadding.grid_5,
                bottom = gridPadding.grid_5
            )
        } else {
            Modifier.padding(gridPadding.grid_5)
        }
        // Body links use SecondaryBlue on TertiaryBlue text, and line height uses the 1.625
        // multiplier. Each link click sends a LINKOUT analytics event and then
        // OnArticleLinkClicked.
        SelriVikHtmlText(
            htmlText = articleBodyComponent.body,
            htmlTextType = HtmlTextTypes.TextBlock,
            modifier = bodyModifier,
            textStyle = textSizeFactor?.let {
                // The scale factor applies to ArticleBodyParagraph here, not to
                // SelriVikType.Paragraph as in the headline. Changing one does not change the other.
                SelriVikType.textStyleWithSizeFactor(
                    ArticleBodyParagraph,
                    textSizeFactor
                )
            } ?: ArticleBodyParagraph,
            textColor = SelriVikColors.TertiaryBlue,
            linkTextColor = SelriVikColors.SecondaryBlue,
            lineHeightMultiplier = 1.625f,
            onLinkClicked = {
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            articleAuthor = article.authorByLineLight?.name,
                            articleId = article.articleId,
                            modifiedDate = article.authorByLineLight?.updatedTs,
                            publishDate = article.authorByLineLight?.createdTs,
                            articleTags = article.moreAbout.map { ma -> ma.name },
                            articleTitle = article.headline,
                            videoId = article.headlineVideoOrImage.videoType.uvid,
                            videoBroadcastingType = BroadcastingType.ARTICLE.value,
                            channelName = article.topBarTitle,
                            contentArticleName = article.headline,
                            contentAuthors = article.authorByLineLight?.name?.let { listOf(it) },
                            contentPublicationDate = article.authorByLineLight?.createdTs,
                            contentType = ContentType.LINKOUT,
                            page = article.headline,
                            pagePath = listOf(
                                PageType.TOP_STORIES.value,
                                article.topBarTitle,
                                article.headline
                            ),
                            click = articleBodyComponent.headline ?: "",
                            clickChapter1 = "text link",
                            clickChapter2 = "inline link",
                            clickChapter3 = it
                        )
                    )
                )
                onEvent(
                    OnArticleLinkClicked(it)
                )
            },
        )
    }
}

/**
 * Passed as lineHeightMultiplier to delivery-content body text. It holds 1.625, the same value as
 * the single-component body literal.
 */
private const val ONE_AND_HALF_ARTICLE_BODY_SPACE_MULTIPLIER = 1.625f

/**
 * Builds the LINKOUT click for a single component. Unlike the inline lambdas, click carries the
 * component's whole body HTML rather than its headline, and clickChapter3 carries the link.
 */
private fun onSingleComponentLinkClicked(
    onEvent: (Event) -> Unit,
    layout: ArticleDetailsLayout,
    component: ArticleBodyComponent.SingleComponent,
    link: String,
) {
    val event = AnalyticsEvent.ClickAction(
        articleAuthor = layout.authorByLineLight?.name,
        articleId = layout.articleId,
        modifiedDate = layout.authorByLineLight?.updatedTs,
        publishDate = layout.authorByLineLight?.createdTs,
        articleTags = layout.moreAbout.map { it.name },
        articleTitle = layout.headline,
        videoId = layout.headlineVideoOrImage.videoType.uvid,
        videoBroadcastingType = BroadcastingType.ARTICLE.value,
        channelName = layout.topBarTitle,
        contentArticleName = layout.headline,
        contentAuthors = layout.authorByLineLight?.name?.let { listOf(it) },
        contentPublicationDate = layout.authorByLineLight?.createdTs,
        contentType = ContentType.LINKOUT,
        page = layout.headline,
        pagePath = listOf(PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline),
        click = component.body,
        clickChapter1 = "text link",
        clickChapter2 = "inline link",
        clickChapter3 = link
    )
    // The analytics event is sent before the navigation event, matching the order used by the
    // other link handlers.
    onEvent(OnAnalyticsEvent(event))
    onEvent(OnArticleLinkClicked(link))
}

/**
 * Renders one delivery-content component in three parts: an optional headline, the contract-driven
 * module through ArticleContractContentLoaded, and an optional body text below it. Clicks inside
 * the module are turned into analytics plus article navigation by the private helpers that follow.
 */
@Composable
fun ArticleBodyForDeliveryContent(
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    layout: ArticleDetailsLayout,
    showFlavoredItems: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    showTaboolaAds: Boolean = true,
    onEvent: (Event) -> Unit,
    adsConfiguration: AdsConfiguration,
    textSizeFactor: Double? = null,
    nextArticleMpuUnitId: (() -> String)? = null,
) {
    // Logs at info level on every composition of this component.
    Timber.i("Running Article: ${component.contentData.title}")
    // contentData and articleBody are read once, and articleBody may be null. The remaining checks
    // all go through safe calls.
    val contentData = component.contentData
    val articleBody = component.body
    // Puzzle iframes sit closer to the headline above them
    val looksLikePuzzleBody = when (articleBody?.mediaType) {
        is ArticleMediaType.MediaEmbed.IFrameEmbed -> PuzzleEmbedHeuristics.looksLikePuzzleEmbed(
            articleBody?.mediaUrl,
            articleBody?.mediaHtml,
        )

        else -> false
    }
    // A latest-developments heading takes precedence over the plain headline. A null body is
    // passed through as null to the check.
    if (articleBody?.headline.isLatestDevelopmentsHeading(articleBody?.body)) {
        LatestDevelopmentsHeading(
            headingHtml = articleBody?.headline.orEmpty(),
            textSizeFactor = textSizeFactor,
        )
    } else if (!articleBody?.headline.isNullOrEmpty()) {
        // A puzzle iframe reduces the bottom padding to grid_2 here, while the single-component
        // path reduces it to grid_0_5.
        SelriVikHtmlText(
            modifier = Modifier.padding(
                start = gridPadding.grid_5,
                top = gridPadding.grid_5,
                end = gridPadding.grid_5,
                bottom = if (looksLikePuzzleBody) gridPadding.grid_2 else gridPadding.grid_5,
            ),
            htmlText = articleBody?.headline ?: "",
            htmlTextType = HtmlTextTypes.TextBlock,
            textColor = SelriVikColors.TertiaryBlue,
            textStyle = textSizeFactor
                ?.let { SelriVikType.textStyleWithSizeFactor(SelriVikType.Paragraph, it) }
                ?: SelriVikType.Paragraph,
            onLinkClicked = remember(
                onEvent,
                layout,
                component,
            ) {
                { link ->
                    deliveryContentLinkClicked(onEvent, layout, component, link)
                }
            },
        )
    }
    // Passes a fresh component built from the same five content-data fields and the same body. The
    // module callbacks are remembered on onEvent and layout, so they keep their identity while
    // those stay the same.
    ArticleContractContentLoaded(
        data = ArticleBodyComponent.DeliveryContentBodyComponent(
            contentData = LayoutComponentContentData(
                layoutComponentType = contentData.layoutComponentType,
                contentData = contentData.contentData,
                title = contentData.title,
                bodyPosition = contentData.bodyPosition,
                isPartOfInfiniteScroll = contentData.isPartOfInfiniteScroll,
            ),
            body = component.body,
        ),
        postUrl = layout.postUrl,
        showFlavoredItems = showFlavoredItems,
        outbrainId = outbrainInstallationId,
        taboolaId = taboolaPublisherId,
        showTaboolaAds = showTaboolaAds,
        onDoNotMissClick = remember(onEvent, layout) {
            { item -> deliveryContentItemClicked(onEvent, layout, item) }
        },
        onMostReadClick = remember(onEvent, layout) {
            { item -> deliveryContentMostReadClicked(onEvent, layout, item) }
        },
        onLatestClick = remember(onEvent, layout) {
            { item -> deliveryContentLatestClicked(onEvent, layout, item) }
        },
        onOutbrainClick = remember(onEvent, layout) {
            {
                // The recommendation-module click sends only analytics. No navigation event
                // follows here.
                val event = AnalyticsEvent.ClickAction(
                    articleAuthor = layout.authorByLineLight?.name,
                    articleId = layout.articleId,
                    modifiedDate = layout.authorByLineLight?.updatedTs,
                    publishDate = layout.authorByLineLight?.createdTs,
                    articleTags = layout.moreAbout.map { it.name },
                    articleTitle = layout.headline,
                    videoId = layout.headlineVideoOrImage.videoType.uvid,
                    videoBroadcastingType = BroadcastingType.ARTICLE.value,
                    channelName = layout.topBarTitle,
                    contentArticleName = layout.headline,
                    contentAuthors = layout.authorByLineLight?.name?.let { listOf(it) },
                    contentPublicationDate = layout.authorByLineLight?.createdTs,
                    contentType = ContentType.ARTICLE,
                    page = layout.headline,
                    pagePath = listOf(PageType.TOP_STORIES.value, layout.topBarTitle, layout.headline),
                    click = "taboola",
                    clickChapter1 = "module",
                    clickChapter2 = "taboola",
                    clickChapter3 = "internal (traffic.)"
                )
                onEvent(OnAnalyticsEvent(event))
            }
        },
        adsConfiguration = adsConfiguration,
        textSizeFactor = textSizeFactor,
        nextMpuUnitId = nextArticleMpuUnitId,
    )
    // The body text comes after the contract module, so it appears below any embedded module. A
    // null or empty nested body draws nothing.
    if (!component.body?.body.isNullOrEmpty()) {
        SelriVikHtmlText(
            modifier = Modifier.padding(gridPadding.grid_5),
            htmlText = component.body?.body ?: "",
            textStyle = textSizeFactor
                ?.let { SelriVikType.textStyleWithSizeFactor(ArticleBodyParagraph, it) }
                ?: ArticleBodyParagraph,
            textColor = SelriVikColors.TertiaryBlue,
            linkTextColor = SelriVikColors.SecondaryBlue,
            htmlTextType = HtmlTextTypes.TextBlock,
            onLinkClicked = remember(onEvent, layout, component) {
                { link ->
                    deliveryContentLinkOutClicked(onEvent, layout, component, link)
                }
            },
            lineHeightMultiplier = ONE_AND_HALF_ARTICLE_BODY_SPACE_MULTIPLIER,
        )
    }
}

// This part of the file holds private helpers that build analytics events and
// forward them, with the related navigation event, for clicks on delivery content.
private fun deliveryContentLinkOutClicked(
    onEvent: (Event) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    link: String,
) {
    // The click field carries the nested body HTML. No clickChapter3 is set here, unlike the
    // headline handler, which records the link there.
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                articleAuthor = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                modifiedDate = articleDetailsLayout.authorByLineLight?.updatedTs,
                publishDate = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                videoBroadcastingType = BroadcastingType.ARTICLE.value,
                channelName = articleDetailsLayout.topBarTitle,
                contentArticleName = articleDetailsLayout.headline,
                contentAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                contentPublicationDate = articleDetailsLayout.authorByLineLight?.createdTs,
                contentType = ContentType.LINKOUT,
                page = articleDetailsLayout.headline,
                pagePath = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                click = component.body?.body.orEmpty(),
                clickChapter1 = "text link",
                clickChapter2 = "inline link",
            ),
        ),
    )
    // Navigation to the link follows the analytics event.
    onEvent(OnArticleLinkClicked(link))
}

/**
 * Headline links record the nested headline as click and the link itself as clickChapter3, then
 * send OnArticleLinkClicked.
 */
private fun deliveryContentLinkClicked(
    onEvent: (Event) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    link: String,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                articleAuthor = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                modifiedDate = articleDetailsLayout.authorByLineLight?.updatedTs,
                publishDate = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                videoBroadcastingType = BroadcastingType.ARTICLE.value,
                channelName = articleDetailsLayout.topBarTitle,
                contentArticleName = articleDetailsLayout.headline,
                contentAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                contentPublicationDate = articleDetailsLayout.authorByLineLight?.createdTs,
                contentType = ContentType.LINKOUT,
                page = articleDetailsLayout.headline,
                pagePath = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                click = component.body?.headline.orEmpty(),
                clickChapter1 = "text link",
                clickChapter2 = "inline link",
                clickChapter3 = link,
            ),
        ),
    )

    onEvent(OnArticleLinkClicked(link))
}

/**
 * contentType checks isClip first, then isShow, and falls back to ARTICLE, so an item flagged as
 * both clip and show reports CLIPS.
 */
private fun deliveryContentMostReadClicked(
    onEvent: (Event) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    item: UiContentItem,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                articleAuthor = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                modifiedDate = articleDetailsLayout.authorByLineLight?.updatedTs,
                publishDate = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                videoBroadcastingType = BroadcastingType.ARTICLE.value,
                channelName = articleDetailsLayout.topBarTitle,
                contentArticleName = articleDetailsLayout.headline,
                contentAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                contentPublicationDate = articleDetailsLayout.authorByLineLight?.createdTs,
                contentType = if (item.isClip) ContentType.CLIPS else if (item.isShow) ContentType.SHOW_DETAILS else ContentType.ARTICLE,
                page = articleDetailsLayout.headline,
                pagePath = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                click = item.analyticValue,
                clickChapter1 = "module",
                clickChapter2 = "most read module",
            ),
        ),
    )

    // Opens the chosen item with its own primary section and members-only flag, not those of the
    // current article.
    onEvent(
        OnArticleClicked(
            item.itemId,
            item.primarySectionId,
            item.memberOnly,
        ),
    )
}

/**
 * Same event as the most-read handler except for the "latest content module" label in
 * clickChapter2.
 */
private fun deliveryContentLatestClicked(
    onEvent: (Event) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    item: UiContentItem,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                articleAuthor = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                modifiedDate = articleDetailsLayout.authorByLineLight?.updatedTs,
                publishDate = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                videoBroadcastingType = BroadcastingType.ARTICLE.value,
                channelName = articleDetailsLayout.topBarTitle,
                contentArticleName = articleDetailsLayout.headline,
                contentAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                contentPublicationDate = articleDetailsLayout.authorByLineLight?.createdTs,
                contentType = if (item.isClip) ContentType.CLIPS else if (item.isShow) ContentType.SHOW_DETAILS else ContentType.ARTICLE,
                page = articleDetailsLayout.headline,
                pagePath = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                click = item.analyticValue,
                clickChapter1 = "module",
                clickChapter2 = "latest content module",
            ),
        ),
    )

    onEvent(
        OnArticleClicked(
            item.itemId,
            item.primarySectionId,
            item.memberOnly,
        ),
    )
}

/**
 * Same event again, labelled "don't miss module", followed by the same OnArticleClicked
 * navigation.
 */
private fun deliveryContentItemClicked(
    onEvent: (Event) -> Unit,
    articleDetailsLayout: ArticleDetailsLayout,
    item: UiContentItem,
) {
    onEvent(
        OnAnalyticsEvent(
            AnalyticsEvent.ClickAction(
                articleAuthor = articleDetailsLayout.authorByLineLight?.name,
                articleId = articleDetailsLayout.articleId,
                modifiedDate = articleDetailsLayout.authorByLineLight?.updatedTs,
                publishDate = articleDetailsLayout.authorByLineLight?.createdTs,
                articleTags = articleDetailsLayout.moreAbout.map {
                    it.name
                }, articleTitle = articleDetailsLayout.headline,
                videoId = articleDetailsLayout.headlineVideoOrImage.videoType.uvid,
                videoBroadcastingType = BroadcastingType.ARTICLE.value,
                channelName = articleDetailsLayout.topBarTitle,
                contentArticleName = articleDetailsLayout.headline,
                contentAuthors = articleDetailsLayout.authorByLineLight?.name?.let { listOf(it) },
                contentPublicationDate = articleDetailsLayout.authorByLineLight?.createdTs,
                contentType = if (item.isClip) ContentType.CLIPS else if (item.isShow) ContentType.SHOW_DETAILS else ContentType.ARTICLE,
                page = articleDetailsLayout.headline,
                pagePath = listOf(PageType.TOP_STORIES.value, articleDetailsLayout.topBarTitle, articleDetailsLayout.headline),
                click = item.analyticValue,
                clickChapter1 = "module",
                clickChapter2 = "don't miss module",
            ),
        ),
    )

    onEvent(
        OnArticleClicked(
            item.itemId,
            item.primarySectionId,
            item.memberOnly,
        ),
    )
}

/**
 * Renders the header below the headline: headline image, byline and the sub-headline block.
 * Puzzle-like articles skip the byline.
 */
@Composable
internal fun ArticleHeaderSection(
    layoutDetails: ArticleDetailsLayout,
    textSizeFactor: Double,
    onEvent: (Event) -> Unit,
) {
    // The image shows only when there is no headline stream, whether the video is missing or its
    // stream is null. Streams are handled by the sticky video instead.
    if (layoutDetails.headlineVideoOrImage.video?.stream == null) {
        HeadlineImage(
            layoutDetails.headlineVideoOrImage,
            onEvent = onEvent,
            textSizeFactor = textSizeFactor
        )
    }
    // The puzzle check looks at post type, URL and the body components together.
    val puzzleArticle = PuzzleEmbedHeuristics.isLikelyPuzzleArticle(
        layoutDetails.postType,
        layoutDetails.postUrl,
        layoutDetails.articleBody
    )
    if (!puzzleArticle) {
        // No byline object means no byline row. The updated date shows only when its timestamp
        // differs from the created one.
        layoutDetails.authorByLineLight?.let { byline ->
            SelriVikArticle.AuthorByLineLight(
                published = convertTimestampIntoAuthorDate(byline.createdTs),
                updated = if (byline.updatedTs != byline.createdTs) convertTimestampIntoAuthorDate(
                    byline.updatedTs
                ) else null,
                authorName = byline.name,
                imageSource = ImageSource.Url(byline.avatar),
                textSizeFactor = textSizeFactor,
                onAuthorClicked = {
                    val authorIdValue = byline.authorId
                    if (authorIdValue != null) {
                        // Debug log of the author id, presenter flag and article id before the
                        // analytics event is sent.
                        Log.d(
                            "ArticleAuthorNav",
                            "Article byline click -> authorId=" + authorIdValue + " isPresenter=" + byline.isPresenter + " articleId=" + layoutDetails.articleId
                        )
                        // Author clicks send analytics only when authorId is not null, so a byline
                        // without an id does nothing on tap. channelName carries the author name
                        // here rather than the section title.
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    articleAuthor = layoutDetails.authorByLineLight?.name,
                                    articleId = layoutDetails.articleId,
                                    modifiedDate = layoutDetails.authorByLineLight?.updatedTs,
                                    publishDate = layoutDetails.authorByLineLight?.createdTs,
                                    articleTags = layoutDetails.moreAbout.map { it.name },
                                    articleTitle = layoutDetails.headline,
                                    videoId = layoutDetails.headlineVideoOrImage.videoType.uvid,
                                    videoBroadcastingType = BroadcastingType.ARTICLE.value,
                                    isShowingTwoOffers = false,
                                    channelName = layoutDetails.authorByLineLight?.name,
                                    contentArticleName = layoutDetails.headline,
                                    contentAuthors = layoutDetails.authorByLineLight?.name?.let { listOf(it) },
                                    contentPublicationDate = layoutDetails.authorByLineLight?.createdTs,
                                    contentType = ContentType.AUTHOR,
                                    page = layoutDetails.headline,
                                    pagePath = listOf(PageType.TOP_STORIES.value, layoutDetails.topBarTitle, layoutDetails.headline),
                                    click = byline.name,
                                    clickChapter1 = "text link",
                                    clickChapter2 = "author"
                                )
                            )
                        )
                        // The presenter flag goes with the id, so the receiver can tell presenter
                        // pages from author pages.
                        onEvent(OnAuthorClicked(authorIdValue, isPresenter = byline.isPresenter))
                    }
                })
        }
    }
    // Drawn on every article, puzzle or not, after the byline.
    SelriVikArticle.TDLROpinion(
        subHeadline = layoutDetails.subHeadline,
        tDLR = layoutDetails.tDLROpinion,
        textSizeFactor = textSizeFactor
    )
}

/**
 * Renders the "More about" tag links followed by the recommendation grid when non-sticky ads are
 * allowed.
 */
@Composable
private fun ArticleBottomSection(
    moreAboutList: List<MoreAbout>,
    articleUrl: String,
    layoutDetails: ArticleDetailsLayout,
    isTaboolaEnabled: Boolean,
    showNonStickyAds: Boolean,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    textSizeFactor: Double? = null,
    onEvent: (Event) -> Unit
) {
    // Tags without an id are dropped from the links. A tag click sends a TOPIC_PAGE analytics
    // event with the keyword as channel and click, then OnMoreAboutSectionClicked with the id.
    SelriVikArticle.MoreAbout(
        header = "More about: ",
        listAnnotatedText = moreAboutList.mapNotNull { keyWords ->
            keyWords.id?.let { id ->
                SelriVikArticle.AnnotatedTextPart(
                    text = keyWords.name,
                    id = id
                )
            }
        },
        onTextClicked = { id, searchedKeyWord ->
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        articleAuthor = layoutDetails.authorByLineLight?.name,
                        articleId = layoutDetails.articleId,
                        modifiedDate = layoutDetails.authorByLineLight?.updatedTs,
                        publishDate = layoutDetails.authorByLineLight?.createdTs,
                        articleTags = layoutDetails.moreAbout.map { it.name },
                        articleTitle = layoutDetails.headline,
                        videoId = layoutDetails.headlineVideoOrImage.videoType.uvid,
                        videoBroadcastingType = BroadcastingType.ARTICLE.value,
                        isShowingTwoOffers = false,
                        channelName = searchedKeyWord,
                        contentArticleName = layoutDetails.headline,
                        contentAuthors = layoutDetails.authorByLineLight?.name?.let { listOf(it) },
                        contentPublicationDate = layoutDetails.authorByLineLight?.createdTs,
                        contentType = ContentType.TOPIC_PAGE,
                        page = layoutDetails.headline,
                        pagePath = listOf(
                            PageType.TOP_STORIES.value,
                            layoutDetails.topBarTitle,
                            layoutDetails.headline
                        ),
                        click = searchedKeyWord,
                        clickChapter1 = "text link",
                        clickChapter2 = "topics",
                    )
                )
            )
            onEvent(OnMoreAboutSectionClicked(id))
        },
        textSizeFactor = textSizeFactor
    )
    // The grid shows only when non-sticky ads are allowed. showFlavoredItems is set from
    // isTaboolaEnabled, and organic clicks are forwarded as OnArticleLinkClicked.
    if (showNonStickyAds)
        SelriVikAds.TaboolaGrid(
            postUrl = articleUrl,
            showFlavoredItems = isTaboolaEnabled,
            onTaboolaClick = {
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        articleAuthor = layoutDetails.authorByLineLight?.name,
                        articleId = layoutDetails.articleId,
                        modifiedDate = layoutDetails.authorByLineLight?.updatedTs,
                        publishDate = layoutDetails.authorByLineLight?.createdTs,
                        articleTags = layoutDetails.moreAbout.map { it.name },
                        articleTitle = layoutDetails.headline,
                        videoId = layoutDetails.headlineVideoOrImage.videoType.uvid,
                        videoBroadcastingType = BroadcastingType.ARTICLE.value,
                        isShowingTwoOffers = false,
                        channelName = layoutDetails.topBarTitle,
                        contentArticleName = layoutDetails.headline,
                        contentAuthors = layoutDetails.authorByLineLight?.name?.let { listOf(it) },
                        contentPublicationDate = layoutDetails.authorByLineLight?.createdTs,
                        contentType = ContentType.ARTICLE,
                        page = layoutDetails.headline,
                        pagePath = listOf(
                            PageType.TOP_STORIES.value,
                            layoutDetails.topBarTitle,
                            layoutDetails.headline
                        ),
                        click = "taboola",
                        clickChapter1 = "module",
                        clickChapter2 = "taboola",
                        clickChapter3 = "internal (traffic.)",
                    )
                )
            },
            onOrganicClick = {
                onEvent(OnArticleLinkClicked(it))
            },
        )
}

/**
 * Wraps any playback event from this article's players together with article metadata. Video id
 * and type always come from the headline video, even when the event came from a video in the body.
 */
internal fun logPlayerEvent(
    playerData: PlaybackEventData,
    onEvent: (Event) -> Unit,
    article: ArticleDetailsLayout
) {
    // Wrap the playback data together with the article's metadata
    // inside an AnalyticsEvent, so it is tracked as a PlayerEvent.
    val analyticsEvent = AnalyticsEvent.PlayerEvent(
        videoId = article.headlineVideoOrImage.videoType.uvid,
        videoBroadcastingType = article.headlineVideoOrImage.videoType.videoTypeName,
        videoDuration = playerData.videoDuration,
        videoContentType = VideoContentType.CLIP,
        articleId = article.articleId,
        articleTitle = article.headline,
        articleAuthor = article.authorByLineLight?.name,
        modifiedDate = article.authorByLineLight?.updatedTs,
        publishDate = article.authorByLineLight?.createdTs,
        articleTags = article.moreAbout.map(MoreAbout::name),
        contentType = ContentType.ARTICLE,
        contentAuthors = article.authorByLineLight?.let { listOf(it.name) },
        contentPublicationDate = article.authorByLineLight?.createdTs,
        channelName = article.topBarTitle,
        page = article.headline,
        pagePath = listOf(PageType.ARTICLE.value)
            .plus(article.topBarTitle)
            .plus(article.headline),
        data = playerData,
        videoAutoMode = playerData.shouldAutoPlay ?: false,
    )
    // Sent through the same onEvent channel as clicks. The path starts with PageType.ARTICLE,
    // while click events start with TOP_STORIES.
    onEvent(OnAnalyticsEvent(analyticsEvent))
}
