/*
 * Builds the live screen state by combining schedule teasers, live layout data and a stream-reload
 * counter. Each time any of them emits, the lambda maps the schedule, fetches the current on-air
 * thumbnail, reads the autoplay setting and requests a live stream response, then emits a Loaded
 * state. The result is shared as a StateFlow in the view model scope and starts as Loading.
 */
package com.renrirex.watch.presentation.screens.live.state

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.mappers.ScheduleTeaserToUiModelMapper
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.domain.repositories.LayoutContractsRepository
import com.renrirex.domain.repositories.ScheduleRepository
import com.renrirex.domain.usecases.GetStreamResponseUseCase
import com.renrirex.domain.usecases.GetThumbnailUrlForCurrentOnAirUseCase
import com.renrirex.domain.utils.VideoType
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption
import com.renrirex.watch.presentation.screens.live.state.ui.LiveUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn

class LiveStateProvider @Inject constructor(
    private val mapper: ScheduleTeaserToUiModelMapper,
    private val getThumbnailUrlForCurrentOnAirUseCase: GetThumbnailUrlForCurrentOnAirUseCase,
    viewModelScope: CoroutineScope,
    scheduleRepository: ScheduleRepository,
    layoutContractsRepository: LayoutContractsRepository,
    adsConfiguration: AdsConfiguration,
    settingsDataStore: SettingsDataStore,
    private val getStreamResponseUseCase: GetStreamResponseUseCase,
    uiComponentsStateHolder: LiveUiComponentsStateHolder
): StateProvider<LiveState> {
    /**
     * combine waits until all three sources have produced a value, so collectors see Loading until
     * then. After that, a new value from any one source reruns the whole lambda, including the
     * stream request. With WhileSubscribed, upstream collection stops once the last subscriber has
     * been gone for the timeout.
     */
    override val screenState: StateFlow<LiveState> =
        combine(
            scheduleRepository.scheduleTeasers,
            layoutContractsRepository.liveShowsLayoutData,
            uiComponentsStateHolder.streamReloads
        ) { scheduleResult, layoutResult, streamReload ->
            val uiUpNextModel = mapper.mapScheduleTeasersToUiModel(scheduleResult)
            val nowUrl = getThumbnailUrlForCurrentOnAirUseCase()
            // The setting is read once per recomputation and is not a combine input, so changing
            // it alone emits nothing new. If the flow completes without a value, the default
            // option's ordinal is used.
            val isAutoPlayEnabled = settingsDataStore.autoPlayMediaCondition.firstOrNull() ?: AutoPlayMediaOption.DEFAULT.ordinal
            // This call reruns whenever requestStreamReload bumps the counter, so each reload
            // produces a fresh stream response.
            val streamResponse = getStreamResponseUseCase(VideoType.Live)

            LiveState.Loaded(
                scheduleLayoutData = uiUpNextModel,
                liveLayoutData = layoutResult,
                adsConfiguration = adsConfiguration,
                thumbnailUrl = nowUrl,
                autoPlayMediaCondition = isAutoPlayEnabled,
                adsResponse = streamResponse,
                streamReloads = streamReload
            )
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
            initialValue = LiveState.Loading
        )
}
