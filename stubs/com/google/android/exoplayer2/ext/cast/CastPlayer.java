package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Stand-in for the ExoPlayer Cast extension's player (the extension is not served): only what the
 * app calls, handed on to the served Cast framework. It follows the session manager's Cast
 * sessions and loads an item on the receiver of the current one.
 */
public class CastPlayer {

    private final CastContext castContext;
    private final MediaItemConverter mediaItemConverter;
    private final SessionListener sessionListener = new SessionListener();
    private SessionAvailabilityListener sessionAvailabilityListener;

    public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter) {
        this.castContext = castContext;
        this.mediaItemConverter = mediaItemConverter;
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
    }

    /**
     * The two seek increments are ignored in this stub, unlike the ExoPlayer Cast extension, where
     * they set the player's seek-back and seek-forward steps.
     */
    public CastPlayer(CastContext castContext, MediaItemConverter mediaItemConverter,
                      long seekBackIncrementMs, long seekForwardIncrementMs) {
        this(castContext, mediaItemConverter);
    }

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {
        sessionAvailabilityListener = listener;
    }

    public boolean isCastSessionAvailable() {
        return remoteMediaClient() != null;
    }

    /** Loads the item on the receiver, playing; without a Cast session nothing is sent. */
    public void setMediaItem(MediaItem mediaItem) {
        RemoteMediaClient client = remoteMediaClient();
        if (client != null) {
            client.load(new MediaLoadRequestData.Builder()
                    .setMediaInfo(mediaItemConverter.toMediaQueueItem(mediaItem).getMedia())
                    .setAutoplay(true)
                    .build());
        }
    }

    /** Stops following the Cast sessions. */
    public void release() {
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
    }

    private RemoteMediaClient remoteMediaClient() {
        CastSession session = castContext.getSessionManager().getCurrentCastSession();
        return session == null ? null : session.getRemoteMediaClient();
    }

    private final class SessionListener implements SessionManagerListener<CastSession> {
        private void available(boolean available) {
            if (sessionAvailabilityListener == null) {
                return;
            }
            if (available) {
                sessionAvailabilityListener.onCastSessionAvailable();
            } else {
                sessionAvailabilityListener.onCastSessionUnavailable();
            }
        }

        @Override public void onSessionStarted(CastSession session, String sessionId) { available(true); }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { available(true); }
        @Override public void onSessionEnded(CastSession session, int error) { available(false); }
        @Override public void onSessionSuspended(CastSession session, int reason) { available(false); }
        @Override public void onSessionStarting(CastSession session) { }
        @Override public void onSessionStartFailed(CastSession session, int error) { }
        @Override public void onSessionEnding(CastSession session) { }
        @Override public void onSessionResuming(CastSession session, String sessionId) { }
        @Override public void onSessionResumeFailed(CastSession session, int error) { }
    }
}
