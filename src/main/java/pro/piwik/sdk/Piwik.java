package pro.piwik.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import pro.piwik.sdk.dispatcher.DispatcherFactory;
import pro.piwik.sdk.tools.BuildInfo;
import pro.piwik.sdk.tools.Checksum;
import pro.piwik.sdk.tools.DeviceHelper;
import pro.piwik.sdk.tools.PropertySource;

import timber.log.Timber;

public class Piwik {
    public static Piwik instance;
    public final Context appContext;
    public final Map<Tracker, SharedPreferences> preferencesByTracker;
    public SharedPreferences defaultPreferences;

    /**
     * Constructs a new Piwik instance.
     *
     * @param context any Android {@link Context}, will be converted to application context
     */
    public Piwik(Context context) {
        // Only the application context is kept, so the singleton never holds an Activity.
        preferencesByTracker = new HashMap<>();
        appContext = context.getApplicationContext();
        defaultPreferences = context.getSharedPreferences("pro.piwik.sdk", Context.MODE_PRIVATE);
    }

    /**
     * Returns the Piwik singleton, creating it on the first call.
     *
     * @param context any Android {@link Context}
     * @return the Piwik singleton
     */
    public static synchronized Piwik getInstance(Context context) {
        if (Piwik.instance == null) {
            synchronized (Piwik.class) {
                if (Piwik.instance == null) {
                    Piwik.instance = new Piwik(context);
                }
            }
        }
        return Piwik.instance;
    }

    public String getPackageName() {
        return getContext().getPackageName();
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * A new DeviceHelper is built on each call. It is not cached.
     */
    public DeviceHelper getDeviceHelper() {
        return new DeviceHelper(appContext, new PropertySource(), new BuildInfo());
    }

    public DispatcherFactory getDispatcherFactory() {
        return new DispatcherFactory();
    }

    public SharedPreferences getDefaultPreferences() {
        return defaultPreferences;
    }

    /**
     * There is one preferences object per tracker, cached by tracker equality. Lookup and insert
     * share a lock, so concurrent first calls get the same entry.
     */
    public SharedPreferences getTrackerPreferences(Tracker tracker) {
        SharedPreferences sharedPref;
        synchronized (preferencesByTracker) {
            if ((sharedPref = preferencesByTracker.get(tracker)) == null) {
                String shardPrefFile;
                try {
                    // The file name comes from Checksum.getMD5Checksum(tracker.getName()). If that throws, the raw
                    // tracker.j() value is used, so the same tracker can map to a different file.
                    shardPrefFile = "pro.piwik.sdk_" + Checksum.getMD5Checksum(tracker.getName());
                } catch (Exception e) {
                    Timber.tag("PIWIK").e(e, null);
                    shardPrefFile = "pro.piwik.sdk_" + tracker.getName();
                }
                sharedPref = getContext().getSharedPreferences(shardPrefFile, Context.MODE_PRIVATE);
                preferencesByTracker.put(tracker, sharedPref);
            }
        }
        return sharedPref;
    }


    /**
     * Creates a new Tracker instance with the given configuration
     *
     * @param config custom configuration
     */
    public synchronized Tracker newTracker(TrackerConfig config) {
        return new Tracker(this, config);
    }
}
