/*
 * Keeps media, play state and position in fields and calls onStatusUpdated synchronously on each
 * change, with no receiver behind it.
 */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

/**
 * Stand-in for the Cast framework's remote media client (see CastContext): the media the app
 * loads on the stand-in receiver, whether it plays and where, reported to the registered
 * callbacks and listeners as the receiver's status. No device renders it.
 */
public class RemoteMediaClient {
    /** The receiver's status and errors, as the framework reports them. */
    public abstract static class Callback {
        public void onStatusUpdated() {}
        public void onMetadataUpdated() {}
        public void onQueueStatusUpdated() {}
        public void onPreloadStatusUpdated() {}
        public void onSendingRemoteMediaRequest() {}
        public void onAdBreakStatusUpdated() {}
        public void onMediaError(MediaError mediaError) {}
    }

    public interface Listener {
        void onStatusUpdated();
        void onMetadataUpdated();
        void onQueueStatusUpdated();
        void onPreloadStatusUpdated();
        void onSendingRemoteMediaRequest();
        void onAdBreakStatusUpdated();
    }

    /** The result of a media request. */
    public interface MediaChannelResult extends com.google.android.gms.common.api.Result {
        JSONObject getCustomData();
        MediaError getMediaError();
    }

    private final List<Callback> callbacks = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private MediaInfo mediaInfo;
    private boolean playing;
    private long position;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        playing = request.getAutoplay() != null && request.getAutoplay();
        position = request.getCurrentTime();
        return statusUpdated();
    }

    public PendingResult<MediaChannelResult> load(MediaInfo info, boolean autoplay, long playPosition) {
        mediaInfo = info;
        playing = autoplay;
        position = playPosition;
        return statusUpdated();
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        // The options' resume state is ignored, while in the Cast library a seek can also play or
        // pause.
        position = options.getPosition();
        return statusUpdated();
    }

    public PendingResult<MediaChannelResult> togglePlayback() {
        playing = mediaInfo != null && !playing;
        return statusUpdated();
    }

    public PendingResult<MediaChannelResult> play() {
        playing = mediaInfo != null;
        return statusUpdated();
    }

    public PendingResult<MediaChannelResult> pause() {
        playing = false;
        return statusUpdated();
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Stays at the last load or seek value, while the Cast library's estimate advances during
     * playback.
     */
    public long getApproximateStreamPosition() {
        return position;
    }

    public PendingResult<MediaChannelResult> stop() {
        mediaInfo = null;
        playing = false;
        return statusUpdated();
    }

    private PendingResult<MediaChannelResult> statusUpdated() {
        for (Callback callback : new ArrayList<>(callbacks)) callback.onStatusUpdated();
        for (Listener listener : new ArrayList<>(listeners)) listener.onStatusUpdated();
        // Already complete and successful, unlike the Cast library's results, which complete on
        // the receiver's reply.
        return PendingResults.immediatePendingResult(new MediaChannelResult() {
            @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
            @Override public JSONObject getCustomData() { return null; }
            @Override public MediaError getMediaError() { return null; }
        });
    }
}
