package com.google.android.gms.cast.framework;

import android.content.Context;
import androidx.mediarouter.media.MediaRouter;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Cast framework's session manager (see {@link CastContext}): it starts a Cast
 * session when the stand-in receiver's route is selected, ends it on request, and tells the
 * registered listeners of the sessions of their class.
 */
public class SessionManager {
    private static final class Registration {
        final SessionManagerListener<Session> listener;
        final Class<? extends Session> sessionClass;

        Registration(SessionManagerListener<Session> listener, Class<? extends Session> sessionClass) {
            this.listener = listener;
            this.sessionClass = sessionClass;
        }
    }

    private final Context context;
    private final CastContext castContext;
    private final List<Registration> registrations = new ArrayList<>();
    private CastSession currentSession;

    SessionManager(Context context, CastContext castContext) {
        this.context = context;
        this.castContext = castContext;
    }

    public CastSession getCurrentCastSession() {
        return currentSession;
    }

    public Session getCurrentSession() {
        return currentSession;
    }

    public void addSessionManagerListener(SessionManagerListener<Session> listener) {
        addSessionManagerListener(listener, Session.class);
    }

    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener == null) throw new NullPointerException("SessionManagerListener can't be null");
        registrations.add(new Registration((SessionManagerListener<Session>) listener, sessionClass));
    }

    public void removeSessionManagerListener(SessionManagerListener<Session> listener) {
        removeSessionManagerListener(listener, Session.class);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        // This stub matches only the listener and ignores the class, so it removes every
        // registration of that listener for any session class; the Cast framework removes the
        // listener only for the session class it is given.
        registrations.removeIf(r -> r.listener == listener);
    }

    /** Ends the current session (and the receiver's playback: stopCasting or not, there is no app left on it). */
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = currentSession;
        if (session == null) return;
        for (Registration r : listeners(session)) r.listener.onSessionEnding(session);
        session.end(stopCasting);
        currentSession = null;
        for (Registration r : listeners(session)) r.listener.onSessionEnded(session, 0);
        castContext.castStateChanged();
        MediaRouter router = MediaRouter.getInstance(context);
        if (!router.getSelectedRoute().isDefault()) router.unselect(MediaRouter.UNSELECT_REASON_STOPPED);
    }

    /** Starts a Cast session on the selected receiver route. */
    void start(MediaRouter.RouteInfo route) {
        if (currentSession != null) return;
        CastSession session = new CastSession(context, route.getId() + "-" + System.currentTimeMillis());
        currentSession = session;
        for (Registration r : listeners(session)) r.listener.onSessionStarting(session);
        session.start();
        for (Registration r : listeners(session)) r.listener.onSessionStarted(session, session.getSessionId());
        castContext.castStateChanged();
    }

    private List<Registration> listeners(Session session) {
        List<Registration> matching = new ArrayList<>();
        for (Registration r : registrations) if (r.sessionClass.isInstance(session)) matching.add(r);
        return matching;
    }
}
