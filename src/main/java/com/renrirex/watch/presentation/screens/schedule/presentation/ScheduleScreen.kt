/*
 * Gets the schedule view model through Hilt and sends SyncSchedule from the lifecycle callback and
 * from the error screen's retry. The state chooses one of three views: loading, error or the
 * schedule content. ScheduleContent holds no state of its own. The switch, search text, dates,
 * bells and dialogs all come from state, and every user action goes back as an Event through
 * viewModel::setEvent. Only a tap on a show leaves the screen, through onShowPreviewClicked. The
 * permission dialogs stay open until the view model clears their flags after the dismiss events.
 */
package com.renrirex.watch.presentation.screens.schedule.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.Event
import com.renrirex.domain.models.TagType
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.OnLifecycleEvent
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikImage
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikSearchBar
import com.renrirex.uicomponents.SelriVikSwitch
import com.renrirex.uicomponents.SelriVikWatchScheduleDates
import com.renrirex.watch.presentation.screens.schedule.events.OnClearSearchClicked
import com.renrirex.watch.presentation.screens.schedule.events.OnDateChanged
import com.renrirex.watch.presentation.screens.schedule.events.OnDismissAlarmPermissionDialog
import com.renrirex.watch.presentation.screens.schedule.events.OnDismissNotificationPermissionDialog
import com.renrirex.watch.presentation.screens.schedule.events.OnNotificationIconCLicked
import com.renrirex.watch.presentation.screens.schedule.events.OnSearchValueChanged
import com.renrirex.watch.presentation.screens.schedule.events.OnSwitchClicked
import com.renrirex.watch.presentation.screens.schedule.events.SyncSchedule
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState

/**
 * The Watch tab's schedule: the day strip, a switch that shows the search bar (shows filtered by
 * title or presenter), the chosen day's shows with a reminder bell each, and the permission dialogs
 * a reminder may need. A tap on a show hands its id and content type to onShowPreviewClicked.
 */
@Composable
fun ScheduleScreen(onShowPreviewClicked: (Long, TagType.ContentType) -> Unit) {
    // The view model comes from Hilt's Compose integration, so recompositions reuse the same
    // instance.
    val viewModel = hiltViewModel<ScheduleViewModel>()
    OnLifecycleEvent { viewModel.setEvent(SyncSchedule) }
    // The value is read on every recomposition, so a new state emitted by the view model re-runs
    // this when and swaps the whole view.
    when (val state = viewModel.viewState.collectAsStateWithLifecycle().value) {
        is ScheduleState.Loading -> SelriVikLoadingScreen()
        is ScheduleState.Error -> SelriVikErrorScreen(onClickAction = { viewModel.setEvent(SyncSchedule) })
        is ScheduleState.Success -> ScheduleContent(state, viewModel::setEvent, onShowPreviewClicked)
    }
}

/**
 * Rendering depends only on state. Every change the user makes goes out through onEvent and comes
 * back in a later state.
 */
@Composable
private fun ScheduleContent(
    state: ScheduleState.Success,
    onEvent: (Event) -> Unit,
    onShowPreviewClicked: (Long, TagType.ContentType) -> Unit,
) {
    val ui = state.uiComponentsState
    Column(modifier = Modifier.padding(horizontal = gridPadding.grid_2)) {
        // The date strip shows ui.dates, and the selected date reaches the view model as
        // OnDateChanged.
        SelriVikWatchScheduleDates(dateList = ui.dates, onScheduleDateClicked = { onEvent(OnDateChanged(it)) })
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.search_top_bar_title), style = SelriVikType.SBold, modifier = Modifier.weight(1f))
            // The switch shows the value from state. Toggling it only sends OnSwitchClicked, and
            // the search bar appears only once the returned state has isSwitchCheck set.
            SelriVikSwitch(checked = ui.isSwitchCheck, onCheckedChange = { onEvent(OnSwitchClicked(it)) })
        }
        if (ui.isSwitchCheck) {
            // Typing and clearing are the only search events. Submitting and tapping the bar do
            // nothing, so filtering follows each change of the text.
            SelriVikSearchBar.Base(
                searchValue = ui.searchValue,
                onSearchValueChanged = { onEvent(OnSearchValueChanged(it)) },
                onClearClicked = { onEvent(OnClearSearchClicked) },
                onSearchClicked = {},
                onClick = {},
            )
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(gridPadding.grid_2)) {
            // No key is given, so rows are matched by position when the list changes.
            items(state.shows) { show ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onShowPreviewClicked(show.id, show.contentType) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(gridPadding.grid_1),
                ) {
                    // The thumbnail has a fixed 96 by 54 dp size, a 16:9 ratio.
                    SelriVikImage(imageSource = show.imageSource, modifier = Modifier.size(96.dp, 54.dp))
                    // weight(1f) gives the text column the width left after the thumbnail and the
                    // bell.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(show.dateTagText, style = SelriVikType.XS, color = SelriVikColors.TertiaryBlue)
                        Text(show.title, style = SelriVikType.SBold)
                        Text(show.description, style = SelriVikType.XS)
                    }
                    // The bell icon shows the show's current reminder state.
                    Image(
                        painter = painterResource(if (show.isReminderActive) R.drawable.ic_bell_active else R.drawable.ic_bell_inactive),
                        contentDescription = "reminder",
                        modifier = Modifier.clickable {
                            // The event carries the reminder flag as shown on this row, along with
                            // the title, id and start of the show.
                            onEvent(OnNotificationIconCLicked(show.title, show.id, show.dateStart, show.isReminderActive))
                        },
                    )
                }
            }
        }
    }
    // The dialogs sit outside the Column and stay visible while their state flags are true.
    // Dismissing one sends the event that lets the view model clear its flag.
    if (ui.shouldShowNotificationPermissionDialog) {
        PermissionDialog(R.string.notification_permission_dialog_title, R.string.notification_permission_dialog_description) {
            onEvent(OnDismissNotificationPermissionDialog)
        }
    }
    if (ui.shouldShowAlarmPermissionDialog) {
        PermissionDialog(R.string.alarm_permission_dialog_title, R.string.alarm_permission_dialog_description) {
            onEvent(OnDismissAlarmPermissionDialog)
        }
    }
}

@Composable
private fun PermissionDialog(title: Int, text: Int, onDismiss: () -> Unit) {
    // Tapping outside the dialog and pressing OK both call onDismiss, so both send the same
    // dismiss event.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) } },
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(text)) },
    )
}
