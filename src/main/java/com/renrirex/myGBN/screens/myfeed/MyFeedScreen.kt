package com.renrirex.myGBN.screens.myfeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.domain.models.UiContentItem
import com.renrirex.myGBN.screens.myfeed.events.OnMyFeedItemClicked
import com.renrirex.myGBN.screens.myfeed.events.OnScrollEndReached
import com.renrirex.myGBN.screens.myfeed.events.OnSyncGBNMyFeed
import com.renrirex.myGBN.screens.myfeed.state.GBNMyFeedState
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

/**
 * My GBN's My Feed page: the my-feed layout's blocks filled with the posts of the sections the
 * reader follows. The feed is fetched again each time the page resumes; a tap opens the item.
 */
@Composable
fun MyFeedScreen() {
    val viewModel = hiltViewModel<GBNMyFeedViewModel>()
    OnLifecycleEvent { viewModel.setEvent(OnSyncGBNMyFeed) }
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()

    when (val state = viewState) {
        is GBNMyFeedState.Loading -> SelriVikLoadingScreen()
        is GBNMyFeedState.Error -> SelriVikErrorScreen(onClickAction = { viewModel.setEvent(OnSyncGBNMyFeed) })
        is GBNMyFeedState.Success -> MyFeedScreen(state, viewModel::setEvent, viewModel.adsConfiguration)
    }
}

@Composable
private fun MyFeedScreen(state: GBNMyFeedState.Success, onEvent: (Event) -> Unit, adsConfiguration: AdsConfiguration) {
    val onItemClick = { item: UiContentItem -> onEvent(OnMyFeedItemClicked(item)) }
    LayoutContractContent(
        loadingLayoutComponentContentDataResult = state.myFeedLayoutData,
        onTryAgainClicked = { onEvent(OnSyncGBNMyFeed) },
        bigRegularOnClick = onItemClick,
        carouselsOnClick = onItemClick,
        homeMainStoryOnClick = onItemClick,
        shortCodeOnClick = onItemClick,
        smallRegularOnClick = onItemClick,
        onScrollEndReached = {
            // More is asked for only when some block takes part in the infinite scroll.
            if (state.myFeedLayoutData.data.any { it.isPartOfInfiniteScroll }) onEvent(OnScrollEndReached)
        },
        adsConfiguration = adsConfiguration,
    )
}
