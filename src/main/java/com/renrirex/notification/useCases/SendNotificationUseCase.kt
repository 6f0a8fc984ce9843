/*
 * Posts the show notification. It first registers the channel, then passes the notification built
 * by CreateNotificationUseCase to the injected NotificationManagerCompat. On Android 8 and later,
 * a notification posted to a channel that does not exist is not shown, so the channel must be
 * created first.
 */
package com.renrirex.notification.useCases

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.renrirex.notification.R
import javax.inject.Inject

class SendNotificationUseCase @Inject constructor(
    private val createNotificationUseCase: CreateNotificationUseCase,
    private val notificationManager: NotificationManagerCompat
) {
    operator fun invoke(context: Context, showId: Long, showsName: String) {
        val channel = NotificationChannel(
            /* id = */ context.getString(R.string.gb_news_notification_channel_id),
            /* name = */ context.getString(R.string.gb_news_notification_channel),
            /* importance = */ NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)
        // The notification id is the hash of the show id, so a second call for the same show
        // replaces its earlier notification.
        notificationManager.notify(
            showId.hashCode(),
            createNotificationUseCase(context, showsName)
        )
    }
}
