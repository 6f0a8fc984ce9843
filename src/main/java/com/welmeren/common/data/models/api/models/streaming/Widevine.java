package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

/**
 * A Widevine-protected stream and the URL its licence is acquired from.
 */
public class Widevine {

    @SerializedName("license_acquisition_url")
    private String licenseAcquisitionUrl;
    @SerializedName("stream")
    private String stream;

    public String getLicenseAcquisitionUrl() {
        return licenseAcquisitionUrl;
    }

    public String getStream() {
        return stream;
    }
}
