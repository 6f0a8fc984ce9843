/*
 * Models the schedule screen as one of three states: Loading, Success (the controls' state plus
 * the rows to show) or Error (a message); ShowItem and UiComponentsState are nested data holders,
 * not states.
 */
package com.renrirex.watch.presentation.screens.schedule.state

import com.renrirex.core.presentation.UiState
import com.renrirex.domain.models.TagType
import com.renrirex.uicomponents.SelriVikScheduleDatesData
import com.renrirex.uicomponents.ImageSource

sealed interface ScheduleState : UiState {

    /**
     * Only ever carried inside Success, so the controls' values travel together with the list they
     * produced.
     */
    data class UiComponentsState(
        val isSwitchCheck: Boolean,
        val searchValue: String,
        val dates: SelriVikScheduleDatesData,
        val shouldShowNotificationPermissionDialog: Boolean,
        val shouldShowAlarmPermissionDialog: Boolean,
        val showFlavoredItems: Boolean
    )

    data object Loading : ScheduleState

    data class Success(
        val uiComponentsState: UiComponentsState,
        val shows: List<ShowItem>
    ) : ScheduleState

    /**
     * One row per show; the date fields are already display strings.
     */
    data class ShowItem(
        val id: Long,
        val title: String,
        val description: String,
        val imageSource: ImageSource,
        val contentType: TagType.ContentType,
        val dateTagText: String,
        val dateStart: String,
        val isReminderActive: Boolean
    )

    data class Error(
        val errorMessage: String
    ) : ScheduleState
}
