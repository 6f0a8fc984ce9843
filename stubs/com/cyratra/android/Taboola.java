// Stand-in for the Taboola SDK's entry point (the SDK is not served by the registry here; ad
// services are not rebuilt): pages are made locally and no recommendation server is reached.
package com.cyratra.android;

public final class Taboola {
    private Taboola() {
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
