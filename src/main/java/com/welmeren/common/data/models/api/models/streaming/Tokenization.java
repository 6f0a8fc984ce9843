/*
 * Holds a url and a "uvid" value read by Gson from a tokenization payload; missing keys leave
 * nulls.
 */
package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

public class Tokenization {

    @SerializedName("url")
    private String url;
    @SerializedName("uvid")
    private String uvid;

    public String getUrl() {
        return url;
    }

    public String getUvid() {
        return uvid;
    }

}
