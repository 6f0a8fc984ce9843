/*
 * Builds the search screen in Jetpack Compose. The public entry point gets its view model from
 * Hilt, collects the view state with lifecycle awareness and, at most once, submits an initial
 * query passed in by the caller. It then hands the state and the view model's setEvent to a
 * private stateless overload. That overload draws a top bar, a search bar, a category selector and
 * a body picked from the state. Every user action becomes an Event sent back through that
 * callback, and the view model returns the results in a new state.
 */
package com.renrirex.menu.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.layoutContractContent.LayoutContractContent
import com.renrirex.core.shared.events.OnAnalyticsEvent
import com.renrirex.domain.models.Search
import com.renrirex.menu.presentation.events.OnCategoryChanged
import com.renrirex.menu.presentation.events.OnClearSearchClicked
import com.renrirex.menu.presentation.events.OnContentItemClicked
import com.renrirex.menu.presentation.events.OnPresenterClicked
import com.renrirex.menu.presentation.events.OnScrollEndReached
import com.renrirex.menu.presentation.events.OnSearchClicked
import com.renrirex.menu.presentation.state.SearchState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikCategories
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikPresenterListItem
import com.renrirex.uicomponents.SelriVikSearchBar
import com.renrirex.uicomponents.SelriVikTopBar
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.PageType

@Composable
fun SearchScreen(initialQuery: String = "") {
    val searchViewModel: SearchViewModel = hiltViewModel()
    // The value is read again on each recomposition, so any new state emitted by the view model
    // redraws the screen.
    val state = searchViewModel.viewState.collectAsStateWithLifecycle().value

    // rememberSaveable keeps this flag across activity recreation. LaunchedEffect(Unit) runs again
    // whenever this composable re-enters composition, and the flag stops the initial query from
    // being sent a second time.
    val initialQueryProcessed = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        val trimmedQuery = initialQuery.trim()
        // A blank or whitespace-only initial query sends nothing. For example, "  pasta " is sent
        // as "pasta".
        if (initialQueryProcessed.value.not() && trimmedQuery.isNotEmpty()) {
            // The category comes from the state captured when the effect started. The cast throws
            // if the selected category is not a Search.
            searchViewModel.setEvent(
                OnSearchClicked(
                    searchValue = trimmedQuery,
                    category = state.categoriesData.selectedCategory as Search,
                ),
            )
        }
        // The flag is set even when nothing was sent, so an empty initial query also counts as
        // handled.
        initialQueryProcessed.value = true
    }

    // Passing the method reference keeps the private overload free of any view model dependency.
    SearchScreen(
        onEvent = searchViewModel::setEvent,
        state = state,
        configuration = searchViewModel.adsConfiguration,
    )
}

@Composable
private fun SearchScreen(
    onEvent: (Event) -> Unit,
    state: SearchState,
    configuration: AdsConfiguration,
) {
    // The field's text is held locally so typing does not round-trip through the view model.
    val searchValue = remember { mutableStateOf("") }
    // Each time this body runs, the local text is replaced by the view model's searchValue. When a
    // new state arrives, its value takes precedence over any text typed but not yet submitted.
    searchValue.value = state.searchValue

    Column {
        // The container colour is transparent so the background brush on the modifier shows behind
        // the content. The back button only emits an analytics click event.
        Scaffold(
            modifier = Modifier.background(brush = SelriVikColors.BackgroundBrush),
            topBar = {
                SelriVikTopBar.CenterAligned(
                    title = stringResource(R.string.search_top_bar_title),
                    navigationIcon = SelriVikTopBar.NavigationIcon.Back,
                    onNavigationButtonClicked = {
                        onEvent(
                            OnAnalyticsEvent(
                                AnalyticsEvent.ClickAction(
                                    pageName = PageType.MENU.value,
                                    pageHierarchy = listOf(PageType.MENU.value),
                                    clickText = "back",
                                    clickLocation = "header",
                                    clickType = "back",
                                ),
                            ),
                        )
                    },
                )
            },
            containerColor = Color.Transparent,
        ) { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // Edits change only the local text, and no event is sent until search is pressed.
                // Clearing empties the field and also notifies the view model. The plain click
                // handler does nothing.
                SelriVikSearchBar.Base(
                    searchValue = searchValue.value,
                    onSearchValueChanged = { updatedText ->
                        searchValue.value = updatedText
                    },
                    onClearClicked = {
                        searchValue.value = ""
                        onEvent(OnClearSearchClicked)
                    },
                    onSearchClicked = {
                        if (searchValue.value.isNotBlank()) {
                            // An empty or whitespace-only field is skipped; the query sent is the
                            // trimmed text.
                            onEvent(
                                OnSearchClicked(
                                    searchValue = searchValue.value.trim(),
                                    category = state.categoriesData.selectedCategory as Search,
                                ),
                            )
                        }
                    },
                    onClick = { },
                )

                // Unlike a search, a category change sends the local text untrimmed, even when it
                // is blank. The category must be a Search, or the cast throws.
                SelriVikCategories(
                    modifier = Modifier.padding(horizontal = gridPadding.grid_2_5),
                    categoriesData = state.categoriesData,
                    backgroundColor = Color.Transparent,
                    selectedColor = SelriVikColors.TertiaryRed,
                    showDivider = false,
                    onCategoryChanged = { category ->
                        onEvent(
                            OnCategoryChanged(
                                searchValue = searchValue.value,
                                category = category as Search,
                            ),
                        )
                    },
                )

                // Loading and Error both show the loading screen, so no separate error view exists
                // here.
                when (state) {
                    is SearchState.Loading -> SelriVikLoadingScreen()
                    is SearchState.Error -> SelriVikLoadingScreen()
                    is SearchState.Success -> {
                        // Copying the property into a local val lets the nested when smart-cast it
                        // to each sealed subtype.
                        val uiComponentState = state.uiComponentState

                        when (uiComponentState) {
                            is SearchState.UiComponentsState.LoadedContentData -> {
                                // The full Success state is passed on, and the callee checks the
                                // subtype again.
                                ContentDataResultsComponent(state, onEvent, configuration)
                            }

                            is SearchState.UiComponentsState.LoadedPresenters -> {
                                PresentersResultsComponent(state, onEvent)
                            }

                            SearchState.UiComponentsState.NoResult -> {
                                NoResultScreen()
                            }

                            SearchState.UiComponentsState.Initial -> {
                                InitialScreen()
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ContentDataResultsComponent(
    success: SearchState.Success,
    onEvent: (Event) -> Unit,
    configuration: AdsConfiguration,
) {
    val uiComponentState = success.uiComponentState

    // This guard repeats the caller's check so layoutData can be read through a smart cast. Any
    // other state draws nothing.
    if (uiComponentState !is SearchState.UiComponentsState.LoadedContentData) {
        return
    }

    val layoutData = uiComponentState.layoutData

    LayoutContractContent(
        loadingLayoutComponentContentDataResult = layoutData,
        bigRegularOnClick = {
            onEvent(OnContentItemClicked(it))
        },
        smallRegularOnClick = {
            onEvent(OnContentItemClicked(it))
        },
        onScrollEndReached = {
            if (layoutData.data.any { it.isPartOfInfiniteScroll }) {
                // More results are requested only when at least one loaded item is marked as part
                // of the infinite scroll. An empty list sends no event.
                onEvent(OnScrollEndReached)
            }
        },
        adsConfiguration = configuration,
    )
}

@Composable
private fun PresentersResultsComponent(
    success: SearchState.Success,
    onEvent: (Event) -> Unit,
) {
    if (success.uiComponentState !is SearchState.UiComponentsState.LoadedPresenters) {
        return
    }

    LazyColumn {
        // Each presenter gets one row, and a tap sends only that presenter's id.
        items(success.uiComponentState.presenters) { presenter ->
            SelriVikPresenterListItem(
                imageSource = presenter.imageSource,
                title = presenter.name,
                onItemClicked = {
                    onEvent(OnPresenterClicked(presenter.id))
                },
            )
        }
    }
}

/**
 * Before the first search, nothing is drawn below the categories.
 */
@Composable
private fun InitialScreen() {
    // It will be intentionally empty
}

@Composable
private fun NoResultScreen() {
    // The column fills the remaining space so the message sits centred both ways.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = stringResource(R.string.search_no_result_found))
    }
}
