// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// the SDK keeps the application context here once it is initialised (PrebidMobile.initializeSdk,
// which the app's Prebid gate runs for a consenting, signed-in reader); until then, or once the gate
// clears it, it holds none and renrirex's ad slots load without header bidding.
package org.prebid.mobile.rendering.sdk;

import android.content.Context;

public final class PrebidContextHolder {
    private static Context context;

    private PrebidContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        PrebidContextHolder.context = context;
    }

    public static void clearContext() {
        context = null;
    }
}
