/*
 * The menu tab's entry point takes its view model from Hilt, collects the view state with the
 * lifecycle and hands it, with the model's setEvent, to the internal screen that draws it. The
 * internal screen picks one of three views: a loading screen, an error screen whose button sends
 * OnErrorButtonClicked, or a lazy list on success. No row navigates on its own. Each row only
 * sends an event to the view model.
 */
package com.renrirex.menu.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.Event
import com.renrirex.menu.presentation.events.OnErrorButtonClicked
import com.renrirex.menu.presentation.events.OnLogoutClicked
import com.renrirex.menu.presentation.events.OnSearchComponentClicked
import com.renrirex.menu.presentation.events.OnSettingsClicked
import com.renrirex.menu.presentation.state.MenuState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.uicomponents.MenuViewType
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikRow

@Composable
fun MenuScreen() {
    val model: MenuViewModel = hiltViewModel()
    // Reading .value during composition makes the screen recompose on each new state. Collection
    // pauses while the lifecycle is below STARTED.
    MenuScreen(model.viewState.collectAsStateWithLifecycle().value, model::setEvent)
}

/** The menu tab: search, the menu layout's rows (from the layout contract), settings and, for a signed-in reader, log out. */
@Composable
internal fun MenuScreen(state: MenuState, onEvent: (Event) -> Unit) {
    when (state) {
        is MenuState.Loading -> SelriVikLoadingScreen()
        is MenuState.Error -> SelriVikErrorScreen(onClickAction = { onEvent(OnErrorButtonClicked) })
        is MenuState.Success -> {
            // Built once per composition and called below as itemContent(this, index), with the
            // list scope and an index into state.items.
            val itemContent = MenuItemContent(state.items, onEvent)
            // Titles are resolved here because stringResource is composable, and the LazyColumn
            // builder lambda is not a composable context.
            val search = stringResource(R.string.search_top_bar_title)
            val settings = stringResource(R.string.settings_title)
            val logout = stringResource(R.string.my_account_logout_option)
            LazyColumn(Modifier.fillMaxSize().background(SelriVikColors.White)) {
                item { SelriVikRow.NonExpandable(entry(search)) { onEvent(OnSearchComponentClicked) } }
                // The count is taken from the same list MenuItemContent was given, so every index
                // is in range. An empty list leaves search followed directly by settings.
                items(state.items.size) { index -> itemContent(this, index) }
                item { SelriVikRow.NonExpandable(entry(settings)) { onEvent(OnSettingsClicked) } }
                // A signed-in reader can log out here.
                if (state.user != null) {
                    item { SelriVikRow.NonExpandable(entry(logout)) { onEvent(OnLogoutClicked) } }
                }
            }
        }
    }
}

/**
 * Every fixed row uses the same data. Only the title varies. The remaining fields are an empty
 * list, empty strings, false and MenuViewType.NonExpandable.
 */
private fun entry(title: String) = SelriVikRow.RowData(title, emptyList(), "", false, "", MenuViewType.NonExpandable)
