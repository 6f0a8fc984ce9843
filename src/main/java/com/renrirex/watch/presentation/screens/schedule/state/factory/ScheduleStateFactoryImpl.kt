package com.renrirex.watch.presentation.screens.schedule.state.factory

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.watch.presentation.screens.schedule.domain.usecase.GetScheduleListDateRangeUseCase
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState

import javax.inject.Inject

class ScheduleStateFactoryImpl @Inject constructor(
    private val getScheduleListDateRange: GetScheduleListDateRangeUseCase,
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider
) : ScheduleStateFactory {
    /**
     * Starting state: switch off, empty search, no dialogs; the date range is fetched anew
     * on each call and item visibility comes from the flavor provider.
     */
    override fun create(): ScheduleState.UiComponentsState = ScheduleState.UiComponentsState(
        isSwitchCheck = false,
        searchValue = "",
        dates = getScheduleListDateRange(),
        shouldShowNotificationPermissionDialog = false,
        shouldShowAlarmPermissionDialog = false,
        showFlavoredItems = flavoredItemsVisibilityProvider.showItems
    )
}
