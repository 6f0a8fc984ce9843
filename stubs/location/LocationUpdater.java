// Stand-in for the Serendipity SDK's location recorder (absent, not served): the device's location
// updates are kept in the SDK's preferences for upload; the upload to the audience service sends
// nothing (that service is not rebuilt), so they stay.
package location;

import android.content.Context;
import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import storage.CovaticPreferences;

public class LocationUpdater {
    private final CovaticPreferences preferences;

    public LocationUpdater() {
        this(null, null);
    }

    public LocationUpdater(Context context, CovaticPreferences preferences) {
        this.preferences = preferences;
    }

    public static void update(Context context, CovaticPreferences preferences, List<Location> locations) {
        JsonArray records = new JsonArray();
        for (Location location : locations) {
            JsonObject record = new JsonObject();
            record.addProperty("lat", location.getLatitude());
            record.addProperty("lng", location.getLongitude());
            record.addProperty("accuracy", location.getAccuracy());
            record.addProperty("time", location.getTime());
            records.add(record);
        }
        preferences.append("LOCATIONS", records);
    }

    /** Uploads the kept locations: no audience service, so nothing is sent and they stay. */
    public void updateLocations() {
    }
}
