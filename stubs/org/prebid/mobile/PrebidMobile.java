// Stand-in for the Prebid Mobile SDK's entry point (ad services are not rebuilt; no Prebid Server is
// reached): initialising keeps the application context, with which the ad slots ask for bids (the
// stand-in's demand fetch ends with none), and reports that no Prebid Server answered its status check.
package org.prebid.mobile;

import android.content.Context;

import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;
import org.prebid.mobile.rendering.sdk.PrebidContextHolder;

public final class PrebidMobile {
    private PrebidMobile() {
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        PrebidContextHolder.setContext(context.getApplicationContext());
        if (listener != null) {
            listener.onInitializationComplete(InitializationStatus.SERVER_STATUS_WARNING);
        }
    }
}
