package com.welmeren.common.data.models.api.models.resumeplay;

import com.google.gson.annotations.SerializedName;

/**
 * Immutable record of one resume-play entry, built by Gson from JSON or through Builder. Every
 * field is a String or boxed Long, so a key missing from the JSON leaves null rather than 0.
 */
public final class ResumePlayVideo {
    @SerializedName("uvid")
    private final Long uvid;

    @SerializedName("type")
    private final String type;

    @SerializedName("asset_type")
    private final String assetType;

    @SerializedName("title")
    private final String title;

    @SerializedName("season")
    private final Long season;

    @SerializedName("episode")
    private final Long episode;

    @SerializedName("series_id")
    private final String seriesId;

    @SerializedName("thumbnail")
    private final String thumbnail;

    @SerializedName("duration")
    private final Long duration;

    @SerializedName("started_at")
    private final String startedAt;

    @SerializedName("play_position")
    private final Long playPosition;

    /**
     * Copies each value out of the builder, so changing or reusing the builder after build() does
     * not alter this instance.
     */
    private ResumePlayVideo(Builder builder) {
        uvid = builder.uvid;
        type = builder.type;
        assetType = builder.assetType;
        title = builder.title;
        season = builder.season;
        episode = builder.episode;
        seriesId = builder.seriesId;
        thumbnail = builder.thumbnail;
        duration = builder.duration;
        startedAt = builder.startedAt;
        playPosition = builder.playPosition;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAssetType() {
        return assetType;
    }

    /**
     * Boxed Long. Assigning it to a primitive long unboxes it and throws NullPointerException when
     * "duration" was absent.
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * Null when "episode" is absent. Check for null before unboxing, as with getDuration().
     */
    public Long getEpisode() {
        return episode;
    }

    /**
     * Same null rule as getDuration(). Check for null before doing arithmetic with it.
     */
    public Long getPlayPosition() {
        return playPosition;
    }

    public Long getSeason() {
        return season;
    }

    public String getSeriesId() {
        return seriesId;
    }

    /**
     * Returned as the raw JSON string. It is not parsed or format-checked here.
     */
    public String getStartedAt() {
        return startedAt;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Boxed like the other numeric fields, so it is null if "uvid" was absent.
     */
    public Long getUvid() {
        return uvid;
    }

    /**
     * Mutable and not thread-safe. Each with-method overwrites the previous value and returns this
     * for chaining, and unset fields stay null in the built object.
     */
    public static final class Builder {
        private Long uvid;
        private String type;
        private String assetType;
        private String title;
        private Long season;
        private Long episode;
        private String seriesId;
        private String thumbnail;
        private Long duration;
        private String startedAt;
        private Long playPosition;

        private Builder() {
        }

        /**
         * Sets the {@code uvid} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param uvid the {@code uvid} to set
         * @return a reference to this Builder
         */
        public Builder withUvid(final Long uvid) {
            this.uvid = uvid;
            return this;
        }

        /**
         * Sets the {@code type} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param type the {@code type} to set
         * @return a reference to this Builder
         */
        public Builder withType(final String type) {
            this.type = type;
            return this;
        }

        /**
         * Sets the {@code assetType} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param assetType the {@code assetType} to set
         * @return a reference to this Builder
         */
        public Builder withAssetType(final String assetType) {
            this.assetType = assetType;
            return this;
        }

        /**
         * Sets the {@code title} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param title the {@code title} to set
         * @return a reference to this Builder
         */
        public Builder withTitle(final String title) {
            this.title = title;
            return this;
        }

        /**
         * Sets the {@code season} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param season the {@code season} to set
         * @return a reference to this Builder
         */
        public Builder withSeason(final Long season) {
            this.season = season;
            return this;
        }

        /**
         * Sets the {@code episode} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param episode the {@code episode} to set
         * @return a reference to this Builder
         */
        public Builder withEpisode(final Long episode) {
            this.episode = episode;
            return this;
        }

        /**
         * Sets the {@code seriesId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param seriesId the {@code seriesId} to set
         * @return a reference to this Builder
         */
        public Builder withSeriesId(final String seriesId) {
            this.seriesId = seriesId;
            return this;
        }

        /**
         * Sets the {@code thumbnail} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param thumbnail the {@code thumbnail} to set
         * @return a reference to this Builder
         */
        public Builder withThumbnail(final String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        /**
         * Sets the {@code duration} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param duration the {@code duration} to set
         * @return a reference to this Builder
         */
        public Builder withDuration(final Long duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Sets the {@code startedAt} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param startedAt the {@code startedAt} to set
         * @return a reference to this Builder
         */
        public Builder withStartedAt(final String startedAt) {
            this.startedAt = startedAt;
            return this;
        }

        /**
         * Sets the {@code playPosition} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param playPosition the {@code playPosition} to set
         * @return a reference to this Builder
         */
        public Builder withPlayPosition(final Long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        /**
         * Returns a {@code ResumePlayVideo} built from the parameters previously set.
         *
         * @return a {@code ResumePlayVideo} built with parameters of this {@code ResumePlayVideo.Builder}
         */
        public ResumePlayVideo build() {
            // No field is required, so build() succeeds even when nothing was set.
            return new ResumePlayVideo(this);
        }
    }
}
