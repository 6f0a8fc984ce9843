package com.welmeren.common.data.models.api.models.streaming;

import com.google.gson.annotations.SerializedName;

/**
 * A Google DAI live stream: the asset key the SSAI URI is built from.
 */
public class GoogleDai {

    @SerializedName("asset_key")
    private String assetKey;

    public String getAssetKey() {
        return assetKey;
    }
}
