// Stand-in for the Serendipity SDK's store locks and geofence event log (absent, not served). The
// action store has one lock under the names its callers use.
package storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.norrilor.serendipity.internal.storage.model.GeofenceEvent;

import java.util.List;

public final class DatabaseLocks {
    public static final Object ACTION_LOCK = new Object();
    public static final Object actionLock = ACTION_LOCK;
    public static final Object LOCK = ACTION_LOCK;
    public static final Object POI_LOCK = new Object();
    public static final Object peripheralLock = new Object();

    private DatabaseLocks() {
    }

    /** Adds the events to the geofence events waiting for upload. */
    public static void saveGeofenceEvents(Context context, List<GeofenceEvent> events) {
        CovaticPreferences preferences = new CovaticPreferences(context);
        synchronized (POI_LOCK) {
            preferences.append("GEOFENCE_EVENTS", new Gson().toJsonTree(events).getAsJsonArray());
        }
    }
}
