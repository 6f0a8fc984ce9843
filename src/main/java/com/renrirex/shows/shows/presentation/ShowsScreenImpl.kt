/*
 * Shows screen in two layers. ShowsScreenImpl obtains the view model, sends SyncShows from a
 * lifecycle callback and passes down the collected state and the event dispatcher. ShowsScreen is
 * stateless: it draws loading, error or the loaded grid from that state alone. Every user action
 * goes back as an event, apart from a show tap, which goes straight to onShowClick.
 */
package com.renrirex.shows.shows.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.Event
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.shows.shows.presentation.events.OnClearSearchClicked
import com.renrirex.shows.shows.presentation.events.OnSearchValueChange
import com.renrirex.shows.shows.presentation.events.OnSwitchClicked
import com.renrirex.shows.shows.presentation.events.SyncShows
import com.renrirex.shows.shows.presentation.state.ShowsState
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikSearchBar
import com.renrirex.uicomponents.SelriVikShow

/** The shows grid: synced on each resume, searched by name; a tap hands the show's id to onShowClick. */
@Composable
internal fun ShowsScreenImpl(onShowClick: (Long) -> Unit) {
    // hiltViewModel scopes the view model to the nearest ViewModelStoreOwner, so recompositions
    // reuse the same instance.
    val model = hiltViewModel<ShowViewModel>()
    // The callback only dispatches SyncShows; the error screen's retry sends the same event.
    OnLifecycleEvent { model.setEvent(SyncShows) }
    // The state is collected only while the lifecycle is at least started, and each new value
    // recomposes ShowsScreen.
    ShowsScreen(
        state = model.viewState.collectAsStateWithLifecycle().value,
        dispatchEvent = model::setEvent,
        onShowClick = onShowClick,
    )
}

@Composable
internal fun ShowsScreen(state: ShowsState, dispatchEvent: (Event) -> Unit, onShowClick: (Long) -> Unit) {
    // Loading and Error draw shared full screens; only Success shows the search bar and grid.
    when (state) {
        is ShowsState.Loading -> SelriVikLoadingScreen()
        is ShowsState.Error -> SelriVikErrorScreen(onClickAction = { dispatchEvent(SyncShows) })
        is ShowsState.Success -> Column {
            // The bar reads its text and switch from state, so typed text appears only after the
            // view model writes it back into uiComponentsState.
            SelriVikSearchBar.WithFavourites(
                searchValue = state.uiComponentsState.searchValue,
                checked = state.uiComponentsState.isSwitchCheck,
                onSearchValueChanged = { dispatchEvent(OnSearchValueChange(it)) },
                onSwitchClicked = { dispatchEvent(OnSwitchClicked(it)) },
                onClearClicked = { dispatchEvent(OnClearSearchClicked) },
                showFlavoredItems = state.uiComponentsState.showFlavoredItems,
            )
            // Two fixed columns, with the same grid spacing between rows and between columns.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_2),
                verticalArrangement = Arrangement.spacedBy(gridPadding.grid_2),
            ) {
                // One cell per show; an empty list leaves only the search bar visible.
                items(state.shows) { show ->
                    Column {
                        // The tap passes the show's id, and its name doubles as the image's
                        // content description.
                        SelriVikShow(imageSource = show.image, onClick = { onShowClick(show.id) }, contentDescription = show.name)
                        Text(text = show.name, style = SelriVikType.SBold, color = SelriVikColors.TertiaryBlue)
                    }
                }
            }
        }
    }
}
