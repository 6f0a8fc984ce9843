// Stand-in for the Serendipity SDK's geofence updater (absent, not served): it notes where the
// geofences were last placed (what the location receiver measures from); placing geofences around
// the points of interest needs Play services' geofencing on a device and the audience service's
// points, neither of which is here.
package location;

import android.content.Context;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import storage.CovaticPreferences;

public class GeofenceUpdater {
    public static void update(Context context, LatLng location, CovaticPreferences preferences) {
        preferences.preferences.edit()
                .putString("GEOFENCE_LAST_UPDATE_LAT", String.valueOf(location.getLatitude()))
                .putString("GEOFENCE_LAST_UPDATE_LNG", String.valueOf(location.getLongitude()))
                .apply();
    }
}
