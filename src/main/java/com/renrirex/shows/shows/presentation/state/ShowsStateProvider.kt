/*
 * Builds the shows screen state by combining repository results with the UI component state, so a
 * change in either input recomputes it. Errors become a message, loading passes through, and
 * successful data is filtered by the search text, then mapped to rows.
 */
package com.renrirex.shows.shows.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ShowsRepository
import com.renrirex.shows.shows.presentation.state.ui.ShowsUiComponentsStateHolder
import com.renrirex.uicomponents.ImageSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ShowsStateProvider @Inject constructor(
    showsRepository: ShowsRepository,
    showsUiComponentsStateHolder: ShowsUiComponentsStateHolder,
    viewModelScope: CoroutineScope
) : StateProvider<ShowsState> {

    /**
     * combine emits only after both flows have emitted once, so subscribers see the Loading
     * initial value until then. WhileSubscribed keeps upstream alive for the timeout after the
     * last subscriber leaves.
     */
    override val screenState: StateFlow<ShowsState> = combine(
        showsRepository.shows,
        showsUiComponentsStateHolder.screenState
    ) { dataState, uiComponentsState ->
        when (dataState) {
            is Result.Error -> ShowsState.Error(
                errorMessage = dataState.error.message.capitalizeFirst()
            )

            is Result.Loading -> ShowsState.Loading
            is Result.Success -> {
                // Filtering comes before mapping; for example, the search "ar" keeps "Arrow" and
                // drops any entry whose title is null.
                dataState.data
                    .filterShow(uiComponentsState.searchValue)
                    .mapShowsToUiModel()
                    .run {
                        ShowsState.Success(
                            shows = this,
                            uiComponentsState = uiComponentsState
                        )
                    }

            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = ShowsState.Loading
    )

    // Map shows to ui model
    private fun List<SectionDetails>.mapShowsToUiModel(): List<ShowsState.ShowUiModel> {
        return this.map {
            // The title is non-null here because filterShow has already dropped null titles; a
            // null id becomes 0.
            ShowsState.ShowUiModel(
                image = ImageSource.Url(it.urlHeaderImage.orEmpty()),
                id = it.id ?: 0L,
                name = it.title!!
            )
        }
    }

    // Filter shows according to search value
    private fun List<SectionDetails>.filterShow(searchValue: String): List<SectionDetails> {
        // An empty search value keeps every non-null title, because every string contains the
        // empty string.
        return this.filter { it.title?.contains(searchValue, ignoreCase = true) == true }
    }
}
