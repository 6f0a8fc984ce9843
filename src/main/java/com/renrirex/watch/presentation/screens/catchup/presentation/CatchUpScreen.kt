/*
 * Shows the catch-up screen by reading state from CatchUpViewModel and sending every user action
 * back to it as an event through setEvent. A Loading state shows the loading screen, and a Loaded
 * state hands its layout result and ads configuration to LayoutContractContent. Retry, clip clicks
 * and reaching the end of the scroll are turned into the catch-up events, and a clip click also
 * sends an analytics event first.
 */
package com.renrirex.watch.presentation.screens.catchup.presentation

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.TagType
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.watch.presentation.screens.catchup.events.OnClipClicked
import com.renrirex.watch.presentation.screens.catchup.events.OnGetCatchUp
import com.renrirex.watch.presentation.screens.catchup.events.OnScrollEndReached
import com.renrirex.watch.presentation.screens.catchup.events.OnSyncCatchUp
import com.renrirex.watch.presentation.screens.catchup.state.CatchUpState
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.ContentType
import com.selrivik.analytics.PageType

@Composable
fun CatchUpScreen() {
    val viewModel = hiltViewModel<CatchUpViewModel>()
    // The block is handed to OnLifecycleEvent, so whenever that helper runs it the screen asks for
    // a normal load with OnGetCatchUp.
    OnLifecycleEvent {
        viewModel.setEvent(OnGetCatchUp)
    }
    // Each new state value recomposes into one of the two branches, and the lambdas built below
    // capture that value's data.
    when (val state = viewModel.viewState.collectAsStateWithLifecycle().value) {
        is CatchUpState.Loading -> {
            SelriVikLoadingScreen()
        }

        is CatchUpState.Loaded -> {
            // data is a Result, so LayoutContractContent itself chooses between showing the
            // content and showing the error with its retry action.
            val data = state.catchUpLayoutData
            val adsConfiguration = state.adsConfiguration
            // The click handler takes the section tag text only when the content type is a
            // Section; otherwise channelName is null and the page path and second click chapter
            // use an empty string.
            LayoutContractContent(
                loadingLayoutComponentContentDataResult = data,
                onTryAgainClicked = {
                    // A failure to load the layout contracts needs a full sync instead of a plain reload
                    if (data is Result.Error && data.error is ErrorEntity.LoadingLayoutContracts) {
                        viewModel.setEvent(OnSyncCatchUp)
                    } else {
                        // Any other error, or a success, repeats the normal load.
                        viewModel.setEvent(OnGetCatchUp)
                    }

                },
                smallRegularOnClick = {
                    val sectionTagText =
                        (it.contentType as? TagType.ContentType.Section)?.sectionTagText
                    viewModel.setEvent(
                        OnAnalyticsEvent(
                            analyticsEvent = AnalyticsEvent.ClickAction(
                                channelName = sectionTagText,
                                contentType = ContentType.CATCH_UP,
                                contentArticleName = it.analyticValue,
                                pagePath = listOf(
                                    PageType.WATCH.value,
                                    sectionTagText.orEmpty(),
                                    it.analyticValue
                                ),
                                click = it.analyticValue,
                                clickChapter1 = "listing",
                                clickChapter2 = sectionTagText.orEmpty()
                            )
                        )
                    )
                    viewModel.setEvent(OnClipClicked(it.itemId, it.primarySectionId, it.memberOnly))
                },
                onScrollEndReached = {
                    if (data is Result.Success && data.data.any { it.isPartOfInfiniteScroll }) {
                        // Paging is requested only for a successful result with at least one item
                        // flagged as infinite scroll, so an error never triggers it.
                        viewModel.setEvent(OnScrollEndReached)
                    }
                },
                adsConfiguration = adsConfiguration
            )
        }
    }
}
