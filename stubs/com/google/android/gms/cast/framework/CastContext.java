package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Cast framework's entry point (play-services-cast-framework's CastContext, which
 * runs in Google Play services' Cast module, absent here; no Cast device either). It reads the
 * app's options provider from the manifest as the framework does, publishes one stand-in
 * receiver as a media route ({@link CastReceiverRouteProvider}), and when that route is selected
 * (the media route chooser the app's cast button shows) its session manager starts a Cast session
 * on it; unselecting the route ends the session. Only the members the apps and the served
 * CastButtonFactory call.
 */
public class CastContext {
    public static final String OPTIONS_PROVIDER_CLASS_NAME_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static CastContext sharedInstance;

    private final CastOptions castOptions;
    private final SessionManager sessionManager;
    private final MediaRouteSelector mergedSelector;
    // held: the media router keeps its per-context routers (and their callbacks) only weakly
    private final MediaRouter router;
    private final List<CastStateListener> castStateListeners = new ArrayList<>();

    private CastContext(Context context, CastOptions castOptions) {
        this.castOptions = castOptions;
        this.sessionManager = new SessionManager(context, this);
        // The stand-in receiver plays what it is sent (remote playback) whatever the receiver
        // application the options name.
        this.mergedSelector = new MediaRouteSelector.Builder()
                .addControlCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK)
                .build();
        router = MediaRouter.getInstance(context);
        router.addProvider(new CastReceiverRouteProvider(context));
        router.addCallback(mergedSelector, new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter mediaRouter, MediaRouter.RouteInfo route) {
                if (route.matchesSelector(mergedSelector)) sessionManager.start(route);
            }

            @Override
            public void onRouteUnselected(MediaRouter mediaRouter, MediaRouter.RouteInfo route) {
                sessionManager.endCurrentSession(true);
            }
        });
    }

    /** The shared instance, made once from the options provider the manifest names. */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            Context app = context.getApplicationContext();
            sharedInstance = new CastContext(app, optionsProvider(app).getCastOptions(app));
        }
        return sharedInstance;
    }

    /** The shared instance if one was made, else null. */
    public static CastContext getSharedInstance() {
        return sharedInstance;
    }

    public static Task<CastContext> getSharedInstance(Context context, Executor executor) {
        return Tasks.forResult(getSharedInstance(context));
    }

    /** The shared instance as the served CastButtonFactory asks for it. */
    public static CastContext zzb(Context context) {
        return getSharedInstance(context);
    }

    private static OptionsProvider optionsProvider(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = info.metaData == null ? null : info.metaData.getString(OPTIONS_PROVIDER_CLASS_NAME_KEY);
            if (name == null) throw new IllegalStateException("The manifest names no " + OPTIONS_PROVIDER_CLASS_NAME_KEY);
            return (OptionsProvider) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Failed to initialize CastContext", e);
        }
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public CastOptions getCastOptions() {
        return castOptions;
    }

    public MediaRouteSelector getMergedSelector() {
        return mergedSelector;
    }

    /** CastState: connected while a session runs, else not connected (the receiver is always there). */
    public int getCastState() {
        CastSession session = sessionManager.getCurrentCastSession();
        return session != null && session.isConnected() ? CastState.CONNECTED : CastState.NOT_CONNECTED;
    }

    /** No session fails here, so a status code is reported as it is. */
    public int getCastReasonCodeForCastStatusCode(int statusCode) {
        return statusCode;
    }

    public void addCastStateListener(CastStateListener listener) {
        castStateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        castStateListeners.remove(listener);
    }

    void castStateChanged() {
        int state = getCastState();
        for (CastStateListener listener : new ArrayList<>(castStateListeners)) listener.onCastStateChanged(state);
    }
}
