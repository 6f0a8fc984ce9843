/*
 * Builds the ongoing notification for one live update: title, text and label from the update, a
 * round white logo as the large icon, a tap action that opens the update's link or the app, and a
 * delete action that tells LiveUpdateDismissedReceiver. LiveUpdateNotifierImpl calls invoke with
 * the id it posts under. Both pending intents are keyed to that id, so posting the same update
 * again replaces them instead of adding new ones.
 */
package com.renrirex.notification.liveupdates

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.renrirex.domain.liveupdates.LiveUpdate
import com.renrirex.resources.R
import javax.inject.Inject

class CreateLiveUpdateNotificationUseCase @Inject constructor() {

    fun invoke(
        context: Context,
        liveUpdate: LiveUpdate,
        notificationId: Int,
        now: Long,
        storyStartedAt: Long,
    ): Notification {
        val contentIntent = contentIntent(context, liveUpdate, notificationId)
        // Milliseconds until the system removes the notification: the update's expiry, or one hour
        // from now when none is given. With now 1_000 and expiresAt 61_000 it is 60_000.
        // LiveUpdateNotifierImpl ends already expired updates before calling here.
        val timeoutAfter = (liveUpdate.expiresAt ?: (now + DEFAULT_TIMEOUT_MS)) - now

        // The channel id must match the one LiveUpdateNotifierImpl.createChannel registers. The
        // shown time is the story's start rather than this update's, and alerting only once lets
        // repeated posts under the same id refresh silently.
        val builder = Notification.Builder(
            context,
            context.getString(com.renrirex.notification.R.string.gb_news_live_updates_channel_id)
        )
            .setSmallIcon(R.drawable.gbn_logo_notification)
            .setLargeIcon(logoIcon(context))
            .setColor(ContextCompat.getColor(context, R.color.primaryRed))
            .setSubText(liveUpdate.label)
            .setContentTitle(liveUpdate.title)
            .setContentText(liveUpdate.text)
            .setStyle(Notification.BigTextStyle().bigText(liveUpdate.text))
            .setWhen(storyStartedAt)
            .setShowWhen(true)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setTimeoutAfter(timeoutAfter)
            .setContentIntent(contentIntent)
            .setDeleteIntent(dismissedIntent(context, liveUpdate, notificationId))
            .addExtras(Bundle().apply { putBoolean(EXTRA_REQUEST_PROMOTED_ONGOING, true) })

        // setShortCriticalText exists only from the Baklava API level (36), which the platform
        // this builds against (35) does not declare, so it is looked up at run time. Older
        // versions show just the subtext label.
        if (Build.VERSION.SDK_INT >= BAKLAVA) {
            Notification.Builder::class.java
                .getMethod("setShortCriticalText", String::class.java)
                .invoke(builder, liveUpdate.label)
        }

        return builder.build()
    }

    private fun contentIntent(
        context: Context,
        liveUpdate: LiveUpdate,
        notificationId: Int,
    ): PendingIntent {
        // With no link the app is launched. selrivik links are pinned to this package so no other
        // app can resolve them.
        val uri = liveUpdate.link?.let(Uri::parse)
        val intent = if (uri != null) {
            Intent(Intent.ACTION_VIEW, uri).apply {
                if (uri.scheme == APP_SCHEME) setPackage(context.packageName)
            }
        } else {
            // Falls back to an empty intent when the package has no launch activity.
            context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent()
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        // The request code is the notification id, so each live update has its own pending intent
        // and a later post replaces its extras through FLAG_UPDATE_CURRENT.
        return PendingIntent.getActivity(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun dismissedIntent(
        context: Context,
        liveUpdate: LiveUpdate,
        notificationId: Int,
    ): PendingIntent {
        val intent = Intent(context, LiveUpdateDismissedReceiver::class.java)
            .putExtra(LiveUpdateDismissedReceiver.LIVE_UPDATE_ID_EXTRA, liveUpdate.id)
        // This shares its request code with the content intent without colliding, because activity
        // and broadcast pending intents are kept apart by type.
        return PendingIntent.getBroadcast(
            context,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun logoIcon(context: Context): Icon? {
        // No large icon is set when the logo drawable cannot be loaded.
        val logo = ContextCompat.getDrawable(context, R.drawable.gbn_logo_default) ?: return null
        val bitmap = Bitmap.createBitmap(
            LARGE_ICON_SIZE_PX,
            LARGE_ICON_SIZE_PX,
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        val center = LARGE_ICON_SIZE_PX / 2f
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        canvas.drawCircle(center, center, center, background)

        val logoWidth = (LARGE_ICON_SIZE_PX * LOGO_WIDTH_FRACTION).toInt()
        // Height keeps the logo's aspect ratio, multiplying before dividing to limit integer
        // truncation. A 200 by 100 logo gives width 134 (192 × 0.7), height 67, left 29 and top
        // 62, centred on the white circle.
        val logoHeight = logoWidth * logo.intrinsicHeight / logo.intrinsicWidth
        val left = (LARGE_ICON_SIZE_PX - logoWidth) / 2
        val top = (LARGE_ICON_SIZE_PX - logoHeight) / 2
        logo.setBounds(left, top, left + logoWidth, top + logoHeight)
        logo.draw(canvas)

        return Icon.createWithBitmap(bitmap)
    }

    private companion object {
        const val APP_SCHEME = "selrivik"
        const val BAKLAVA = 36
        const val DEFAULT_TIMEOUT_MS = 60 * 60 * 1000L
        const val LARGE_ICON_SIZE_PX = 192
        const val LOGO_WIDTH_FRACTION = 0.7f
        const val EXTRA_REQUEST_PROMOTED_ONGOING = "android.requestPromotedOngoing"
    }
}
