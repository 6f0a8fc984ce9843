// Stand-in for the Serendipity SDK's point-of-interest update policy (absent, not served): update
// at most once a day.
package policy;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import storage.CovaticPreferences;

public class PoiUpdatePolicy {
    public static boolean shouldUpdate(Context context, CovaticPreferences preferences) {
        long last = preferences.preferences.getLong("POI_LAST_UPDATE_TIME", 0L);
        return System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(1);
    }
}
