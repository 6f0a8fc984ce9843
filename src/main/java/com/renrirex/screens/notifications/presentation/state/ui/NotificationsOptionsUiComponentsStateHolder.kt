/*
 * Declares the state contract for the notifications options screen: callers observe screenState,
 * and the two update methods change the value it emits.
 */
package com.renrirex.screens.notifications.presentation.state.ui

import com.renrirex.screens.notifications.presentation.state.NotificationItem
import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsState
import kotlinx.coroutines.flow.StateFlow

interface NotificationsOptionsUiComponentsStateHolder {
    val screenState: StateFlow<NotificationsOptionsState>

    fun updateChosenOption(notificationItem: NotificationItem)

    fun updateNotificationStatuses(items: List<NotificationItem>, grantedPermissions: Boolean)
}
