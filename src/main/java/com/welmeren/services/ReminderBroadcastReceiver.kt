package com.welmeren.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import uk.selrivik.app.R

/**
 * Posts the reminder that the live event screen schedules before an event starts: the event's
 * title and description (extras "TITLE" and "CONTENT_TEXT"); tapping it opens the app.
 */
class ReminderBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = context.getString(R.string.reminder_notification_channel_id)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE)
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(intent.getStringExtra("TITLE"))
            .setContentText(intent.getStringExtra("CONTENT_TEXT"))
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // One notification per event: the event id is in the intent's data URI.
        manager.notify(intent.dataString.hashCode(), notification)
    }
}
