package com.renrirex.topstories.presentation.screens

import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.domain.models.ParametrizedCategory
import com.renrirex.domain.models.SmallCatchupTeaserDataItem
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.UiContentItem
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.topstories.presentation.events.OnArticleOrClipClicked
import com.renrirex.topstories.presentation.events.OnAuthorOrPresenterClicked
import com.renrirex.topstories.presentation.events.OnCarouselItemClicked
import com.renrirex.topstories.presentation.events.OnCarouselScheduleItemClicked
import com.renrirex.topstories.presentation.events.OnHomeOpened
import com.renrirex.topstories.presentation.events.OnScrollEndReached
import com.renrirex.topstories.presentation.events.OnShowClicked
import com.renrirex.topstories.presentation.events.OnSyncHomeContract
import com.renrirex.topstories.presentation.state.TopStoriesState
import com.renrirex.uicomponents.SelriVikHighlightsOfTheWeek
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

/**
 * This shows a loading screen until the state is Loaded, then builds the home feed and turns each
 * user action into an Event for onEvent.
 */
@Composable
fun HomeScreen(
    state: TopStoriesState,
    onEvent: (Event) -> Unit
) {
    // This sits outside the state branch, so OnHomeOpened is wired up in both the loading and the
    // loaded screen.
    OnLifecycleEvent { onEvent(OnHomeOpened) }

    when (state) {
        is TopStoriesState.Loading -> {
            SelriVikLoadingScreen()
        }

        is TopStoriesState.Loaded -> {
            val homeData = state.homeData
            val scheduleData = state.scheduleData

            val adsConfiguration = state.adsConfiguration

            // Each call reads the selected category at that moment, and it must be a
            // ParametrizedCategory. The unchecked cast throws for any other type and for null.
            val onSyncHomeContract = {
                onEvent(
                    OnSyncHomeContract(
                        state.uiState.categoriesData.selectedCategory as ParametrizedCategory
                    )
                )
            }

            // The analytics event is sent before the navigation event. The section name falls back
            // to an empty string when the content type is not a Section. For example, section
            // "Politics" gives pageAttributes of [TOP_STORIES.value, "Politics", analyticValue].
            val onSectionArticleClicked = { articleItem: UiContentItem ->

                var primarySectionName = (articleItem.contentType as? TagType.ContentType.Section)?.sectionTagText ?: ""


                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            contentType = ContentType.ARTICLE,
                            clickAction = articleItem.analyticValue,
                            contentId = articleItem.itemId,
                            contentTitle = articleItem.analyticValue,
                            location = "listing",
                            metaData = articleItem.analyticValue,
                            sectionName = primarySectionName,
                            moduleName = primarySectionName,
                            rowName = articleItem.analyticValue,
                            pageAttributes = listOf(PageType.TOP_STORIES.value, primarySectionName, articleItem.analyticValue )

                        )
                    )
                )
                onEvent(OnArticleOrClipClicked(articleItem))
            }

            // A clip wins over a show because the first matching branch runs. An item flagged as
            // both is logged with the clips module. An item that is neither gets no analytics
            // event and opens through OnArticleOrClipClicked instead of OnCarouselItemClicked.
            val onClipOrShowClicked = { item: UiContentItem ->
                var primarySectionName = (item.contentType as? TagType.ContentType.Section)?.sectionTagText ?: ""

                when {
                    item.isClip -> {

                        Log.e("svkdhsbvhdsbvdsbvbsdvdshbvkhsdbkvhdsvsdvdsvdsv", "clip")


                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    contentType = ContentType.CLIPS,
                                    clickAction = item.analyticValue,
                                    contentId = item.itemId,
                                    contentTitle = item.analyticValue,
                                    location = "module",
                                    metaData = item.analyticValue,
                                    sectionName = primarySectionName,
                                    moduleName = "most watched clips module",
                                    rowName = item.analyticValue,
                                    pageAttributes = listOf(PageType.TOP_STORIES.value, primarySectionName, item.analyticValue )

                                )
                            )
                        )
                    }
                    item.isShow -> {

                        Log.e("svkdhsbvhdsbvdsbvbsdvdshbvkhsdbkvhdsvsdvdsvdsv", "isShow = ${item.isShow}")

                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    contentType = ContentType.SHOW_DETAILS,
                                    clickAction = item.analyticValue,
                                    contentId = item.itemId,
                                    contentTitle = item.analyticValue,
                                    location = "module",
                                    metaData = item.analyticValue,
                                    sectionName = primarySectionName,
                                    moduleName = "most watched shows module",
                                    rowName = item.analyticValue,
                                    pageAttributes = listOf(PageType.TOP_STORIES.value, primarySectionName, item.analyticValue )

                                )
                            )
                        )
                    }
                }
                
                if(item.isClip || item.isShow){
                    // Clips and shows go through the carousel navigation path once their analytics
                    // event has been sent.
                    onEvent(
                        OnCarouselItemClicked(
                            item
                        )
                    )
                }else{
                    // Items that are neither clip nor show fall back to article navigation.
                    onEvent(
                        OnArticleOrClipClicked(
                            item
                        )
                    )
                }
            }

            // This sends the same analytics and navigation events as onSectionArticleClicked, with
            // location "listing" and the section name reused as the module name.
            val onArticleClicked = { articleItem: UiContentItem ->

                var primarySectionName = (articleItem.contentType as? TagType.ContentType.Section)?.sectionTagText ?: ""

                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            contentType = ContentType.ARTICLE,
                            clickAction = articleItem.analyticValue,
                            contentId = articleItem.itemId,
                            contentTitle = articleItem.analyticValue,
                            location = "listing",
                            metaData = articleItem.analyticValue,
                            sectionName = primarySectionName,
                            moduleName = primarySectionName,
                            rowName = articleItem.analyticValue,
                            pageAttributes = listOf(PageType.TOP_STORIES.value, primarySectionName, articleItem.analyticValue )

                        )
                    )
                )
                onEvent(OnArticleOrClipClicked(articleItem))
            }

            // This only navigates and records no analytics event.
            val onArticleOrClipClicked = { articleItem: UiContentItem ->
                onEvent(OnArticleOrClipClicked(articleItem))
            }

            // This sends the same navigation event as onArticleOrClipClicked, without analytics.
            val onClipClicked = { clipItem: UiContentItem ->
                onEvent(OnArticleOrClipClicked(clipItem))
            }

            // The show id comes from the item's primary section id, while the video id is the
            // item's own id.
            val onShowClicked = { showItem: SmallCatchupTeaserDataItem ->
                onEvent(OnShowClicked(showId = showItem.primarySectionId, episodeId = showItem.itemId))
            }

            // presenterId may be null and is passed on unchanged alongside the author id.
            val onAuthorOrPresenterClicked = { authorId: Long, presenterId: Long? ->
                Log.d("OpinionCarouselNav", "HomeScreen onPresenterClick -> authorId=$authorId presenterId=$presenterId")
                onEvent(OnAuthorOrPresenterClicked(authorId, presenterId))
            }

            // Requests the next page only when the feed contains infinite-scroll components
            val onScrollEndReached = {
                val homeDataValue = state.homeData
                if (homeDataValue is Result.Success) {
                    // The next page is requested only when the feed loaded successfully and at
                    // least one item is part of infinite scroll. A loading or failed result, or an
                    // empty list, sends nothing. The same ParametrizedCategory cast rule applies
                    // here.
                    if (homeDataValue.data.any { it.isPartOfInfiniteScroll }) {
                        onEvent(
                            OnScrollEndReached(
                                state.uiState.categoriesData.selectedCategory as ParametrizedCategory
                            )
                        )
                    }
                }
            }

            // Schedule items are reported as SHOW_DETAILS under the schedule module. The Context
            // is handed to the navigation event along with the item.
            val onScheduleItemClicked = { clipItem: UiContentItem, context:Context ->
                var primarySectionName = (clipItem.contentType as? TagType.ContentType.Section)?.sectionTagText ?: ""


                // Analytics event
                onEvent(
                    OnAnalyticsEvent(
                        AnalyticsEvent.ClickAction(
                            contentType = ContentType.SHOW_DETAILS,
                            clickAction = clipItem.analyticValue,
                            contentId = clipItem.itemId,
                            contentTitle = clipItem.analyticValue,
                            location = "module",
                            metaData = clipItem.analyticValue,
                            sectionName = primarySectionName,
                            moduleName = "schedule module",
                            rowName = clipItem.analyticValue,
                            pageAttributes = listOf(PageType.TOP_STORIES.value, primarySectionName, clipItem.analyticValue )

                        )
                    )
                )

                // Navigation/Action
                onEvent(OnCarouselScheduleItemClicked(clipItem, context))
            }


            // Every click handler above is handed over here, and the highlights, composed from
            // state.highlightsOfTheWeek, follow the small teasers. Preview videos autoplay whatever
            // the state holds.
            LayoutContractContent(
                loadingLayoutComponentContentDataResult = homeData,
                scheduleLayoutData = scheduleData,
                onTryAgainClicked = onSyncHomeContract,
                smallRegularOnClick = onSectionArticleClicked,
                carouselsOnClick = onClipOrShowClicked,
                bigRegularOnClick = onArticleClicked,
                homeMainStoryOnClick = onArticleOrClipClicked,
                shortCodeOnClick = onClipClicked,
                smallCatchupOnClick = onShowClicked,
                onPresenterClick = onAuthorOrPresenterClicked,
                onScrollEndReached = onScrollEndReached,
                scheduleModuleOnClick = onScheduleItemClicked,
                adsConfiguration = adsConfiguration,
                postUrl = "https://www.news.example/",
                afterSmallTeasersContent = {
                    SelriVikHighlightsOfTheWeek(
                        title = stringResource(R.string.highlights_of_the_week),
                        items = state.highlightsOfTheWeek,
                    )
                },
                autoplayPreviewVideos = true
            )
        }
    }
}
