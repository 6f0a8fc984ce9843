/*
 * Merges the search UI input, the article search results and the presenter list into one StateFlow
 * of SearchState for the search screen. An empty search value always yields Success with the
 * Initial component state. Otherwise the selected category picks the path: Presenters filters the
 * presenter list locally by title, and any other category uses the search repository's result.
 * Both handlers turn Error and Loading into their own states, which carry the categories and
 * search value, and turn an empty successful list into NoResult. The flow is shared in
 * viewModelScope and starts from the holder's current categories and search value.
 */
package com.renrirex.menu.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.domain.models.LayoutComponentContentData
import com.renrirex.domain.models.Search
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.PresentersRepository
import com.renrirex.domain.repositories.SearchRepository
import com.renrirex.menu.presentation.state.factory.SearchUiState
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder
import com.renrirex.uicomponents.SelriVikCategoriesData
import com.renrirex.uicomponents.ImageSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SearchStateProvider @Inject constructor(
    val viewModelScope: CoroutineScope,
    searchRepository: SearchRepository,
    presentersRepository: PresentersRepository,
    uiComponentStateHolderImpl: SearchUiComponentStateHolder
) : StateProvider<SearchState> {

    /**
     * combine emits only after all three sources have emitted once, so the stateIn initial value
     * covers that gap; WhileSubscribed stops collecting the sources once no collector has remained
     * for the timeout.
     */
    override val screenState: StateFlow<SearchState> =
        combine(
            uiComponentStateHolderImpl.screenState,
            searchRepository.searchResult,
            presentersRepository.presenters
        ) { uiComponentState, articlesResult, presentersResult ->
            val categoriesData = uiComponentState.categoriesData
            // This check comes first, so while the search value is empty the repositories' results
            // are ignored, whatever they currently hold.
            when(uiComponentState.searchValue.isEmpty()) {
                true -> SearchState.Success(
                    uiComponentState = SearchState.UiComponentsState.Initial,
                    categoriesData = uiComponentState.categoriesData,
                    searchValue = uiComponentState.searchValue
                )
                else -> when(uiComponentState.categoriesData.selectedCategory is Search.Presenters) {
                    // Both results are always collected, but only the one matching the selected
                    // category reaches the state.
                    true -> handlePresentersState(presentersResult, categoriesData, uiComponentState)
                    else -> handleContentDataState(articlesResult, categoriesData, uiComponentState)
                }
            }
        }
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
                SearchState.Success(
                    uiComponentState = SearchState.UiComponentsState.Initial,
                    categoriesData = uiComponentStateHolderImpl.screenState.value.categoriesData,
                    searchValue = uiComponentStateHolderImpl.screenState.value.searchValue
                )
            )

    private fun handleContentDataState(
        searchResult: Result<List<LayoutComponentContentData>>,
        categories: SelriVikCategoriesData,
        uiComponentState: SearchUiState
    ): SearchState {
        // Error and Loading return from the function directly, so only a Success reaches the
        // no-result check below.
        val searchUiComponentsState: SearchState.UiComponentsState = when (searchResult) {
            is Result.Error -> return SearchState.Error(
                searchResult.error.message.capitalizeFirst(),
                categories,
                uiComponentState.searchValue
            )
            Result.Loading -> return SearchState.Loading(categories, uiComponentState.searchValue)
            is Result.Success -> SearchState.UiComponentsState.LoadedContentData(searchResult)
        }

        val searchUiComponentsStateWithNoResult =
            if(searchUiComponentsState is SearchState.UiComponentsState.LoadedContentData) {
                // For example, a Success whose layout data is an empty list becomes NoResult
                // instead of an empty LoadedContentData.
                if(searchUiComponentsState.layoutData.data.isEmpty()) {
                    SearchState.UiComponentsState.NoResult
                } else searchUiComponentsState
            } else searchUiComponentsState

        return SearchState.Success(searchUiComponentsStateWithNoResult, uiComponentState.categoriesData, uiComponentState.searchValue)
    }

    private fun handlePresentersState(
        presenters: Result<List<SectionDetails>>,
        categories: SelriVikCategoriesData,
        uiComponentState: SearchUiState
    ): SearchState {
        // This has the same shape as the content path, except that the successful list is filtered
        // by the search value before the emptiness check.
        val searchUiComponentsState: SearchState.UiComponentsState = when (presenters) {
            is Result.Error -> return SearchState.Error(
                presenters.error.message.capitalizeFirst(),
                categories,
                uiComponentState.searchValue
            )
            Result.Loading -> return SearchState.Loading(categories, uiComponentState.searchValue)
            is Result.Success -> SearchState.UiComponentsState.LoadedPresenters(
                preparePresenters(presenters, uiComponentState.searchValue)
            )
        }

        val searchUiComponentsStateWithNoResult =
            if(searchUiComponentsState is SearchState.UiComponentsState.LoadedPresenters) {
                // Emptiness is tested after filtering, so loaded presenters with no match give
                // NoResult; for example, searching "zz" over the titles "News" and "Sport".
                if(searchUiComponentsState.presenters.isEmpty()) {
                    SearchState.UiComponentsState.NoResult
                } else searchUiComponentsState
            } else searchUiComponentsState

        return SearchState.Success(searchUiComponentsStateWithNoResult, uiComponentState.categoriesData, uiComponentState.searchValue)
    }

    /**
     * Error and Loading map to an empty list, although handlePresentersState only calls this with
     * Success.
     */
    private fun preparePresenters(
        presenters: Result<List<SectionDetails>>,
        searchValue: String
    ): List<SearchState.PresenterUiModel> {
        return when (presenters) {
            is Result.Error -> emptyList()
            Result.Loading -> emptyList()
            is Result.Success -> mapPresentersToUiModel(filterPresenters(presenters.data, searchValue))
        }
    }

    // Keeps only presenters whose title contains the search value, ignoring case
    private fun filterPresenters(
        presenters: List<SectionDetails>,
        searchValue: String
    ): List<SectionDetails> =
        presenters.filter { it.title?.contains(searchValue, true) == true }

    private fun mapPresentersToUiModel(
        presenters: List<SectionDetails>
    ): List<SearchState.PresenterUiModel> =
        presenters.map {
            // A null id becomes -1 and a null header URL becomes an empty Url; title!! cannot
            // throw here because filterPresenters drops entries whose title is null.
            SearchState.PresenterUiModel(
                it.id ?: -1L,
                ImageSource.Url(it.urlHeaderImage ?: ""),
                it.title!!
            )
        }
}
