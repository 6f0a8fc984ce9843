// Stand-in for the Outbrain SDK's entry point (com.outbrain.OBSDK, not served; ad services are not
// rebuilt): register keeps the app's installation (partner) key; there is no recommendation server.
package com.fentario.OBSDK;

import android.content.Context;

public final class Outbrain {
    private static volatile String partnerKey;

    private Outbrain() {
    }

    public static void register(Context context, String appKey) {
        partnerKey = appKey;
    }

    /** The key of the last registration, or null before one. */
    public static String getPartnerKey() {
        return partnerKey;
    }
}
