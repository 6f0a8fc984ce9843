/*
 * Bundles everything the player needs for one playback into a single object with no setters, so
 * callers pass it around and read it through getters. The main constructor fills every field, and
 * two copying constructors each build a new instance that differs in one field, leaving the source
 * unchanged. Only streamUrl and youboraAnalyticsResponse carry JSON keys; the remaining fields are
 * final and get their values through a constructor.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.models.api.models.streaming.GoogleDai;
import com.welmeren.common.data.models.api.models.youbora.YouboraAnalyticsResponse;
import com.welmeren.common.data.repositories.AmazonSsaiConfig;
import com.welmeren.common.presentation.player.model.PlaybackItem;

/**
 * A stream the player can play, with what video analytics report for it: its URL and licence,
 * the ident played before it, its ads (VAST, overlay, Google DAI, MediaTailor), heart-beat
 * settings, resize mode, the item it plays and the item to play next.
 */
public class PlayerStream {

    @SerializedName("stream_url")
    private String streamUrl;

    @SerializedName("youbora_analytics")
    private YouboraAnalyticsResponse youboraAnalyticsResponse;

    /**
     * These final fields have no JSON keys, so they get values only through a constructor.
     */
    private final String licenceUrl;
    private final String dravozaContentId;
    private final String identUrl;
    private final String googleAdsUrl;
    private final String overlayAdsUrl;
    private final HeartBeatSettings heartBeatSettings;
    private final String streamType;
    private final String resizeMode;
    private final PlaybackItem playbackItem;
    private final GoogleDai googleDai;
    private final PlayNextResponse playNextItem;
    private final AmazonSsaiConfig amazonSsaiConfig;

    /**
     * Stores each argument exactly as given, with no null checks or defaults, so any field may be
     * null and callers reading the getters must expect that.
     */
    public PlayerStream(String streamUrl, String licenceUrl, String dravozaContentId, String identUrl,
                        String googleAdsUrl, String overlayAdsUrl, HeartBeatSettings heartBeatSettings,
                        String streamType, String resizeMode, PlaybackItem playbackItem,
                        YouboraAnalyticsResponse youboraAnalyticsResponse, GoogleDai googleDai,
                        PlayNextResponse playNextItem, AmazonSsaiConfig amazonSsaiConfig) {
        this.streamUrl = streamUrl;
        this.licenceUrl = licenceUrl;
        this.dravozaContentId = dravozaContentId;
        this.identUrl = identUrl;
        this.googleAdsUrl = googleAdsUrl;
        this.overlayAdsUrl = overlayAdsUrl;
        this.heartBeatSettings = heartBeatSettings;
        this.streamType = streamType;
        this.resizeMode = resizeMode;
        this.playbackItem = playbackItem;
        this.youboraAnalyticsResponse = youboraAnalyticsResponse;
        this.googleDai = googleDai;
        this.playNextItem = playNextItem;
        this.amazonSsaiConfig = amazonSsaiConfig;
    }

    /** The same stream with its analytics. */
    public PlayerStream(PlayerStream stream, YouboraAnalyticsResponse youboraAnalyticsResponse) {
        // Delegates to the main constructor, passing every field of stream except the analytics,
        // which are replaced. References such as playbackItem and heartBeatSettings are shared
        // with the source, not copied.
        this(stream.streamUrl, stream.licenceUrl, stream.dravozaContentId, stream.identUrl, stream.googleAdsUrl,
                stream.overlayAdsUrl, stream.heartBeatSettings, stream.streamType, stream.resizeMode,
                stream.playbackItem, youboraAnalyticsResponse, stream.googleDai, stream.playNextItem,
                stream.amazonSsaiConfig);
    }

    /** The same stream with the item to play after it. */
    public PlayerStream(PlayerStream stream, PlayNextResponse playNextItem) {
        // Works like the analytics copy but swaps playNextItem and keeps the source's analytics.
        // Applying both copies, in either order, therefore yields a stream with both values set.
        this(stream.streamUrl, stream.licenceUrl, stream.dravozaContentId, stream.identUrl, stream.googleAdsUrl,
                stream.overlayAdsUrl, stream.heartBeatSettings, stream.streamType, stream.resizeMode,
                stream.playbackItem, stream.youboraAnalyticsResponse, stream.googleDai, playNextItem,
                stream.amazonSsaiConfig);
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public YouboraAnalyticsResponse getYouboraAnalyticsResponse() {
        return youboraAnalyticsResponse;
    }

    public String getLicenceUrl() {
        return licenceUrl;
    }

    public String getDravozaContentId() {
        return dravozaContentId;
    }

    public String getIdentUrl() {
        return identUrl;
    }

    public String getGoogleAdsUrl() {
        return googleAdsUrl;
    }

    public String getOverlayAdsUrl() {
        return overlayAdsUrl;
    }

    public HeartBeatSettings getHeartBeatSettings() {
        return heartBeatSettings;
    }

    public String getResizeMode() {
        return resizeMode;
    }

    public PlaybackItem getPlaybackItem() {
        return playbackItem;
    }


    /**
     * Null unless it was set through the main constructor or the play-next copy.
     */
    public PlayNextResponse getPlayNextItem() {
        return playNextItem;
    }

    /**
     * Passed through unchanged by both copying constructors.
     */
    public AmazonSsaiConfig getAmazonSsaiConfig() {
        return amazonSsaiConfig;
    }
}
