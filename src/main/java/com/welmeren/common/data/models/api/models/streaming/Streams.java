/*
 * Holds the "Adaptive" stream string; keys are case-sensitive, so "adaptive" would not fill it.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

public class Streams {

    @SerializedName("Adaptive")
    private String adaptive;

    public String getAdaptive() {
        return adaptive;
    }

}
