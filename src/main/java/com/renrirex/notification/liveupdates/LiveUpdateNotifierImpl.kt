/*
 * Turns live update events into posted, refreshed or cancelled notifications. handle dispatches on
 * the event. show passes a chain of guards against LiveUpdateStore (expired, ended, dismissed, out
 * of order, notifications off), then builds the notification with
 * CreateLiveUpdateNotificationUseCase, posts it, and records the start time and shown version.
 * Each update's notification id comes from its update id, so later updates replace that
 * notification and end cancels it.
 */
package com.renrirex.notification.liveupdates

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.renrirex.domain.liveupdates.LiveUpdate
import com.renrirex.domain.liveupdates.LiveUpdateNotifier
import com.renrirex.notification.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import timber.log.Timber

class LiveUpdateNotifierImpl @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val liveUpdateStore: LiveUpdateStore,
    private val createLiveUpdateNotificationUseCase: CreateLiveUpdateNotificationUseCase,
) : LiveUpdateNotifier {

    override fun handle(liveUpdate: LiveUpdate) {
        Timber.i(
            "[LiveUpdate] %s id=%s updatedAt=%s",
            liveUpdate.event,
            liveUpdate.id,
            liveUpdate.updatedAt,
        )
        when (liveUpdate.event) {
            LiveUpdate.Event.START -> {
                // Clearing first lets a restarted story show again even if an earlier run with the
                // same id was ended or dismissed.
                liveUpdateStore.clear(liveUpdate.id)
                show(liveUpdate)
            }
            LiveUpdate.Event.UPDATE -> show(liveUpdate)
            LiveUpdate.Event.END -> end(liveUpdate)
        }
    }

    private fun show(liveUpdate: LiveUpdate) {
        val now = System.currentTimeMillis()
        val expiresAt = liveUpdate.expiresAt
        if (expiresAt != null && expiresAt <= now) {
            Timber.i("[LiveUpdate] Expired, ending id=%s", liveUpdate.id)
            end(liveUpdate)
            return
        }
        if (liveUpdateStore.isEnded(liveUpdate.id)) {
            Timber.i("[LiveUpdate] Already ended, ignoring id=%s", liveUpdate.id)
            return
        }
        if (liveUpdateStore.isDismissed(liveUpdate.id)) {
            Timber.i("[LiveUpdate] Dismissed by user, ignoring id=%s", liveUpdate.id)
            return
        }
        // Drops stale or repeated deliveries: after updatedAt 500 is shown, another 500 or a 400
        // is ignored, while 600 is shown.
        if (!liveUpdateStore.isNewerThanShown(liveUpdate.id, liveUpdate.updatedAt)) {
            Timber.i("[LiveUpdate] Out of order, ignoring id=%s", liveUpdate.id)
            return
        }
        // Returns without recording anything, so a later update can still be shown once
        // notifications are enabled.
        if (!notificationManager.areNotificationsEnabled()) return

        createChannel()

        val notificationId = notificationId(liveUpdate)
        // The start time comes from the update, else from the first time this id was shown, else
        // now. It is stored after posting so later updates keep the same timestamp.
        val storyStartedAt = liveUpdate.publishedAt
            ?: liveUpdateStore.startedAt(liveUpdate.id)
            ?: now
        notificationManager.notify(
            notificationId,
            createLiveUpdateNotificationUseCase.invoke(
                context = context,
                liveUpdate = liveUpdate,
                notificationId = notificationId,
                now = now,
                storyStartedAt = storyStartedAt,
            ),
        )
        liveUpdateStore.markStarted(liveUpdate.id, storyStartedAt)
        liveUpdateStore.markShown(liveUpdate.id, liveUpdate.updatedAt)
    }

    private fun end(liveUpdate: LiveUpdate) {
        notificationManager.cancel(notificationId(liveUpdate))
        liveUpdateStore.markEnded(liveUpdate.id)
    }

    private fun createChannel() {
        val channel = NotificationChannel(
            context.getString(R.string.gb_news_live_updates_channel_id),
            context.getString(com.renrirex.resources.R.string.live_updates_channel_name),
            NotificationManager.IMPORTANCE_HIGH,
        ).apply {
            description = context.getString(com.renrirex.resources.R.string.live_updates_channel_description)
        }
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * The same update id always gives the same int, so posts replace one notification and end
     * cancels it.
     */
    private fun notificationId(liveUpdate: LiveUpdate): Int =
        "live_update_${liveUpdate.id}".hashCode()
}
