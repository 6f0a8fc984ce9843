/*
 * Handles a tap on a notification option. It saves the item's selected flag for its topic in
 * PushNotificationsDataStore and updates the chosen option in the shared state holder. Both steps
 * run in a coroutine on the injected scope. It then opens the system settings page for the
 * matching notification channel from the application context.
 */
package com.renrirex.screens.notifications.presentation.events.handlers

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.domain.datastore.PushNotificationsDataStore
import com.renrirex.notification.utils.pushwooshChannelIdByName
import com.renrirex.screens.notifications.presentation.events.OnNotificationClicked
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolder
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnNotificationsOptionClickedHandler @Inject constructor(
    @ApplicationContext private val context: Context,
    private val state: NotificationsOptionsUiComponentsStateHolder,
    private val pushNotificationsDataStore: PushNotificationsDataStore,
    private val viewModelScope: CoroutineScope
) : EventHandler {
    override fun handle(event: Event) {
        // Any other event type is ignored.
        if (event !is OnNotificationClicked) return
        viewModelScope.launch {
            pushNotificationsDataStore.updateTopic(
                event.notificationItem.name,
                event.notificationItem.selected
            )
            state.updateChosenOption(event.notificationItem)
        }
        // This call does not wait for the coroutine above, so the settings page may open before
        // the topic and state are updated.
        gotoNotificationChannelSettings(event.notificationItem.name)
    }
    private fun gotoNotificationChannelSettings(name: String){
        val channelId = pushwooshChannelIdByName(name)
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
        // The flag is required because this is the application context, not an Activity, and
        // starting an activity from it without the flag fails.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra(
            Settings.EXTRA_APP_PACKAGE,
            context.packageName
        )
        intent.putExtra(
            Settings.EXTRA_CHANNEL_ID,
            channelId
        )
        context.startActivity(intent)

    }
}
