/*
 * Holds analytics metadata as strings, including numbers and dates such as episode_number and
 * release_date, each mapped from its snake_case key. The fields are private with getters only, so
 * values come from parsing. The nested Builder creates an instance whose fields all stay null.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;

/**
 * The analytics metadata the API sends with a show.
 */
public class AnalyticsV2 {

    @SerializedName("asset_id")
    private String assetId;

    @SerializedName("program_name")
    private String programName;

    @SerializedName("series_name")
    private String seriesName;

    /**
     * Kept as a String, as run_time_duration is below, so any numeric parsing is up to callers.
     */
    @SerializedName("episode_number")
    private String episodeNumber;

    @SerializedName("episode_title")
    private String episodeTitle;

    @SerializedName("release_date")
    private String releaseDate;

    @SerializedName("distributor")
    private String distributor;

    @SerializedName("rapid_cue")
    private String rapidCue;

    @SerializedName("tms_id")
    private String tmsId;

    @SerializedName("production_category")
    private String productionCategory;

    @SerializedName("production_company")
    private String productionCompany;

    @SerializedName("production_country")
    private String productionCountry;

    @SerializedName("production_type")
    private String productionType;

    @SerializedName("run_time_duration")
    private String runTimeDuration;

    @SerializedName("npaw_custom_1")
    private String npawCustom1;

    @SerializedName("npaw_custom_2")
    private String npawCustom2;

    @SerializedName("content_uvid")
    private String contentUvid;

    /**
     * Returns a new Builder on each call, so separate callers never share an instance through it.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAssetId() {
        return assetId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getDistributor() {
        return distributor;
    }

    public String getRapidCue() {
        return rapidCue;
    }

    public String getTmsId() {
        return tmsId;
    }

    public String getProductionCategory() {
        return productionCategory;
    }

    public String getProductionCompany() {
        return productionCompany;
    }

    public String getProductionCountry() {
        return productionCountry;
    }

    public String getProductionType() {
        return productionType;
    }

    public String getRunTimeDuration() {
        return runTimeDuration;
    }

    public String getNpawCustom1() {
        return npawCustom1;
    }

    public String getNpawCustom2() {
        return npawCustom2;
    }

    public String getContentUvid() {
        return contentUvid;
    }

    /**
     * Holds one AnalyticsV2, created along with the builder. The builder offers no setters, so the
     * built object has every field null.
     */
    public static final class Builder {
        private final AnalyticsV2 analytics = new AnalyticsV2();

        /**
         * Returns that same instance on every call, so two build() calls on one builder give the
         * same object, not copies.
         */
        public AnalyticsV2 build() {
            return analytics;
        }
    }
}
