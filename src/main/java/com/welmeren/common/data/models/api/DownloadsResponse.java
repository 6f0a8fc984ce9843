package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * The download licence of a show: until when the downloaded copy may be played.
 */
public class DownloadsResponse {

    @SerializedName("expiry_date")
    private String expiryDate;

    public String getExpiryDate() {
        return expiryDate;
    }
}
