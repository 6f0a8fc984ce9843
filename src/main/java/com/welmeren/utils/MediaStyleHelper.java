/*
 * Builds a media-style notification from the session's current metadata, with a single play/pause
 * action and a stop request sent when the notification is dismissed.
 */
package com.welmeren.utils;

import android.content.Context;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.session.MediaButtonReceiver;

import uk.selrivik.app.R;

public class MediaStyleHelper {

    public static NotificationCompat.Builder buildMediaNotification(Context context, String channelId, boolean isPlaying, MediaSessionCompat mediaSession) {
        MediaControllerCompat controller = mediaSession.getController();
        // Title, text and subtext come from the controller's current metadata description, so the
        // notification shows whatever was last set on the session.
        MediaDescriptionCompat description = controller.getMetadata().getDescription();

        // Only one action is added, so index 0 in setShowActionsInCompactView is the play/pause
        // button; isPlaying picks the pause icon and label while playing, and both the action and
        // the delete intent go through MediaButtonReceiver as ACTION_PLAY_PAUSE and ACTION_STOP.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle())
                .setSubText(description.getDescription())
                .setOnlyAlertOnce(true)
                .setContentIntent(controller.getSessionActivity())
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(0)
                        .setMediaSession(mediaSession.getSessionToken()))
                .addAction(new NotificationCompat.Action(
                        isPlaying ? R.drawable.ic_pause_white : R.drawable.ic_play_white,
                        context.getString(isPlaying ? R.string.pause : R.string.play),
                        MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_PLAY_PAUSE)))
                .setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_STOP))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                ;
        // Returns the builder rather than a Notification, so the caller can add to it before
        // building.
        return builder;
    }
}
