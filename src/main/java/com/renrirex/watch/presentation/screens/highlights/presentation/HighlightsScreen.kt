/*
 * Renders the highlights page from a view model whose state arrives as a flow: a loading screen
 * while the state is Loading, and the shared layout-contract content once it is Loaded. Every user
 * action becomes an event passed to the view model's setEvent, which the view model hands on to
 * its dispatcher. A clip click first sends an analytics click whose channel and second chapter are
 * the section tag text, or empty when the item's content type is not a section.
 */
package com.renrirex.watch.presentation.screens.highlights.presentation

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.core.shared.events.OnPresenterClicked
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.watch.presentation.screens.highlights.events.OnClipClicked
import com.renrirex.watch.presentation.screens.highlights.events.OnGetHighlights
import com.renrirex.watch.presentation.screens.highlights.events.OnScrollEndReached
import com.renrirex.watch.presentation.screens.highlights.events.OnSyncHighlight
import com.renrirex.watch.presentation.screens.highlights.state.HighlightsState
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

@Composable
fun HighlightsScreen() {
    // hiltViewModel scopes the instance to the current navigation entry, so recompositions reuse
    // the same view model and its state.
    val viewModel: HighlightsViewModel = hiltViewModel()

    // Highlights are requested from this lifecycle callback rather than once at composition, so a
    // new fetch is sent each time the callback fires.
    OnLifecycleEvent(onEvent = { viewModel.setEvent(OnGetHighlights) })
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // changes made in the background are picked up on return.
    when (val highlightsState = viewModel.viewState.collectAsStateWithLifecycle().value) {
        is HighlightsState.Loading -> SelriVikLoadingScreen()
        is HighlightsState.Loaded -> {
            // The lambdas below capture these values from this composition's state, so their
            // checks look at the result currently on screen.
            val highlightsLayoutData = highlightsState.highlightsLayoutData
            val adsConfiguration = highlightsState.adsConfiguration
            // Clip clicks send the analytics event before OnClipClicked. Presenter clicks open the
            // presenter's page.
            LayoutContractContent(
                adsConfiguration = adsConfiguration,
                loadingLayoutComponentContentDataResult = highlightsLayoutData,
                onTryAgainClicked = {
                    // A failed layout contract load needs a sync rather than a plain reload
                    if (highlightsLayoutData is Result.Error && highlightsLayoutData.error is ErrorEntity.LoadingLayoutContracts) {
                        viewModel.setEvent(OnSyncHighlight)
                    } else {
                        // Any other case, including an error of a different kind, just requests
                        // the highlights again.
                        viewModel.setEvent(OnGetHighlights)
                    }
                },
                smallRegularOnClick = { uiContentItem ->
                    val sectionTagText = (uiContentItem.contentType as? TagType.ContentType.Section)?.sectionTagText
                    viewModel.setEvent(
                        OnAnalyticsEvent(
                            AnalyticsEvent.ClickAction(
                                channelName = sectionTagText,
                                contentType = ContentType.HIGHLIGHTS,
                                contentArticleName = uiContentItem.analyticValue,
                                pagePath = listOf(PageType.WATCH.value, sectionTagText.orEmpty(), uiContentItem.analyticValue),
                                clickChapter1 = "listing",
                                click = uiContentItem.analyticValue,
                                videoId = uiContentItem.analyticValue,
                                clickChapter2 = sectionTagText.orEmpty()
                            )
                        )
                    )
                    viewModel.setEvent(OnClipClicked(uiContentItem.itemId, uiContentItem.primarySectionId, uiContentItem.memberOnly))
                },
                onPresenterClick = { authorId, presenterId ->
                    Log.d("HighlightsAuthorNav", "Highlights author click -> authorId=$authorId presenterId=$presenterId destinationPresenterId=$presenterId")
                    viewModel.setEvent(OnPresenterClicked(presenterId))
                },
                onScrollEndReached = {
                    if (highlightsLayoutData is Result.Success && highlightsLayoutData.data.any { it.isPartOfInfiniteScroll }) {
                        // More items are asked for only after a successful load in which at least
                        // one item is part of infinite scroll; an error, or a loaded list with no
                        // such item, never triggers paging.
                        viewModel.setEvent(OnScrollEndReached)
                    }
                }
            )
        }
    }
}
