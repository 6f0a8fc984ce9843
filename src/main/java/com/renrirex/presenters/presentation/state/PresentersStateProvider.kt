/*
 * Builds the presenters screen state by combining the repository's presenters result with the UI
 * components state. An error becomes Error with a capitalised message, loading becomes Loading,
 * and success is filtered by title against the search text and then mapped to UI models. A new
 * value from either flow recomputes the state, which is shared in viewModelScope and starts as
 * Loading.
 */
package com.renrirex.presenters.presentation.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.PresentersRepository
import com.renrirex.presenters.presentation.state.ui.PresentersUiComponentsStateHolder
import com.renrirex.uicomponents.ImageSource

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class PresentersStateProvider @Inject constructor(
    presentersRepository: PresentersRepository,
    presentersUiComponentsStateHolder: PresentersUiComponentsStateHolder,
    viewModelScope: CoroutineScope
) : StateProvider<PresentersState> {

    /**
     * WhileSubscribed keeps collecting upstream for the timeout after the last subscriber leaves,
     * so a short gap in subscribers does not restart both flows.
     */
    override val screenState: StateFlow<PresentersState> =
        combine(
            presentersRepository.presenters,
            presentersUiComponentsStateHolder.screenState,
        ) { result, state ->
            when(result) {
                is Result.Error ->
                    PresentersState.Error(
                        result.error.message.capitalizeFirst()
                    )
                is Result.Loading ->
                    PresentersState.Loading
                is Result.Success -> {
                    val filtered = filterPresenters(
                        result.data,
                        state.searchValue
                    )
                    val uiModels = mapPresentersToUiModel(filtered)
                    PresentersState.Success(state, uiModels)
                }
            }
        }.stateIn(
            scope = viewModelScope,
            SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            initialValue = PresentersState.Loading
        )

    /**
     * Matching ignores case, and an empty searchValue matches every title, so an empty search
     * keeps every item that has a title. Items with a null title are always dropped. For example,
     * the search "an" keeps "Anna" but drops "Bob".
     */
    private fun filterPresenters(
        presenters: List<SectionDetails>,
        searchValue: String
    ) = presenters.filter { it.title?.contains(searchValue, ignoreCase = true) ?: false }

    // Presenters without an id get -1; titles are non-null after filtering
    private fun mapPresentersToUiModel(
        presenters: List<SectionDetails>
    ) = presenters.map { details ->
        PresentersState.PresenterUiModel(
            id = details.id ?: -1L,
            imageSource = ImageSource.Url(details.urlHeaderImage ?: ""),
            name = details.title!!
        )
    }
}
