/*
 * Event carrying the tapped notification option, handled by OnNotificationsOptionClickedHandler.
 */
package com.renrirex.screens.notifications.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.screens.notifications.presentation.state.NotificationItem

data class OnNotificationClicked(
    val notificationItem: NotificationItem,
) : Event
