package bootstrap;

import android.app.Application;

/**
 * Last step of HandsetApp's start. The handset build has nothing more to start here: the app
 * component, the client SDK hooks and push are set up by the steps before it.
 */
public final class AppBootstrap {
    private AppBootstrap() {
    }

    public static void init(Application application) {
    }
}
