// Stand-in for the Google Mobile Ads SDK (not served by the registry here): no ad server is
// reached; only the members the welmeren app calls, and every ad request ends without a fill.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The code the SDK reports when the ad server has no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
