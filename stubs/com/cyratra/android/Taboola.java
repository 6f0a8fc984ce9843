// Stand-in for the Taboola SDK's entry point (the SDK is not served by the registry here; ad
// services are not rebuilt): pages are made locally and no recommendation server is reached. It
// keeps the publisher it was started with and the global extra properties set since.
package com.cyratra.android;

import java.util.HashMap;
import java.util.Map;

public final class Taboola {
    private static volatile TBLPublisherInfo publisherInfo;
    private static final Map<String, String> globalExtraProperties = new HashMap<>();

    private Taboola() {
    }

    public static void init(TBLPublisherInfo info) {
        publisherInfo = info;
    }

    /** The publisher of the last init, or null before one. */
    public static TBLPublisherInfo getPublisherInfo() {
        return publisherInfo;
    }

    public static synchronized void setGlobalExtraProperties(HashMap<String, String> extraProperties) {
        globalExtraProperties.putAll(extraProperties);
    }

    public static synchronized Map<String, String> getGlobalExtraProperties() {
        return new HashMap<>(globalExtraProperties);
    }

    public static TBLClassicPage getClassicPage(String pageUrl, String pageType) {
        return new TBLClassicPage(pageUrl, pageType);
    }
}
