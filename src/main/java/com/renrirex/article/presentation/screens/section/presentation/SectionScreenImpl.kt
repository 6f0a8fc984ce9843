/*
 * Renders a section listing in Compose. The public entry gets a Hilt view model, sends it a fetch
 * event for the section from an OnLifecycleEvent callback, and shows a loading screen until the
 * state leaves Loading. The private overload builds a scaffold with an optional top bar, a sticky
 * bottom ad and either the listing or an error screen with retry. Every click, scroll and
 * analytics action goes back to the view model as an Event through one onEvent callback. For one
 * section id, the listing's ads are thinned and inline ads are dropped before the list reaches
 * LayoutContractContent.
 */
package com.renrirex.article.presentation.screens.section.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.article.presentation.screens.section.presentation.events.FetchSectionLayoutData
import com.renrirex.article.presentation.screens.section.presentation.events.OnAnalyticsEvent
import com.renrirex.article.presentation.screens.section.presentation.events.OnArticleOrClipClicked
import com.renrirex.article.presentation.screens.section.presentation.events.OnScrollEndReached
import com.renrirex.article.presentation.screens.section.presentation.events.OnSyncSectionContract
import com.renrirex.article.presentation.screens.section.presentation.state.SectionState
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.presentation.layoutContractContent.rememberShouldShowNonStickyAds
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.LayoutComponentType
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.uicomponents.SelriVikAds
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikTopBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

@Composable
fun SectionScreenImpl(sectionId: Long, showHeader: Boolean = true) {
    val viewModel = hiltViewModel<SectionViewModel>()
    // The fetch goes through the same setEvent entry point that the screen's callbacks use, so the
    // view model alone decides how and when to load the section.
    OnLifecycleEvent { viewModel.setEvent(FetchSectionLayoutData(sectionId)) }
    val state by viewModel.viewState.collectAsStateWithLifecycle()

    // Loading is handled here, so the inner overload only ever sees Success or Error; its cast to
    // Error relies on this.
    if (state is SectionState.Loading) {
        SelriVikLoadingScreen()
    } else {
        SectionScreenImpl(sectionId, showHeader, state, viewModel::setEvent)
    }
}

@Composable
private fun SectionScreenImpl(
    sectionId: Long,
    showHeader: Boolean,
    state: SectionState,
    onEvent: (event: Event) -> Unit,
) {
    // Outside Success the title is an empty string, so an Error state shows an empty top bar title
    // and reports an empty page name.
    val sectionName = (state as? SectionState.Success)?.sectionDetails?.title.orEmpty()

    // The page display event is sent once per section name, not on every recomposition.
    LaunchedEffect(sectionName) {
        onEvent(
            OnAnalyticsEvent(
                AnalyticsEvent.PageDisplay(
                    page = sectionName,
                    contentType = ContentType.CHANNEL_PAGE,
                    channelName = sectionName,
                    pagePath = listOf(PageType.SECTION.value, sectionName),
                ),
            ),
        )
    }

    // The sticky banner is only shown when the layout contains a sticky bottom ad slot
    val bannerTag = if (state is SectionState.Success) {
        // The banner unit comes from the ads configuration, but only when the unfiltered layout
        // has a StickyBottomAd component; otherwise null is passed as the unit id.
        state.sectionLayoutData.firstOrNull {
            it.layoutComponentType == LayoutComponentType.Ads.StickyBottomAd
        }?.let { state.adsConfiguration.listingBanner }
    } else {
        null
    }

    Scaffold(
        modifier = Modifier
            .navigationBarsPadding()
            .background(brush = SelriVikColors.BackgroundBrush),
        topBar = {
            if (showHeader) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = dimensions.size.horizontalScreenOffset),
                ) {
                    SelriVikTopBar.CenterAligned(
                        title = sectionName,
                        actions = buildList {
                            add(
                                SelriVikTopBar.TopBarIconData.Static.Favourite(
                                    isFavourite = (state as? SectionState.Success)?.uiComponentsState?.showFlavoredItems == true,
                                ) { },
                            )
                        },
                        navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                        onNavigationButtonClicked = {
                            onEvent(
                                OnAnalyticsEvent(
                                    AnalyticsEvent.ClickAction(
                                        pagePath = listOf(PageType.TOP_STORIES.value),
                                        click = "back",
                                        clickChapter1 = "header",
                                        clickChapter2 = "back",
                                    ),
                                ),
                            )
                        },
                    )
                }
            }
        },
        bottomBar = {
            SelriVikAds.StickyLeaderboard(
                isLayoutLoaded = state is SectionState.Success,
                unitId = bannerTag,
            )
        },
        containerColor = Color.Transparent,
    ) { paddingValues ->
        Column(
            modifier = Modifier.padding(paddingValues),
        ) {
            if (state is SectionState.Success) {
                SectionSuccessScreen(
                    success = state,
                    sectionId = sectionId,
                    onEvent = onEvent,
                )
            } else {
                // This cast is safe only because Loading never reaches this overload (see the
                // public entry).
                SectionErrorScreen(sectionId, state as SectionState.Error, onEvent)
            }
        }
    }
}

@Composable
private fun SectionSuccessScreen(
    success: SectionState.Success,
    sectionId: Long,
    onEvent: (event: Event) -> Unit,
) {
    val shouldShowNonStickyAds = rememberShouldShowNonStickyAds()
    // Normalization runs again on each recomposition from the current success data; sections other
    // than the puzzles one come back unchanged.
    val sectionLayoutData = normalizedForPuzzlesAds(
        data = success.sectionLayoutData,
        sectionId = sectionId,
        shouldShowNonStickyAds = shouldShowNonStickyAds,
    )
    // The list is wrapped as a successful result to match the parameter type of
    // LayoutContractContent.
    val resultItems = Result.Success(sectionLayoutData)
    LayoutContractContent(
        loadingLayoutComponentContentDataResult = resultItems,
        smallRegularOnClick = { item ->
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        pagePath = listOf(PageType.SECTION.value, item.analyticValue),
                        click = item.analyticValue,
                        clickChapter1 = "listing",
                        clickChapter2 = (item.contentType as? TagType.ContentType.Section)?.sectionTagText.orEmpty(),
                        clickChapter3 = item.analyticValue,
                    ),
                ),
            )
            onEvent(OnArticleOrClipClicked(item))
        },
        bigRegularOnClick = { item ->
            onEvent(
                OnAnalyticsEvent(
                    AnalyticsEvent.ClickAction(
                        pagePath = listOf(PageType.SECTION.value, item.analyticValue),
                        click = item.analyticValue,
                        clickChapter1 = "listing",
                        clickChapter2 = (item.contentType as? TagType.ContentType.Section)?.sectionTagText.orEmpty(),
                        clickChapter3 = item.analyticValue,
                    ),
                ),
            )
            onEvent(OnArticleOrClipClicked(item))
        },
        onScrollEndReached = {
            if (sectionLayoutData.any { it.isPartOfInfiniteScroll }) {
                onEvent(OnScrollEndReached(sectionId))
            }
        },
        adsConfiguration = success.adsConfiguration,
    )
}

@Composable
private fun SectionErrorScreen(
    sectionId: Long,
    e: SectionState.Error,
    onEvent: (event: Event) -> Unit,
) {
    SelriVikErrorScreen(
        onClickAction = {
            val error = e.error
            when (error) {
                ErrorEntity.LoadingLayoutData -> {
                    onEvent(FetchSectionLayoutData(sectionId))
                }

                ErrorEntity.LoadingLayoutContracts -> {
                    onEvent(OnSyncSectionContract)
                }

                else -> {}
            }
        },
    )
}

// In the puzzles section, inline ads are dropped and regular ads are limited to
// two plus one more for every ExtraAdEveryNContentItems content items.
private fun normalizedForPuzzlesAds(
    data: List<LayoutComponentContentData>,
    sectionId: Long,
    shouldShowNonStickyAds: Boolean,
): List<LayoutComponentContentData> {
    // Only the puzzles section is filtered; every other id passes through unchanged.
    if (sectionId != PuzzlesSectionId) return data

    // These are positions in the original list, and the final filterIndexed walks that same list,
    // so the indices line up.
    val adIndices = data.indices.filter { index ->
        data[index].layoutComponentType == LayoutComponentType.Ads.Ad
    }
    if (!shouldShowNonStickyAds) {
        // With non-sticky ads hidden, both regular and inline ads are removed, but StickyBottomAd
        // components are kept.
        return data.filterNot { item ->
            item.layoutComponentType == LayoutComponentType.Ads.Ad ||
                item.layoutComponentType == LayoutComponentType.Ads.AdsInline
        }
    }

    // Only non-ad items count toward the cap. For example, 30 content items give maxAds = 2 + 30 /
    // 12 = 4, using integer division.
    val contentItemCount = data.count { item ->
        item.layoutComponentType != LayoutComponentType.Ads.Ad &&
            item.layoutComponentType != LayoutComponentType.Ads.AdsInline &&
            item.layoutComponentType != LayoutComponentType.Ads.StickyBottomAd
    }
    // maxAds is always at least 2, so cappedBy keeps the first and last ad whenever there are at
    // least two.
    val maxAds = 2 + (contentItemCount / ExtraAdEveryNContentItems)
    val allowedAdIndices = adIndices.cappedBy(maxAds).toSet()

    return data.filterIndexed { index, item ->
        when (item.layoutComponentType) {
            LayoutComponentType.Ads.Ad -> index in allowedAdIndices
            // Inline ads are dropped even when ads are shown. Sticky and content items fall to the
            // else branch and are kept.
            LayoutComponentType.Ads.AdsInline -> false
            else -> true
        }
    }
}

// Keeps the first and last index and spreads the remaining slots evenly over the middle.
private fun List<Int>.cappedBy(maxAds: Int): List<Int> {
    // An empty ad list or a cap of zero or less gives no ads; a list already within the cap is
    // returned as is.
    if (isEmpty() || maxAds <= 0) return emptyList()
    if (size <= maxAds) return this
    if (maxAds == 1) return listOf(first())

    val start = first()
    val end = last()
    // A cap of 2 keeps only the two ends.
    val middleSlots = maxAds - 2
    if (middleSlots <= 0) return listOf(start, end).distinct()

    val middle = subList(1, lastIndex)
    if (middle.isEmpty()) return listOf(start, end).distinct()

    // Worked example: 10 indices a0..a9 with maxAds 4 give a middle of a1..a8 (8 items) and step
    // 8/3 ≈ 2.67. Slot 1 gives (2.67).toInt() - 1 = 1, which is a2; slot 2 gives (5.33).toInt() -
    // 1 = 4, which is a5. The result is a0, a2, a5, a9.
    val step = middle.size.toFloat() / (maxAds - 1).toFloat()
    val middleAds = (1..middleSlots).map { slot ->
        val index = (slot * step).toInt() - 1
        // The index is clamped into the middle list's range, so rounding can never read outside
        // it.
        middle[index.coerceIn(0, middle.lastIndex)]
    }

    // distinct removes a repeated index if two picks land on the same position, so the result can
    // hold fewer than maxAds entries.
    return (listOf(start) + middleAds + listOf(end)).distinct()
}

/**
 * The section id that turns on ad normalization; it is compared with the sectionId passed in.
 */
private const val PuzzlesSectionId = 2264583416L

/**
 * The number of content items that earns one regular ad beyond the base two.
 */
private const val ExtraAdEveryNContentItems = 12
