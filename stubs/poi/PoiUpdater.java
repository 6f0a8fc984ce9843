// Stand-in for the Serendipity SDK's point-of-interest updater (absent, not served): it notes where
// the points were last updated (what the location receiver measures from); the points themselves
// come from the audience service, which is not rebuilt, so none are fetched.
package poi;

import android.content.Context;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import storage.CovaticPreferences;

public class PoiUpdater {
    public static void updatePoi(Context context, LatLng location, CovaticPreferences preferences) {
        preferences.preferences.edit()
                .putString("POI_LAST_UPDATE_LAT", String.valueOf(location.getLatitude()))
                .putString("POI_LAST_UPDATE_LNG", String.valueOf(location.getLongitude()))
                .putLong("POI_LAST_UPDATE_TIME", System.currentTimeMillis())
                .apply();
    }
}
