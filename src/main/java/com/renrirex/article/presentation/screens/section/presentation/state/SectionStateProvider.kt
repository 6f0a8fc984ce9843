/*
 * Builds the section screen's state by merging the repository's section and section-details flows
 * with the UI component settings, and recomputes a SectionState whenever any of them emits. The
 * section result alone chooses between loading, error and success, and details only fill in a
 * success. The state is shared in the given scope, starts at Loading, and stops collecting
 * upstream a timeout after the last subscriber leaves.
 */
package com.renrirex.article.presentation.screens.section.presentation.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.article.presentation.screens.section.presentation.state.ui.SectionUiComponentsStateHolder
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.SectionRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SectionStateProvider @Inject constructor(
    sectionRepository: SectionRepository,
    sectionUiComponentsStateHolder: SectionUiComponentsStateHolder,
    viewModelScope: CoroutineScope,
    adsConfiguration: AdsConfiguration,
) : StateProvider<SectionState> {
    /**
     * combine emits only once all three sources have emitted, so collectors see the initial
     * Loading until then.
     */
    override val screenState: StateFlow<SectionState> =
        combine(
            sectionRepository.section,
            sectionRepository.sectionDetails,
            sectionUiComponentsStateHolder.screenState,
        ) { sectionResult, sectionDetailsResult, uiComponentsState ->
            when (sectionResult) {
                is Result.Error -> SectionState.Error(sectionResult.error)
                is Result.Loading, null -> SectionState.Loading
                is Result.Success -> {
                    // A failed or pending details request does not fail the screen: section
                    // Success with details Error still gives Success, with null details.
                    val sectionDetails = when (sectionDetailsResult) {
                        is Result.Error, is Result.Loading -> null
                        is Result.Success -> sectionDetailsResult.data
                    }

                    SectionState.Success(
                        sectionDetails = sectionDetails,
                        sectionLayoutData = sectionResult.data,
                        uiComponentsState = uiComponentsState,
                        adsConfiguration = adsConfiguration,
                    )
                }
            }
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS), SectionState.Loading)
}
