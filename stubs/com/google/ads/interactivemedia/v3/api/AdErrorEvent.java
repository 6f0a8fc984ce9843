package com.google.ads.interactivemedia.v3.api;

/** Stand-in for the IMA SDK's ad error event (the IMA SDK is not served): the error an ads loader reports. */
public interface AdErrorEvent {

    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
