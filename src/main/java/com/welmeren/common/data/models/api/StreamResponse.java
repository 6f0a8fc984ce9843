/*
 * Every field is private with a getter and no setter, so values come only from parsing. Nested
 * objects such as Drm, Tokenization and Ads stay null when their keys are absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.streaming.Ads;
import com.welmeren.common.data.models.api.models.streaming.Drm;
import com.welmeren.common.data.models.api.models.streaming.Tokenization;

/**
 * The stream API's answer for one item: the stream (plain, DRM or tokenized), its ads, ident,
 * thumbnail previews, heart-beat settings and resize mode. A missing "error" reads as "".
 */
public class StreamResponse {

    /**
     * error and stream start as empty strings, so a missing key can be tested for emptiness
     * without a null check. Under Gson, however, an explicit JSON null still sets the field to
     * null.
     */
    @SerializedName("error")
    private String error = "";
    @SerializedName("stream")
    private String stream = "";
    /**
     * content_id, ident and resize_mode have no default and read null when absent.
     */
    @SerializedName("content_id")
    private String contentId;
    @SerializedName("ident")
    private String ident;
    @SerializedName("ads")
    private Ads ads;
    @SerializedName("drm")
    private Drm drm;
    @SerializedName("tokenization")
    private Tokenization tokenization;
    @SerializedName("thumbnail_previews")
    private ThumbnailPreviews thumbnailPreviews;
    @SerializedName("heartbeat_settings")
    private HeartBeatSettings heartBeatSettings;
    @SerializedName("resize_mode")
    private String resizeMode;

    public String getError() {
        return error;
    }

    public String getStream() {
        return stream;
    }

    public String getContentId() {
        return contentId;
    }

    public String getIdent() {
        return ident;
    }

    public Ads getAds() {
        return ads;
    }

    public Drm getDrm() {
        return drm;
    }

    public Tokenization getTokenization() {
        return tokenization;
    }

    public ThumbnailPreviews getThumbnailPreviews() {
        return thumbnailPreviews;
    }

    public HeartBeatSettings getHeartBeatSettings() {
        return heartBeatSettings;
    }

    public String getResizeMode() {
        return resizeMode;
    }
}
