// Stand-in for the Taboola SDK's classic page (SDK not served; ad services are not rebuilt): it
// builds the units placed on one page.
package com.cyratra.android;

import android.content.Context;

import com.cyratra.android.listeners.TBLClassicListener;

public final class TBLClassicPage {
    private final String pageUrl;
    private final String pageType;

    TBLClassicPage(String pageUrl, String pageType) {
        this.pageUrl = pageUrl;
        this.pageType = pageType;
    }

    public TBLClassicComposeUnit buildComposeUnit(Context context, String placementName, String mode,
                                                  int placementType, TBLClassicListener listener) {
        return new TBLClassicComposeUnit(placementName, listener);
    }
}
