// Stand-in for the Google Mobile Ads SDK (not served by the registry here): no ad server is
// reached; only the members the welmeren app calls, and every ad request ends without a fill.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
