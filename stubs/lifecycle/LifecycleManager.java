// Stand-in for the Serendipity SDK's lifecycle manager (absent, not served): it notes when the
// SDK's state was last brought up to date.
package lifecycle;

import android.content.Context;

import storage.CovaticPreferences;

public class LifecycleManager {
    public void update(Context context) {
        new CovaticPreferences(context).preferences.edit()
                .putLong("LIFECYCLE_UPDATED", System.currentTimeMillis()).apply();
    }
}
