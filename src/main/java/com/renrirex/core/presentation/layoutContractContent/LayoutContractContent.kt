/*
 * Renders lists of layout components as Compose UI, with separate entry points for a section page,
 * a single component inside an article, a single component inside a clip, and a saved-items list.
 * LayoutContractContent unwraps a Result and hands a successful list to the private
 * LayoutContractContentLoaded. That function builds one LazyColumn item per component by switching
 * on its LayoutComponentType and calling the matching TeaserContent renderer or ad view. Ad views
 * appear only when the Boolean from rememberShouldShowNonStickyAds is true. MPU unit ids come from
 * a remembered LayoutAdSlotTracker or from a caller-supplied provider, and most section titles
 * pass through transformToParagraphTitle.
 */
package com.renrirex.core.presentation.layoutContractContent

import android.content.Context
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.ads.AdsConfiguration
import com.renrirex.domain.models.ArticleBodyComponent
import com.renrirex.domain.models.HeadlineLink
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.SmallCatchupTeaserDataItem
import com.renrirex.domain.models.UiContentItem
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLatestSection
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikSectionCarouselItem
import com.renrirex.uicomponents.SelriVikShowDetails
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.stickyHeaderItem
import com.renrirex.uicomponents.utils.LazyColumnUtils

/**
 * Chooses a screen from the Result state. Error shows an error screen whose retry calls
 * onTryAgainClicked, Loading shows a loading screen, and Success forwards the list and every
 * callback to LayoutContractContentLoaded, passing paragraphTitleInput on as paragraphTitle.
 */
@Composable
fun LayoutContractContent(
    modifier: Modifier = Modifier,
    loadingLayoutComponentContentDataResult: Result<List<LayoutComponentContentData>>,
    scheduleLayoutData: Result<List<SelriVikSectionCarouselItem>>? = null,
    onTryAgainClicked: () -> Unit = {},
    bigRegularOnClick: (UiContentItem) -> Unit = {},
    carouselsOnClick: (UiContentItem) -> Unit = {},
    homeMainStoryOnClick: (UiContentItem) -> Unit = {},
    shortCodeOnClick: (UiContentItem) -> Unit = {},
    smallRegularOnClick: (UiContentItem) -> Unit = {},
    smallCatchupOnClick: (SmallCatchupTeaserDataItem) -> Unit = {},
    onPresenterClick: (Long, Long) -> Unit = { _, _ -> },
    onScrollEndReached: () -> Unit = {},
    onTopScrolled: () -> Unit = {},
    onLoadMoreClick: (LayoutComponentContentData, Long) -> Unit = { _, _ -> },
    onHeadlineLinkClick: (HeadlineLink) -> Unit = {},
    scheduleModuleOnClick: (UiContentItem, Context) -> Unit = { _, _ -> },
    paragraphTitleInput: String? = null,
    scrollToTop: Boolean = false,
    adsConfiguration: AdsConfiguration,
    postUrl: String? = null,
    shouldStick: Boolean = false,
    shouldShowTag: Boolean = true,
    enableFeaturedArticles: Boolean = false,
    autoplayPreviewVideos: Boolean = true,
    afterSmallTeasersContent: (@Composable () -> Unit)? = null,
    contentFooter: @Composable () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Read before the state branch, so it is evaluated in every state. The loaded list receives it
    // as a parameter instead of reading it itself.
    val nonStickyAds = rememberShouldShowNonStickyAds()

    when (loadingLayoutComponentContentDataResult) {
        is Result.Error -> {
            SelriVikErrorScreen(
                onClickAction = {
                    onTryAgainClicked()
                })
        }

        is Result.Loading -> SelriVikLoadingScreen()

        is Result.Success -> {
            // Only the success branch receives the caller's modifier; the error and loading
            // screens are composed without it.
            LayoutContractContentLoaded(
                modifier = modifier,
                list = loadingLayoutComponentContentDataResult.data,
                scheduleData = scheduleLayoutData,
                bigRegularOnClick = bigRegularOnClick,
                carouselsOnClick = carouselsOnClick,
                homeMainStoryOnClick = homeMainStoryOnClick,
                shortCodeOnClick = shortCodeOnClick,
                smallRegularOnClick = smallRegularOnClick,
                smallCatchupOnClick = smallCatchupOnClick,
                onPresenterClick = onPresenterClick,
                onScrollEndReached = onScrollEndReached,
                onTopScrolled = onTopScrolled,
                onLoadMoreClick = onLoadMoreClick,
                onHeadlineLinkClick = onHeadlineLinkClick,
                scheduleModuleOnClick = scheduleModuleOnClick,
                shouldStick = shouldStick,
                contentFooter = contentFooter,
                paragraphTitle = paragraphTitleInput,
                content = content,
                scrollToTop = scrollToTop,
                shouldShowTag = shouldShowTag,
                nonStickyAds = nonStickyAds,
                adsConfiguration = adsConfiguration,
                postUrl = postUrl,
                enableFeaturedArticles = enableFeaturedArticles,
                autoplayPreviewVideos = autoplayPreviewVideos,
                afterSmallTeasersContent = afterSmallTeasersContent,
            )
        }
    }
}

/**
 * Renders one component embedded in an article body. Only the EmbedLatest, EmbedDoNotMiss and
 * EmbedMostRead shortcodes, the two Outbrain types and the two ad types produce output. Every
 * other type, including other ShortCode subtypes, falls to the empty else, but the trailing spacer
 * is still drawn.
 */
@Composable
fun ArticleContractContentLoaded(
    data: ArticleBodyComponent.DeliveryContentBodyComponent,
    postUrl: String,
    showFlavoredItems: Boolean,
    outbrainId: String,
    taboolaId: String,
    showTaboolaAds: Boolean = true,
    onDoNotMissClick: (UiContentItem) -> Unit,
    onMostReadClick: (UiContentItem) -> Unit,
    onLatestClick: (UiContentItem) -> Unit,
    onOutbrainClick: () -> Unit,
    adsConfiguration: AdsConfiguration,
    textSizeFactor: Double? = null,
    nextMpuUnitId: (() -> String)? = null,
) {
    // Gates all three ad branches below; the Outbrain branches also need showTaboolaAds.
    val shouldShowNonStickyAds = rememberShouldShowNonStickyAds()
    // Runs on every composition of this function, so the log repeats on each recomposition and not
    // just once per component.
    Log.d(
        "ArticleContractContentLoaded",
        "layoutComponentType -> ${data.contentData.layoutComponentType}",
    )

    // Inside this block contentData is data.contentData, the LayoutComponentContentData. Its own
    // contentData is the item list handed to the renderers.
    with(data) {
        // Branches compare by value instead of using `is`, so only these exact ShortCode values
        // match here. The list renderers below match any ShortCode with `is`.
        when (contentData.layoutComponentType) {
            // The latest list uses its own section renderer instead of the shared shortcode teaser
            // used by the next two branches.
            LayoutComponentType.ShortCode.EmbedLatest -> {
                SelriVikLatestSection(
                    uiContentList = data.contentData.contentData,
                    textSizeFactor = textSizeFactor,
                    onItemClicked = onLatestClick,
                )
            }

            // Same renderer as the most-read branch; the two differ only in the title string
            // resource and the click callback.
            LayoutComponentType.ShortCode.EmbedDoNotMiss -> {
                TeaserContent.ShortCodeTeaserContent(
                    uiContentList = data.contentData.contentData,
                    titleText = stringResource(R.string.dont_miss_component_title),
                    textSizeFactor = textSizeFactor,
                    teaserOnClick = onDoNotMissClick,
                )
            }

            // Title comes from a string resource, not from the component's own title, so a missing
            // title cannot break this branch.
            LayoutComponentType.ShortCode.EmbedMostRead -> {
                TeaserContent.ShortCodeTeaserContent(
                    uiContentList = data.contentData.contentData,
                    titleText = stringResource(R.string.most_read_component_title),
                    textSizeFactor = textSizeFactor,
                    teaserOnClick = onMostReadClick,
                )
            }

            // Outbrain layout types are drawn with Taboola views; the inline type gets a single ad
            // tied to postUrl.
            LayoutComponentType.OutbrainAds.OutbrainInline -> {
                if (showTaboolaAds && shouldShowNonStickyAds) {
                    SelriVikAds.TaboolaAd(postUrl, onOutbrainClick)
                }
            }

            // The feed type gets a grid, and showFlavoredItems is forwarded to it.
            LayoutComponentType.OutbrainAds.OutbrainFeed -> {
                if (showTaboolaAds && shouldShowNonStickyAds) {
                    SelriVikAds.TaboolaGrid(
                        postUrl,
                        onTaboolaClick = onOutbrainClick,
                        showFlavoredItems = showFlavoredItems,
                    )
                }
            }

            // Both ad types render an MPU here, unlike the list renderers, where AdsInline becomes
            // a large banner.
            LayoutComponentType.Ads.Ad, LayoutComponentType.Ads.AdsInline -> {
                if (shouldShowNonStickyAds) {
                    // The provider is invoked on every composition that reaches this line. Without
                    // a provider, adsConfiguration.articleMpu is used every time.
                    val mpuId = nextMpuUnitId?.invoke() ?: adsConfiguration.articleMpu
                    SelriVikAds.Mpu(mpuId, postUrl)
                }
            }

            else -> {
            }
        }
    }
    // Drawn after every component, including types that rendered nothing in the when above.
    SelriVikSpacer(gridPadding.grid_1)
}

/**
 * Builds the section list. Three derived values are remembered per list before the LazyColumn is
 * emitted: ad positions, the slot that gets afterSmallTeasersContent, and running article counts.
 * Each component then becomes one item, with an optional Taboola item before it and an optional
 * extra item after it.
 */
@Composable
private fun LayoutContractContentLoaded(
    modifier: Modifier,
    list: List<LayoutComponentContentData>,
    scheduleData: Result<List<SelriVikSectionCarouselItem>>?,
    bigRegularOnClick: (UiContentItem) -> Unit,
    carouselsOnClick: (UiContentItem) -> Unit,
    homeMainStoryOnClick: (UiContentItem) -> Unit,
    shortCodeOnClick: (UiContentItem) -> Unit,
    smallRegularOnClick: (UiContentItem) -> Unit,
    smallCatchupOnClick: (SmallCatchupTeaserDataItem) -> Unit,
    onPresenterClick: (Long, Long) -> Unit,
    onScrollEndReached: () -> Unit,
    onTopScrolled: () -> Unit = {},
    onLoadMoreClick: (LayoutComponentContentData, Long) -> Unit,
    onHeadlineLinkClick: (HeadlineLink) -> Unit,
    scheduleModuleOnClick: (UiContentItem, Context) -> Unit,
    shouldStick: Boolean = false,
    contentFooter: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
    paragraphTitle: String? = null,
    scrollToTop: Boolean,
    shouldShowTag: Boolean = true,
    nonStickyAds: Boolean,
    adsConfiguration: AdsConfiguration,
    postUrl: String? = null,
    enableFeaturedArticles: Boolean = false,
    autoplayPreviewVideos: Boolean = true,
    afterSmallTeasersContent: (@Composable () -> Unit)? = null,
) {
    // Shared by the scroll-to-top effect and the bottom-reached observer, so both act on the same
    // list.
    val listState = rememberLazyListState()
    // Remembered without keys, so the tracker keeps the first adsConfiguration for the lifetime of
    // this composition, and later configurations are not picked up.
    val adSlotTracker = remember { LayoutAdSlotTracker(adsConfiguration) }
    // Indices of Ad components only; AdsInline is excluded. For example, the types [Small, Ad,
    // Big, Ad, Ad] give [1, 3, 4].
    val listingAdBodyPositions =
        remember(list) {
            list.indices.filter { index ->
                list[index].layoutComponentType is LayoutComponentType.Ads.Ad
            }
        }
    // In the example above this is 4. With fewer than three Ad components it is null, no index
    // matches it, and the Taboola homepage item is never inserted.
    val thirdAdSlotIndex = listingAdBodyPositions.getOrNull(2)
    // Second small regular block if present, otherwise the first one, otherwise 0
    val firstSmallRegularSlotIndex = remember(list) {
        // For example, SmallRegular blocks at 2 and 5 give 5, and a single block at 2 gives 2.
        // With none the result is 0, so the extra content follows the first component whatever its
        // type.
        val smallRegularSlots = list.indices.filter { index ->
            list[index].layoutComponentType is LayoutComponentType.SmallRegularTeasers
        }
        smallRegularSlots.getOrNull(1) ?: smallRegularSlots.firstOrNull() ?: 0
    }
    // Running count of articles shown before each block
    val articlePositions =
        remember(
            list,
            enableFeaturedArticles,
        ) {
            // One entry per component. Only main story, big regular and small regular blocks add
            // their item count. For example, [HomeMain with 1 item, Big with 2, Ad, Small with 4]
            // gives [0, 1, 3, 3].
            val positions = IntArray(list.size)
            // Keyed on the flag as well as the list, so toggling featured articles recomputes the
            // counts.
            if (enableFeaturedArticles) {
                var currentPosition = 0
                list.forEachIndexed { index, layoutData ->
                    positions[index] = currentPosition
                    currentPosition += when (layoutData.layoutComponentType) {
                        is LayoutComponentType.HomeMainStoryTeaser,
                        is LayoutComponentType.BigRegularTeasers,
                        is LayoutComponentType.SmallRegularTeasers,
                            -> layoutData.contentData.size

                        else -> 0
                    }
                }
            } else {
                // isFirstThreeArticle checks the flag first, so the -1 values never reach the
                // less-than-three test. They are still passed to the teaser renderers as
                // adjustmentPosition.
                positions.fill(-1) // -1 means no adjustment
            }
            positions
        }

    // While the flag stays true the keyed-on-Unit effect runs only once. If the flag drops to
    // false the effect leaves composition, and a later true starts a new scroll.
    if (scrollToTop) {
        LaunchedEffect(Unit) {
            // onTopScrolled is called only after the animated scroll to index 0 finishes.
            listState.animateScrollToItem(0)
            onTopScrolled()
        }
    }
    // Start and end padding applies to the whole column, header and ads included.
    val paddedModifier = modifier.padding(
        start = dimensions.size.horizontalScreenOffset,
        end = dimensions.size.horizontalScreenOffset,
    )
    LazyColumn(
        modifier = paddedModifier,
        state = listState,
    ) {
        // The caller's content is always the first item and pins only when shouldStick is true.
        // contentFooter is the second item, so despite its name it sits above every component.
        stickyHeaderItem(isSticky = shouldStick) { content() }
        item { contentFooter() }

        // Component items are not keyed, so Compose tracks them by position; inserting or removing
        // components shifts which item state belongs to which block.
        list.forEachIndexed { index, layoutComponentContentData ->
            val isFirstThreeArticle =
                enableFeaturedArticles &&
                        articlePositions[index] < 3
            // The Taboola homepage unit is added only for the exact homepage URL literal, with ads
            // allowed, at the third Ad component, outside the first three articles. It is emitted
            // before that Ad's own item, so the MPU follows it directly.
            if (postUrl == "https://www.selrivik.com/" &&
                nonStickyAds &&
                thirdAdSlotIndex == index &&
                !isFirstThreeArticle
            ) {
                // A fixed key is enough because thirdAdSlotIndex can match only one index per
                // list.
                item(key = "taboola_hp_3rd") {
                    SelriVikAds.TaboolaHomepageAd(postUrl = postUrl)
                }
            }
            item {
                with(layoutComponentContentData) {
                    // ShortCode and Carrousel branches force a non-null title and throw if it is
                    // missing. The three teaser types receive the running article count as
                    // adjustmentPosition. Types not listed fall to the empty else and produce an
                    // empty item.
                    when (layoutComponentType) {
                        is LayoutComponentType.Ads.AdsInline -> {
                            // Inline ads become a large banner with the listing banner unit; both
                            // ad types are hidden for blocks among the first three articles.
                            if (nonStickyAds && !isFirstThreeArticle) {
                                SelriVikAds.LargeBanner(adsConfiguration.listingBanner, postUrl)
                            }
                        }

                        is LayoutComponentType.Ads.Ad -> {
                            if (nonStickyAds && !isFirstThreeArticle) {
                                // Shadows the component's bodyPosition. When the component has no
                                // body position, its list index becomes the tracker key, so a
                                // given key always maps to whatever unit the tracker assigns it.
                                val bodyPosition = bodyPosition ?: index
                                SelriVikAds.Mpu(adSlotTracker.unitForKey(bodyPosition), postUrl)
                            }
                        }

                        is LayoutComponentType.ShortCode ->
                            TeaserContent.ShortCodeTeaserContent(
                                uiContentList = contentData,
                                titleText = this.title!!,
                                teaserOnClick = shortCodeOnClick,
                            )

                        is LayoutComponentType.Carrousel ->
                            TeaserContent.CarouselsTeaserContent(
                                carouselType = layoutComponentType as LayoutComponentType.Carrousel,
                                uiContentList = layoutComponentContentData,
                                title = title!!,
                                carouselsOnClick = carouselsOnClick,
                                presenterOnClick = onPresenterClick,
                                onHeadlineLinkClick = onHeadlineLinkClick,
                            )

                        is LayoutComponentType.SmallRegularTeasers ->
                            TeaserContent.SmallRegularTeaserContent(
                                uiContentList = contentData,
                                titleText =
                                transformToParagraphTitle(
                                    title ?: "",
                                    paragraphTitle ?: "",
                                ),
                                teaserOnClick = smallRegularOnClick,
                                adjustmentPosition = articlePositions[index],
                                placeAfterTeasers =
                                    afterSmallTeasersContent != null &&
                                            index == firstSmallRegularSlotIndex,
                            )

                        is LayoutComponentType.ScheduleModule -> {
                            // Only a successful schedule result renders. A null, loading or error
                            // result leaves the item empty, and a missing title falls back to
                            // "Schedule".
                            if (scheduleData is Result.Success) {
                                TeaserContent.ScheduleTeasers(
                                    list = scheduleData.data,
                                    title = title ?: "Schedule",
                                    presenterOnClick = scheduleModuleOnClick,
                                    onHeadlineLinkClick = onHeadlineLinkClick,
                                    headlineLink = headlineLink,
                                )
                            }
                        }

                        is LayoutComponentType.SmallCatchupTeasers ->
                            TeaserContent.SmallCatchupTeasersContent(
                                uiContentList = contentData,
                                titleText =
                                transformToParagraphTitle(
                                    title ?: "",
                                    paragraphTitle ?: "",
                                ),
                                enableLoadMore = enableLoadMore,
                                onLoadMoreClick = {
                                    contentData.first().primarySection?.id?.run {
                                        // Fires only when the first item has a primary section id,
                                        // passing the whole component plus that id. The first()
                                        // call requires a non-empty contentData.
                                        onLoadMoreClick(layoutComponentContentData, this)
                                    }
                                },
                                cardOnClick = smallCatchupOnClick,
                            )

                        is LayoutComponentType.BigRegularTeasers ->
                            TeaserContent.BigRegularTeaserContent(
                                uiContentList = contentData,
                                titleText =
                                transformToParagraphTitle(
                                    title ?: "",
                                    paragraphTitle ?: "",
                                ),
                                teaserOnClick = bigRegularOnClick,
                                adjustmentPosition = articlePositions[index],
                                showTag = shouldShowTag,
                                autoPlay = autoplayPreviewVideos,
                            )

                        is LayoutComponentType.HomeMainStoryTeaser ->
                            TeaserContent.HomeMainStoryTeaserContent(
                                uiContentList = contentData,
                                teaserOnClick = homeMainStoryOnClick,
                                adjustmentPosition = articlePositions[index],
                            )

                        is LayoutComponentType.ShowData ->
                            contentData.first().run {
                                // Uses only the first item, so contentData must not be empty. The
                                // show time comes from the component's title via this@with, not
                                // from the item.
                                SelriVikShowDetails(
                                    frontpageHeadline = this.frontpageHeadline,
                                    showTime = this@with.title ?: "",
                                    showDescription = this.description ?: "",
                                )
                            }

                        else -> {
                            // Do nothing
                        }
                    }
                }
            }

            // Paired with placeAfterTeasers on the same index, so the renderer and this extra item
            // agree on the slot. It follows the component's item and uses a fixed key, since only
            // one index can match.
            if (afterSmallTeasersContent != null && index == firstSmallRegularSlotIndex) {
                item(key = "after_small_teasers") { afterSmallTeasersContent() }
            }
        }
    }
    // Composed after the LazyColumn and observing the same listState, so onScrollEndReached
    // reflects this list's scroll position.
    LazyColumnUtils.OnBottomReached(listState, onScrollEndReached)
}

/**
 * Renders one component inside a clip, forwarding textSizeFactor to every renderer. Load more is a
 * no-op here, carousels get no presenter or headline callbacks, and ScheduleModule falls to the
 * empty else.
 */
@Composable
fun ClipLayoutContractContentLoaded(
    component: ArticleBodyComponent.DeliveryContentBodyComponent,
    bigRegularOnClick: (UiContentItem) -> Unit = {},
    carouselsOnClick: (UiContentItem) -> Unit = {},
    homeMainStoryOnClick: (UiContentItem) -> Unit = {},
    shortCodeOnClick: (UiContentItem) -> Unit = {},
    smallRegularOnClick: (UiContentItem) -> Unit = {},
    smallCatchupOnClick: (SmallCatchupTeaserDataItem) -> Unit = {},
    paragraphTitleInput: String? = null,
    adsConfiguration: AdsConfiguration,
    postUrl: String? = null,
    textSizeFactor: Double? = null,
    nextMpuUnitId: (() -> String)? = null,
) {
    // Gates both ad branches; there is no featured-article suppression in this variant.
    val shouldShowNonStickyAds = rememberShouldShowNonStickyAds()
    // Within the inner with, this is the LayoutComponentContentData, so title, enableLoadMore and
    // the item list contentData all come from it.
    with(component) {
        with(contentData) {
            when (layoutComponentType) {
                is LayoutComponentType.ShortCode ->
                    TeaserContent.ShortCodeTeaserContent(
                        uiContentList = contentData,
                        titleText = this.title!!,
                        teaserOnClick = shortCodeOnClick,
                        textSizeFactor = textSizeFactor,
                    )

                is LayoutComponentType.Carrousel ->
                    TeaserContent.CarouselsTeaserContent(
                        carouselType = layoutComponentType as LayoutComponentType.Carrousel,
                        uiContentList = this,
                        title = title!!,
                        carouselsOnClick = carouselsOnClick,
                        textSizeFactor = textSizeFactor,
                    )

                is LayoutComponentType.SmallRegularTeasers ->
                    TeaserContent.SmallRegularTeaserContent(
                        uiContentList = contentData,
                        titleText =
                        transformToParagraphTitle(title ?: "", paragraphTitleInput ?: ""),
                        teaserOnClick = smallRegularOnClick,
                        textSizeFactor = textSizeFactor,
                    )

                is LayoutComponentType.SmallCatchupTeasers ->
                    TeaserContent.SmallCatchupTeasersContent(
                        uiContentList = contentData,
                        titleText =
                        transformToParagraphTitle(title ?: "", paragraphTitleInput ?: ""),
                        enableLoadMore = enableLoadMore,
                        cardOnClick = smallCatchupOnClick,
                        onLoadMoreClick = {},
                        textSizeFactor = textSizeFactor,
                    )

                is LayoutComponentType.BigRegularTeasers ->
                    TeaserContent.BigRegularTeaserContent(
                        uiContentList = contentData,
                        titleText =
                        transformToParagraphTitle(title ?: "", paragraphTitleInput ?: ""),
                        teaserOnClick = bigRegularOnClick,
                        textSizeFactor = textSizeFactor,
                    )

                is LayoutComponentType.HomeMainStoryTeaser ->
                    TeaserContent.HomeMainStoryTeaserContent(
                        uiContentList = contentData,
                        teaserOnClick = homeMainStoryOnClick,
                        textSizeFactor = textSizeFactor,
                    )

                is LayoutComponentType.ShowData ->
                    contentData.first().run {
                        // Needs at least one item; the title again comes from the component via
                        // this@with, and textSizeFactor is forwarded.
                        SelriVikShowDetails(
                            frontpageHeadline = this.frontpageHeadline,
                            showTime = this@with.title ?: "",
                            showDescription = this.description ?: "",
                            textSizeFactor = textSizeFactor,
                        )
                    }

                // Without a provider, the fallback is adsConfiguration.listingMpu, whereas the
                // article variant falls back to articleMpu.
                LayoutComponentType.Ads.Ad -> {
                    if (shouldShowNonStickyAds) {
                        val mpuId = nextMpuUnitId?.invoke() ?: adsConfiguration.listingMpu
                        SelriVikAds.Mpu(mpuId, postUrl)
                    }
                }

                // Inline ads use the listing banner unit, matching the list renderers instead of
                // the article variant's MPU.
                LayoutComponentType.Ads.AdsInline -> {
                    if (shouldShowNonStickyAds) {
                        SelriVikAds.LargeBanner(adsConfiguration.listingBanner, postUrl)
                    }
                }

                else -> Unit
            }
        }
    }
}

/**
 * Renders a saved-items list directly from data, without a Result wrapper. Small regular blocks
 * are swipeable and report deletions through onSwiped. There is no featured-article suppression,
 * no Taboola item, no scroll-to-top, and load more does nothing.
 */
@Composable
fun GBNSavedLayoutContractContentLoaded(
    modifier: Modifier = Modifier,
    data: List<LayoutComponentContentData>,
    scheduleData: Result<List<SelriVikSectionCarouselItem>>? = null,
    bigRegularOnClick: (UiContentItem) -> Unit = {},
    carouselsOnClick: (UiContentItem) -> Unit = {},
    homeMainStoryOnClick: (UiContentItem) -> Unit = {},
    shortCodeOnClick: (UiContentItem) -> Unit = {},
    smallRegularOnClick: (UiContentItem) -> Unit = {},
    smallCatchupOnClick: (SmallCatchupTeaserDataItem) -> Unit = {},
    onScrollEndReached: () -> Unit = {},
    onHeadlineLinkClick: (HeadlineLink) -> Unit = {},
    scheduleModuleOnClick: (UiContentItem, Context) -> Unit = { _, _ -> },
    paragraphTitleInput: String? = null,
    adsConfiguration: AdsConfiguration,
    postUrl: String? = null,
    onSwiped: (UiContentItem) -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Gates both ad branches; every ad component is shown whenever this is true.
    val showNonStickyAds = rememberShouldShowNonStickyAds()
    val listState = rememberLazyListState()
    // Remembered without keys, so the first adsConfiguration is kept for this composition.
    val adSlotTracker = remember { LayoutAdSlotTracker(adsConfiguration) }
    val paddedModifier = modifier.padding(
        start = dimensions.size.horizontalScreenOffset,
        end = dimensions.size.horizontalScreenOffset,
    )
    // Same padding and single-list structure as the section list, but with only one leading item.
    LazyColumn(
        modifier = paddedModifier,
        state = listState,
    ) {
        // The caller's content is a plain, non-sticky first item.
        item { content() }
        // One unkeyed item per component, so item state follows list position when saved entries
        // are removed.
        data.forEachIndexed { index, layoutComponentContentData ->
            item {
                with(layoutComponentContentData) {
                    // ShortCode and Carrousel again require a non-null title, and unlisted types
                    // produce an empty item.
                    when (layoutComponentType) {
                        is LayoutComponentType.Ads.AdsInline -> {
                            // The inline ad becomes the listing banner.
                            if (showNonStickyAds) {
                                SelriVikAds.LargeBanner(adsConfiguration.listingBanner, postUrl)
                            }
                        }

                        is LayoutComponentType.Ads.Ad -> {
                            if (showNonStickyAds) {
                                // Falls back to the list index when bodyPosition is null; that
                                // value becomes the tracker key for the MPU unit.
                                val bodyPosition = bodyPosition ?: index
                                SelriVikAds.Mpu(adSlotTracker.unitForKey(bodyPosition), postUrl)
                            }
                        }

                        is LayoutComponentType.ShortCode ->
                            TeaserContent.ShortCodeTeaserContent(
                                uiContentList = contentData,
                                titleText = this.title!!,
                                teaserOnClick = shortCodeOnClick,
                            )

                        is LayoutComponentType.Carrousel ->
                            TeaserContent.CarouselsTeaserContent(
                                carouselType = layoutComponentType as LayoutComponentType.Carrousel,
                                uiContentList = layoutComponentContentData,
                                title = title!!,
                                carouselsOnClick = carouselsOnClick,
                                onHeadlineLinkClick = onHeadlineLinkClick,
                            )

                        is LayoutComponentType.SmallRegularTeasers ->
                            TeaserContent.SwipeableSmallRegularTeaserContent(
                                uiContentList = contentData,
                                titleText =
                                transformToParagraphTitle(
                                    title ?: "",
                                    paragraphTitleInput ?: "",
                                ),
                                teaserOnClick = smallRegularOnClick,
                                onSwipeToDelete = onSwiped,
                            )

                        is LayoutComponentType.SmallCatchupTeasers ->
                            TeaserContent.SmallCatchupTeasersContent(
                                uiContentList = contentData,
                                titleText =
                                transformToParagraphTitle(
                                    title ?: "",
                                    paragraphTitleInput ?: "",
                                ),
                                enableLoadMore = enableLoadMore,
                                onLoadMoreClick = {},
                                cardOnClick = smallCatchupOnClick,
                            )

                        is LayoutComponentType.BigRegularTeasers ->
                            TeaserContent.BigRegularTeaserContent(
                                uiContentList = contentData,
                                titleText =
                                transformToParagraphTitle(
                                    title ?: "",
                                    paragraphTitleInput ?: "",
                                ),
                                teaserOnClick = bigRegularOnClick,
                            )

                        is LayoutComponentType.HomeMainStoryTeaser ->
                            TeaserContent.HomeMainStoryTeaserContent(
                                uiContentList = contentData,
                                teaserOnClick = homeMainStoryOnClick,
                            )

                        is LayoutComponentType.ScheduleModule -> {
                            // As in the section list, only a successful schedule result renders,
                            // with "Schedule" as the fallback title.
                            if (scheduleData is Result.Success) {
                                TeaserContent.ScheduleTeasers(
                                    list = scheduleData.data,
                                    title = title ?: "Schedule",
                                    presenterOnClick = scheduleModuleOnClick,
                                    onHeadlineLinkClick = onHeadlineLinkClick,
                                    headlineLink = headlineLink,
                                )
                            }
                        }

                        is LayoutComponentType.ShowData ->
                            contentData.first().run {
                                // Requires a non-empty contentData and reads the show time from
                                // the component's title.
                                SelriVikShowDetails(
                                    frontpageHeadline = this.frontpageHeadline,
                                    showTime = this@with.title ?: "",
                                    showDescription = this.description ?: "",
                                )
                            }

                        else -> Unit
                    }
                }
            }
        }
    }
    // Fires onScrollEndReached using this list's own state.
    LazyColumnUtils.OnBottomReached(listState, onScrollEndReached)
}

/**
 * Builds a section title from the component title and the caller's paragraph input. Callers pass
 * an empty string for null values, so an empty title comes back empty unless the input rule below
 * applies. The first matching rule wins.
 */
private fun transformToParagraphTitle(
    titleToTransform: String,
    input: String,
): String = if (titleToTransform.contains("{")) {
    // Keeps the text before the first brace, then adds a space and the input. For example,
    // "Latest{x}" with "Sport" gives "Latest Sport", while "Latest {x}" gives two spaces before
    // "Sport".
    titleToTransform.substringBefore(delimiter = "{") + " " + input
} else if (titleToTransform.trim().equals("More", true) && input.isNotBlank()) {
    "${titleToTransform.trim()} $input"
} else {
    // Reached for titles without a brace that are not "More", and for "More" when the input is
    // blank. For example, " more " with "Sport" becomes "more Sport" on the branch above, but
    // stays " more " here when the input is blank.
    titleToTransform
}
