// Stand-in for the Serendipity audience SDK's device context (absent, not served): no activity
// recognition runs here, so the device is never seen driving.
package admeta;

import android.content.Context;

import storage.CovaticPreferences;

public class DeviceContextInfo {
    public final Context context;
    public final CovaticPreferences prefs;

    public DeviceContextInfo(Context context, CovaticPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public static boolean isDriving(Context context) {
        return false;
    }
}
