// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// the SDK keeps the application context here once it is initialised. Nothing in this build
// initialises it, so it holds none and renrirex's ad slots load without header bidding.
package org.prebid.mobile.rendering.sdk;

import android.content.Context;

public final class PrebidContextHolder {
    private static Context context;

    private PrebidContextHolder() {
    }

    public static Context getContext() {
        return context;
    }
}
