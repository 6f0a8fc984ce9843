package com.google.android.gms.cast.framework;

import android.content.Context;

/**
 * Stand-in for the Cast framework's session base class (see {@link CastContext}): a session's
 * category and id, and whether it is connected.
 */
public abstract class Session {
    private final String category;
    private final String sessionId;
    private boolean connected;

    protected Session(Context context, String category, String sessionId) {
        this.category = category;
        this.sessionId = sessionId;
    }

    public final String getCategory() {
        return category;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return false;
    }

    public boolean isDisconnected() {
        return !connected;
    }

    void start() {
        connected = true;
    }

    protected void end(boolean stopCasting) {
        connected = false;
    }
}
