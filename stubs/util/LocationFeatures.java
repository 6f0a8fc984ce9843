// Stand-in for the Serendipity SDK's location module switch (absent, not served): on when the app
// may read the location.
package util;

import android.content.Context;

public final class LocationFeatures {
    public static boolean isEnabled(Context context) {
        return LocationPermissions.hasPermission(context);
    }
}
