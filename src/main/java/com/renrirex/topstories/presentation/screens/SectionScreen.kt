/*
 * Shows a top stories section based on TopStoriesState: a loading screen while loading, and the
 * section's layout content once loaded. User actions in the layout are turned into presentation
 * events and passed to onEvent. The first time loaded content is shown, a page-display analytics
 * event is sent, named after the selected category. Retry and scroll-end requests carry the
 * selected category as a ParametrizedCategory.
 */
package com.renrirex.topstories.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.topstories.presentation.events.OnArticleOrClipClicked
import com.renrirex.topstories.presentation.events.OnScrollEndReached
import com.renrirex.topstories.presentation.events.OnShowClicked
import com.renrirex.topstories.presentation.events.OnSyncHomeContract
import com.renrirex.topstories.presentation.state.TopStoriesState
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

@Composable
fun SectionScreen(
    state: TopStoriesState,
    onEvent: (Event) -> Unit
) {
    // The flag survives recomposition, so the analytics event is sent once while this screen stays
    // in composition; it resets only if SectionScreen leaves composition and returns.
    var pageDisplayed by remember { mutableStateOf(false) }

    when (state) {
        is TopStoriesState.Loading -> SelriVikLoadingScreen()
        is TopStoriesState.Loaded -> {
            // Later Loaded states, even with a different selected category, send no new
            // page-display event because the flag is already true.
            if (!pageDisplayed) {
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.PageDisplay(
                            category = state.uiState.categoriesData.selectedCategory.name,
                            contentType = ContentType.CHANNEL_PAGE,
                            pageType = listOf(
                                PageType.TOP_STORIES.value,
                                state.uiState.categoriesData.selectedCategory.name
                            ),
                            sectionName = state.uiState.categoriesData.selectedCategory.name
                        )
                    )
                )
                pageDisplayed = true
            }
            // Retry asks for the home contract to be synced again for the current category. The
            // five article-style callbacks all map to the same click event, while a catch-up tile
            // opens its show by primarySectionId.
            LayoutContractContent(
                loadingLayoutComponentContentDataResult = state.sectionData,
                onTryAgainClicked = {
                    onEvent(OnSyncHomeContract(state.uiState.categoriesData.selectedCategory as ParametrizedCategory))
                },
                smallRegularOnClick = { onEvent(OnArticleOrClipClicked(it)) },
                carouselsOnClick = { onEvent(OnArticleOrClipClicked(it)) },
                shortCodeOnClick = { onEvent(OnArticleOrClipClicked(it)) },
                homeMainStoryOnClick = { onEvent(OnArticleOrClipClicked(it)) },
                bigRegularOnClick = { onEvent(OnArticleOrClipClicked(it)) },
                smallCatchupOnClick = { onEvent(OnShowClicked(it.primarySectionId)) },
                onScrollEndReached = {
                    if (state.sectionData is Result.Success) {
                        // More content is requested only if sectionData is a Success and at least
                        // one item is marked isPartOfInfiniteScroll. An empty list, a loading
                        // result or a failed result sends nothing.
                        if ((state.sectionData as Result.Success).data.any { it.isPartOfInfiniteScroll })
                            onEvent(
                                OnScrollEndReached(state.uiState.categoriesData.selectedCategory as ParametrizedCategory)
                            )
                    }
                },
                adsConfiguration = state.adsConfiguration
            )
        }
    }
}
