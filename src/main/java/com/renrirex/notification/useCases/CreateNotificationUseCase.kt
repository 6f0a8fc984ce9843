/*
 * Builds, without posting, a notification about the named show that, when tapped, opens the live
 * deep link in a fresh task and dismisses itself. Its channel id comes from a string resource, so
 * a channel with that id must exist before the notification is posted.
 */
package com.renrirex.notification.useCases

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.renrirex.resources.R
import javax.inject.Inject

class CreateNotificationUseCase @Inject constructor() {
    operator fun invoke(context: Context, showsName: String): Notification {
        val intent = Intent().apply {
            data = Uri.parse(LIVE_DEEPLINK_PREFIX)
            // CLEAR_TASK only takes effect together with NEW_TASK, and together they replace any
            // existing task with the deep-linked screen.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE,
        )

        return NotificationCompat.Builder(
            context,
            context.getString(com.renrirex.notification.R.string.gb_news_notification_channel_id),
        )
            .setSmallIcon(R.drawable.gbn_logo_default)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(context.getString(R.string.notification_content, showsName))
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .build()
    }

    companion object {
        const val LIVE_DEEPLINK_PREFIX = "selrivik://live"
    }
}
