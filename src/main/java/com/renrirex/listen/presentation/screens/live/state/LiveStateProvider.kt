/*
 * Turns the schedule repository's teaser results into the Live screen's state flow. The combine
 * block reruns whenever the teasers or the UI components holder emit: a success is mapped into a
 * loaded state with the listing banner ad unit and the autoplay setting, while errors and
 * in-progress results both show loading. The result is shared in the view model scope and starts
 * as loading.
 */
package com.renrirex.listen.presentation.screens.live.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ScheduleRepository
import com.renrirex.listen.presentation.screens.live.mapper.ScheduleTeaserToUiModelMapper
import com.renrirex.listen.presentation.screens.live.state.ui.LiveUiComponentsStateHolder
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

internal class LiveStateProvider @Inject constructor(
    private val mapper: ScheduleTeaserToUiModelMapper,
    viewModelScope: CoroutineScope,
    scheduleRepository: ScheduleRepository,
    liveUiComponentsStateHolder: LiveUiComponentsStateHolder,
    adsConfiguration: AdsConfiguration,
    settingsDataStore: SettingsDataStore,
) : StateProvider<LiveState> {

    /**
     * The holder's value is ignored and only makes combine run again. WhileSubscribed keeps
     * collecting for the stop timeout after the last subscriber leaves, so a brief gap does not
     * restart the repository flow.
     */
    override val screenState: StateFlow<LiveState> = scheduleRepository.scheduleTeasers
        .combine(liveUiComponentsStateHolder.screenState) { result, _ ->
            val data = when (result) {
                is Result.Success -> mapper.mapScheduleTeasersToUiModel(result.data)
                is Result.Error -> return@combine LiveState.Loading
                is Result.Loading -> return@combine LiveState.Loading
            }

            // The autoplay value is a snapshot taken per emission: a later settings change shows
            // only on the next teaser or holder emission. If the settings flow ends without
            // emitting, the DEFAULT option's ordinal is used.
            LiveState.Loaded(
                scheduleLayoutData = data,
                adUnitId = adsConfiguration.listingBanner,
                autoPlayMediaCondition = settingsDataStore.autoPlayMediaCondition.firstOrNull()
                    ?: AutoPlayMediaOption.DEFAULT.ordinal
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            initialValue = LiveState.Loading,
        )
}
