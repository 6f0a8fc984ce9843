/*
 * Builds the notification options state from the stored comma-separated topic list, deciding for
 * each topic whether it is enabled. A topic whose notification channel exists is enabled unless
 * that channel's importance is IMPORTANCE_NONE; otherwise the stored per-topic flag decides. The
 * system-wide notifications switch supplies grantedPermissions.
 */
package com.renrirex.screens.notifications.presentation.state.factory

import android.app.NotificationManager.IMPORTANCE_NONE
import androidx.core.app.NotificationManagerCompat
import com.renrirex.domain.datastore.PushNotificationsDataStore
import com.renrirex.notification.utils.pushwooshChannelIdByName
import com.renrirex.screens.notifications.presentation.state.NotificationItem
import com.renrirex.screens.notifications.presentation.state.NotificationsOptionsState
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class NotificationsOptionsStateFactoryImpl @Inject constructor(
    private val pushNotificationsDataStore: PushNotificationsDataStore,
    private val notificationManager: NotificationManagerCompat
): NotificationsOptionsStateFactory {
    /**
     * runBlocking blocks the calling thread until the data store reads finish, and only the first
     * value of each flow is used.
     */
    override fun create(): NotificationsOptionsState = runBlocking {
        val topics = pushNotificationsDataStore.topics.firstOrNull()
        // For example, "news,offers" yields two items, one per topic name, in stored order.
        val notificationsOptions = (topics ?: "")
            .split(",")
            .map {
                val notificationChannel = notificationManager.getNotificationChannel(pushwooshChannelIdByName(it))
                // Without a channel, fall back to the stored topic preference
                val selected = if (notificationChannel != null) {
                    notificationChannel.importance != IMPORTANCE_NONE
                } else {
                    pushNotificationsDataStore.topic(it).firstOrNull() ?: false
                }
                NotificationItem(it, selected)
            }
        NotificationsOptionsState(
            notificationsOptions = notificationsOptions,
            grantedPermissions = notificationManager.areNotificationsEnabled()
        )
    }
}
