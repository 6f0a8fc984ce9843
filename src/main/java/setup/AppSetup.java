package setup;

import android.app.Application;

import com.welmeren.clientspecific.onesignal.OneSignalWrapper;

/**
 * The handset app's push set-up, run by HandsetApp once the common start is done.
 */
public final class AppSetup {
    private AppSetup() {
    }

    public static void init(Application application) {
        OneSignalWrapper.initialize(application);
    }
}
