package com.google.android.exoplayer2.ext.ima;

import android.net.Uri;

/**
 * Stand-in for the ExoPlayer IMA extension's server-side ad insertion URI builder (the IMA
 * extension and SDK are not served). It writes the asset key and the stream format into an
 * "ssai://" URI; no ad server is asked.
 */
public final class ImaServerSideAdInsertionUriBuilder {

    private String assetKey;
    private int format;

    public ImaServerSideAdInsertionUriBuilder setAssetKey(String assetKey) {
        this.assetKey = assetKey;
        return this;
    }

    public ImaServerSideAdInsertionUriBuilder setFormat(int format) {
        this.format = format;
        return this;
    }

    public Uri build() {
        return new Uri.Builder().scheme("ssai").authority("dai")
                .appendQueryParameter("assetKey", assetKey)
                .appendQueryParameter("format", String.valueOf(format))
                .build();
    }
}
