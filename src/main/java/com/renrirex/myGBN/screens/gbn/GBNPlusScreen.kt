/*
 * Renders the GBN Plus screen. The entry composable gets a Hilt view model, requests data from a
 * lifecycle callback and collects view state with lifecycle awareness, showing a loading screen
 * until the state is Loaded. The loaded overload hands layout data to LayoutContractContent, logs
 * membership fields on big and small item taps before turning them into article-or-clip events,
 * and requests more items at scroll end. All user actions return to the view model as Events
 * through setEvent.
 */
package com.renrirex.myGBN.screens.gbn

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.shared.events.OnArticleOrClipClicked
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.myGBN.screens.gbn.events.OnGetGBNPlusData
import com.renrirex.myGBN.screens.gbn.events.OnScrollEndReached
import com.renrirex.myGBN.screens.gbn.state.GBNState
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikLoadingScreen

@Composable
fun GBNPlusScreen() {
    val model: GBNPlusViewModel = hiltViewModel()
    // The data request is sent from OnLifecycleEvent's callback, so which lifecycle changes
    // refetch depends on that helper.
    OnLifecycleEvent { model.setEvent(OnGetGBNPlusData) }
    val viewState by model.viewState.collectAsStateWithLifecycle()
    when (viewState) {
        is GBNState.Loading -> SelriVikLoadingScreen()
        is GBNState.Loaded -> GBNPlusScreen(viewState as GBNState.Loaded, model::setEvent, model.adsConfiguration)
    }
}

@Composable
fun GBNPlusScreen(state: GBNState.Loaded, onEvent: (Event) -> Unit, adsConfiguration: AdsConfiguration) {
    LayoutContractContent(
        loadingLayoutComponentContentDataResult = state.gbnPlusLayoutData,
        bigRegularOnClick = { component ->
            Log.d(
                "MyGBNMembershipClick",
                "bigRegular click -> itemId=${component.itemId} memberOnly=${component.memberOnly} isClip=${component.isClip} primarySectionId=${component.primarySectionId}"
            )
            onEvent(OnArticleOrClipClicked(component))
        },
        smallRegularOnClick = { component ->
            Log.d(
                "MyGBNMembershipClick",
                "smallRegular click -> itemId=${component.itemId} memberOnly=${component.memberOnly} isClip=${component.isClip} primarySectionId=${component.primarySectionId}"
            )
            onEvent(OnArticleOrClipClicked(component))
        },
        onScrollEndReached =
            {
                when (state.gbnPlusLayoutData) {
                    is Result.Success -> {
                        // Paging is requested only when loaded data contains an infinite-scroll
                        // component; a list of fixed items, or data that isn't Success, sends
                        // nothing at scroll end.
                        if (state.gbnPlusLayoutData.data.any { it.isPartOfInfiniteScroll }) {
                            onEvent(OnScrollEndReached)
                        }
                    }
                    else -> {}
                }
            },
        adsConfiguration = adsConfiguration
    )
}
