/*
 * Shows the presenters list backed by PresentersViewModel. The view model's state picks the
 * loading, error or list screen, and every user action goes back to it as an Event through
 * setEvent. The stateless PresentersScreen does the drawing and knows nothing of the view model,
 * so any PresentersState can drive it.
 */
package com.renrirex.presenters.presentation

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.Event
import com.renrirex.presenters.presentation.events.OnClearSearchClicked
import com.renrirex.presenters.presentation.events.OnPresenterClicked
import com.renrirex.presenters.presentation.events.OnSearchValueChanged
import com.renrirex.presenters.presentation.events.OnSwitchClicked
import com.renrirex.presenters.presentation.events.SyncPresenters
import com.renrirex.presenters.presentation.state.PresentersState
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikPresenterListItem
import com.renrirex.uicomponents.SelriVikSearchBar

/** The presenters list: synced on each resume, searched by name, a tap opens the presenter's page. */
@Composable
internal fun PresentersScreenImpl() {
    val model = hiltViewModel<PresentersViewModel>()
    // The trailing lambda binds to the onEvent parameter of the two-callback OnLifecycleEvent, so
    // SyncPresenters is sent on each ON_RESUME. If the screen is already resumed when the observer
    // is added, the lifecycle replays ON_RESUME and a sync runs at once.
    OnLifecycleEvent { model.setEvent(SyncPresenters) }
    PresentersScreen(state = model.viewState.collectAsStateWithLifecycle().value, onEvent = model::setEvent)
}

@Composable
internal fun PresentersScreen(state: PresentersState, onEvent: (Event) -> Unit) {
    // The error screen's retry sends the same SyncPresenters that a resume sends.
    when (state) {
        is PresentersState.Loading -> SelriVikLoadingScreen()
        is PresentersState.Error -> SelriVikErrorScreen(onClickAction = { onEvent(SyncPresenters) })
        is PresentersState.Success -> Column {
            SelriVikSearchBar.WithFavourites(
                searchValue = state.uiComponentsState.searchValue,
                checked = state.uiComponentsState.isSwitchCheck,
                onSearchValueChanged = { onEvent(OnSearchValueChanged(it)) },
                onSwitchClicked = { onEvent(OnSwitchClicked(it)) },
                onClearClicked = { onEvent(OnClearSearchClicked) },
                showFlavoredItems = state.uiComponentsState.showFlavoredItems,
            )
            LazyColumn {
                // Rows are keyed by position, and a tap sends only the presenter's id.
                items(state.presenters) { presenter ->
                    SelriVikPresenterListItem(
                        imageSource = presenter.imageSource,
                        title = presenter.name,
                        onItemClicked = { onEvent(OnPresenterClicked(presenter.id)) },
                    )
                }
            }
        }
    }
}
