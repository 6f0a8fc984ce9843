/*
 * Shows one switch per notification option from NotificationsOptionsViewModel's state, collected
 * while the screen is at least started. Unlike the other option screens it has no stateless
 * overload, and it reads the state and sends events to the view model itself.
 */
package com.renrirex.screens.notifications.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.screens.notifications.presentation.events.OnNotificationClicked
import com.renrirex.screens.notifications.presentation.events.OnRefreshNotifications
import com.renrirex.screens.notifications.presentation.utilities.ComposableLifecycle
import com.renrirex.uicomponents.SelriVikSwitch

/**
 * One switch a push topic; a switch stores the topic and opens its channel's system settings. The
 * switches are read again from the channels whenever the screen resumes.
 */
@Composable
fun NotificationsOptionsScreen(viewModel: NotificationsOptionsViewModel = hiltViewModel()) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Only ON_RESUME is acted on; every other lifecycle event the callback receives is ignored.
    ComposableLifecycle { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) viewModel.setEvent(OnRefreshNotifications)
    }
    Column(Modifier.fillMaxSize().background(SelriVikColors.White).padding(gridPadding.grid_5)) {
        Text(stringResource(R.string.notifications_title), style = SelriVikType.XLBold, color = SelriVikColors.TertiaryBlue)
        // When permissions are not granted, the warning is added above the list, and the switches
        // are still drawn and still send events.
        if (!state.grantedPermissions) {
            Text(stringResource(R.string.missing_notifications_dialog_text), style = SelriVikType.Paragraph, color = SelriVikColors.PrimaryRed)
        }
        state.notificationsOptions.forEach { item ->
            Row(Modifier.fillMaxWidth().padding(vertical = gridPadding.grid_2), verticalAlignment = Alignment.CenterVertically) {
                Text(item.name, style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue, modifier = Modifier.weight(1f))
                // The event carries a copy of the item with the switch's new value, e.g. selected
                // false when a checked switch is tapped. checked stays bound to item.selected, so
                // the switch flips only when the view model's state changes.
                SelriVikSwitch(checked = item.selected, onCheckedChange = { viewModel.setEvent(OnNotificationClicked(item.copy(selected = it))) })
            }
        }
    }
}
