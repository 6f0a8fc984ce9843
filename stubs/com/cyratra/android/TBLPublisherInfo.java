// Stand-in for the Taboola SDK's publisher settings (SDK not served; ad services are not rebuilt):
// the publisher name Taboola.init starts with.
package com.cyratra.android;

public final class TBLPublisherInfo {
    private final String publisherName;

    public TBLPublisherInfo(String publisherName) {
        this.publisherName = publisherName;
    }

    public String getPublisherName() {
        return publisherName;
    }
}
