/*
 * Rebuilds the notification options from the system. For each option in the current screen state,
 * it looks up the matching channel and saves the resulting selected flag to
 * PushNotificationsDataStore inside a coroutine on the injected scope. The state holder then
 * receives the new list along with the app-wide notifications switch.
 */
package com.renrirex.screens.notifications.presentation.events.handlers

import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.PushNotificationsDataStore
import com.renrirex.notification.utils.pushwooshChannelIdByName
import com.renrirex.screens.notifications.presentation.events.OnRefreshNotifications
import com.renrirex.screens.notifications.presentation.state.NotificationItem
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnRefreshOptionClickedHandler @Inject constructor(
    private val state: NotificationsOptionsUiComponentsStateHolder,
    private val viewModelScope: CoroutineScope,
    private val pushNotificationsDataStore: PushNotificationsDataStore,
    private val notificationManager: NotificationManagerCompat
) : EventHandler {
    override fun handle(event: Event) {
        if (event !is OnRefreshNotifications) return
        viewModelScope.launch {
            val options = state.screenState.value.notificationsOptions.map {
                val notificationChannel =
                    notificationManager.getNotificationChannel(pushwooshChannelIdByName(it.name))
                // A missing channel, or one the user turned off (IMPORTANCE_NONE), gives false,
                // and any other importance gives true.
                val selected =
                    notificationChannel != null && notificationChannel.importance != NotificationManager.IMPORTANCE_NONE
                // Each topic is saved before the next item is mapped, so the stored flags follow
                // the order of the options list.
                pushNotificationsDataStore.updateTopic(it.name, selected)
                return@map NotificationItem(it.name, selected)
            }
            state.updateNotificationStatuses(
                options,
                notificationManager.areNotificationsEnabled()
            )
        }
    }
}
