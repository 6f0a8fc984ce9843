package com.google.android.gms.cast.framework;

import android.content.Context;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Stand-in for the Cast framework's Cast session (see {@link CastContext}): a session on the
 * stand-in receiver, whose media client plays what the app loads.
 */
public class CastSession extends Session {
    private final RemoteMediaClient remoteMediaClient = new RemoteMediaClient();

    CastSession(Context context, String sessionId) {
        super(context, "cast", sessionId);
    }

    public RemoteMediaClient getRemoteMediaClient() {
        return isConnected() ? remoteMediaClient : null;
    }

    @Override
    protected void end(boolean stopCasting) {
        remoteMediaClient.stop();
        super.end(stopCasting);
    }
}
