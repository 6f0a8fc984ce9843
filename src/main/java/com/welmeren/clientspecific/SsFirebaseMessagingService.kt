/*
 * Handles push messages and token refreshes from Firebase Cloud Messaging. onMessageReceived
 * builds an intent to StartUpActivity carrying any deep link and prepares a notification on the
 * configured channel. It then hands the data payload and the stored token to SerendipityWrapper.
 * The notification is posted only when Serendipity declines the message and the message has a
 * notification part. onNewToken forwards each new token to Serendipity and saves it in the shared
 * preferences that onMessageReceived reads.
 */
package com.welmeren.clientspecific

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.welmeren.common.serendipity.SerendipityWrapper
import com.welmeren.presentation.startup.StartUpActivity
import androidx.core.app.NotificationCompat
import timber.log.Timber
import uk.selrivik.app.R

class SsFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val intent = Intent(this, StartUpActivity::class.java)
        // Lets StartUpActivity tell that it was launched from a notification.
        intent.putExtra("fromNotification", true)

        // Deep link priority is the notification's click action, then the data key deeplink, then
        // the notification link; if all are null, the intent has no data URI.
        val deeplink = (remoteMessage.notification?.clickAction ?: remoteMessage.data["deeplink"]
        ?: remoteMessage.notification?.link?.toString())

        if (deeplink != null) {
            intent.data = Uri.parse(deeplink)
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing StartUpActivity instead of stacking another
        // copy.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.action = Intent.ACTION_VIEW

        // Every notification uses request code 0; on API 23 and up the PendingIntent is immutable,
        // while below that FLAG_UPDATE_CURRENT lets a matching earlier PendingIntent take this
        // intent's extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0, /* Request code */
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager: NotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(R.string.custom_notification_channel_id)

        // The big picture is the launcher icon decoded from resources, not an image from the
        // message.
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(applicationContext, channelId)
                .setContentTitle(remoteMessage.notification?.title)
                .setContentText(remoteMessage.notification?.body)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(BitmapFactory.decodeResource(this.resources, R.mipmap.ic_launcher))
                )
                .setAutoCancel(true)

        // Channels exist from API 26, and there the sound belongs to the channel; recreating a
        // channel with an existing id keeps its old sound, so a sound change won't reach existing
        // installs. Older versions set the sound on each notification instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                channelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.setSound(
                Uri.parse("android.resource://$packageName/${R.raw.notificationsound}"),
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
            )
            notificationManager.createNotificationChannel(channel)
        } else {
            notificationBuilder.setSound(Uri.parse("android.resource://$packageName/${R.raw.notificationsound}"))

        }

        // Same file and key that onNewToken writes; when no token has been saved yet, an empty
        // string is passed to Serendipity.
        val sharedPrefs =
            applicationContext.getSharedPreferences(
                "TRACE_SHARED_PREFS_FILE",
                MODE_PRIVATE
            )
        val token = sharedPrefs?.getString(
            "FIREBASE_CLOUD_MESSAGE_TOKEN_KEY",
            ""
        ) ?: ""

        // Messages Serendipity accepts show no notification. Others show one only when they carry
        // a notification.
        if (SerendipityWrapper.getInstance(application).receiveMessage(
                remoteMessage.data,
                token
            )
        ) {
            Timber.i("onMessageReceived: intended for Serendipity")
        } else if (remoteMessage.notification != null) {
            Timber.i("remote message contains payload")
            // The id is the current time in milliseconds truncated to Int, so successive
            // notifications usually get separate slots instead of replacing one another.
            notificationManager.notify(
                System.currentTimeMillis().toInt(),
                notificationBuilder.build()
            )
        }
    }

    override fun onNewToken(token: String) {
        Timber.d("token: $token")
        // Serendipity receives the token before it is saved for later receiveMessage calls.
        SerendipityWrapper.getInstance(application).updateToken(token)
        val editor =
            applicationContext.getSharedPreferences("TRACE_SHARED_PREFS_FILE", MODE_PRIVATE)
                .edit()
        // apply writes in the background, so a message arriving right away may still read the
        // previous token.
        editor.putString("FIREBASE_CLOUD_MESSAGE_TOKEN_KEY", token).apply()
    }
}
