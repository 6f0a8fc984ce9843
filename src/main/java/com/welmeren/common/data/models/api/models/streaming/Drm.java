/*
 * Groups a stream's PlayReady and Widevine settings, which Gson reads from "playready" and
 * "widevine"; either may be null.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

public class Drm {

    @SerializedName("playready")
    private Playready playready;
    @SerializedName("widevine")
    private Widevine widevine;

    public Playready getPlayready() {
        return playready;
    }

    public Widevine getWidevine() {
        return widevine;
    }

}
