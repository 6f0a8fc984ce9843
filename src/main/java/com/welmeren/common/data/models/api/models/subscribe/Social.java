/*
 * Holds social link strings read by Gson from the facebook, twitter_link and instagram_link keys.
 * Each getter passes its field through ApiPlatformKt.orEmpty, and there are no setters, so only
 * deserialization fills them.
 */
package com.welmeren.common.data.models.api.models.subscribe;

import com.google.gson.annotations.SerializedName;

import com.welmeren.common.utils.ApiPlatformKt;

public class Social {
    @SerializedName("facebook")
    private String facebook;

    @SerializedName("twitter_link")
    private String twitterLink;

    @SerializedName("instagram_link")
    private String instagramLink;

    public String getFacebook() {
        return ApiPlatformKt.orEmpty(facebook);
    }

    public String getInstagramLink() {
        return ApiPlatformKt.orEmpty(instagramLink);
    }

    public String getTwitterLink() {
        return ApiPlatformKt.orEmpty(twitterLink);
    }
}
