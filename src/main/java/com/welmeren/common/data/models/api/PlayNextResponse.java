/*
 * Carries what is needed to queue and show the next item: its section, uvid, title, thumbnail,
 * series details and episode position. The fields are private and have only getters, so their
 * values come solely from JSON parsing.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;

/**
 * The item to play after the current one.
 */
public class PlayNextResponse {

    @SerializedName("section_id")
    private String sectionId;
    @SerializedName("uvid")
    private String uvid;
    @SerializedName("title")
    private String title;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("series_title")
    private String seriesTitle;
    @SerializedName("series_image")
    private String seriesImage;
    /**
     * season and episode are boxed Integers that stay null when their keys are absent; unboxing
     * them without a check throws.
     */
    @SerializedName("season")
    private Integer season;
    @SerializedName("episode")
    private Integer episode;
    @SerializedName("content_type")
    private String contentType;
    /**
     * The offset arrives as text, not a number, so turning it into a time is left to the caller.
     */
    @SerializedName("play_next_time_code_offset")
    private String playNextTimeCodeOffset;

    public String getSectionId() { return sectionId; }
    public String getUvid() { return uvid; }
    public String getTitle() { return title; }
    public String getThumbnail() { return thumbnail; }
    public String getSeriesTitle() { return seriesTitle; }
    public String getSeriesImage() { return seriesImage; }
    public Integer getSeason() { return season; }
    public Integer getEpisode() { return episode; }
    public String getContentType() { return contentType; }
    public String getPlayNextTimeCodeOffset() { return playNextTimeCodeOffset; }
}
