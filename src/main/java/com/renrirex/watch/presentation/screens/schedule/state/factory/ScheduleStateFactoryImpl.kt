package com.renrirex.watch.presentation.screens.schedule.state.factory

import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.watch.presentation.screens.schedule.domain.usecase.GetScheduleListDateRangeUseCase
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState

import javax.inject.Inject

internal class ScheduleStateFactoryImpl @Inject constructor(
    private val getScheduleListDateRange: GetScheduleListDateRangeUseCase,
    private val flavoredItemsVisibilityProvider: FlavoredItemsVisibilityProvider
) : ScheduleStateFactory {
    /**
     * Starting state: not loading, empty headline, all toggles off; the date range is fetched anew
     * on each call and item visibility comes from the flavor provider.
     */
    override fun create(): ScheduleState.UiComponentsState = ScheduleState.UiComponentsState(
        isLoading = false,
        headline = "",
        dates = getScheduleListDateRange(),
        showScaryMen = false,
        showRadioButton = false,
        showItems = flavoredItemsVisibilityProvider.showItems
    )
}
