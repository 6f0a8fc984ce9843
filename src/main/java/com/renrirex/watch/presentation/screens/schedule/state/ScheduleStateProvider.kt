/*
 * Builds the schedule screen's state stream by merging three sources: the repository's schedule
 * result, all scheduled notifications and the state of the screen's controls. Whenever any source
 * emits, the latest values are combined. An error becomes Error with its message passed through
 * capitalizeFirst, and loading becomes Loading. On success, the shows are filtered by the search
 * text and then mapped to rows. The outcome is held as a StateFlow in the supplied scope.
 */
package com.renrirex.watch.presentation.screens.schedule.state

import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.utils.Constants
import com.renrirex.core.utils.capitalizeFirst
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.ScheduleNotificationRepository
import com.renrirex.domain.repositories.ScheduleRepository
import com.renrirex.watch.presentation.screens.schedule.state.filter.ShowsFilter
import com.renrirex.watch.presentation.screens.schedule.state.mapper.ScheduleToUiModelMapper
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class ScheduleStateProvider @Inject constructor(
    scheduleToUiModelMapper: ScheduleToUiModelMapper,
    showsFilter: ShowsFilter,
    scheduleRepository: ScheduleRepository,
    scheduleUiComponentsStateHolder: ScheduleUiComponentsStateHolder,
    notificationRepository: ScheduleNotificationRepository,
    viewModelScope: CoroutineScope
) : StateProvider<ScheduleState> {

    /**
     * combine emits nothing until each of the three flows has emitted once, so collectors see the
     * Loading initial value until then. Upstream collection stops once no one has subscribed for
     * the timeout constant.
     */
    override val screenState: StateFlow<ScheduleState> = combine(
        scheduleRepository.schedule,
        notificationRepository.allNotifications,
        scheduleUiComponentsStateHolder.screenState
    ) { scheduleResult, notifications, uiComponentsState ->

        when (scheduleResult) {
            is Result.Error -> ScheduleState.Error(scheduleResult.error.message.capitalizeFirst())
            is Result.Loading -> ScheduleState.Loading
            is Result.Success -> {
                // Filtering comes first, so the mapper only sees shows that match the current
                // search text.
                val filteredSchedule =
                    showsFilter.filter(scheduleResult.data, uiComponentsState.searchValue)
                val mappedToUiSchedule = scheduleToUiModelMapper.mapScheduleToUiModel(
                    schedulers = filteredSchedule,
                    notificationList = notifications,
                    state = uiComponentsState
                )
                // uiComponentsState is the same instance passed to the mapper, so rows and
                // controls match.
                ScheduleState.Success(
                    shows = mappedToUiSchedule,
                    uiComponentsState = uiComponentsState
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(Constants.STATE_PROVIDER_STOP_TIMEOUT_MILLIS),
        initialValue = ScheduleState.Loading
    )
}
