// Stand-in for the Serendipity SDK's start-up task (absent, not served): after a location or
// geofence event, a set-up SDK brings its state up to date through its lifecycle job.
package tasks;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.service.LifeCycleJobIntentService;
import com.norrilor.serendipity.internal.service.NorrilorJobIntentService;

import storage.CovaticPreferences;

public class StartupTask {
    public static void start(Context context, CovaticPreferences preferences) {
        if (preferences.isInitialised()) {
            NorrilorJobIntentService.enqueueWork(context, LifeCycleJobIntentService.class, 7677,
                    new Intent().putExtra("lifecycle_manager_timestamp", System.currentTimeMillis()));
        }
    }
}
