package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's ad UI element names (the IMA SDK is not served): the overlays an ads
 * loader may draw over an ad.
 */
public enum UiElement {
    AD_ATTRIBUTION,
    COUNTDOWN
}
