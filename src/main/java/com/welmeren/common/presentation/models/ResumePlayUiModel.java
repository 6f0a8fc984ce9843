/*
 * Describes one started video for the resume-play rail; a Builder writes each value straight into
 * a single instance and build() hands that same instance back, so the getters are the only read
 * path and any field left unset reads as null.
 */
package com.welmeren.common.presentation.models;

/**
 * A video the user has started, as the resume-play rail shows it.
 */
public class ResumePlayUiModel {

    private Long uvid;
    private String type;
    private String assetType;
    private String title;
    private Long season;
    private String seriesId;
    private Long episode;
    private String thumbnail;
    private Long duration;
    private String startedAt;
    /**
     * All numeric fields are boxed Longs, so a caller unboxing playPosition or duration for
     * arithmetic must handle null first.
     */
    private Long playPosition;

    public static Builder newBuilder() {
        return new Builder();
    }

    public Long getUvid() { return uvid; }
    public String getType() { return type; }
    public String getAssetType() { return assetType; }
    public String getTitle() { return title; }
    public Long getSeason() { return season; }
    public String getSeriesId() { return seriesId; }
    public Long getEpisode() { return episode; }
    public String getThumbnail() { return thumbnail; }
    public Long getDuration() { return duration; }
    public String getStartedAt() { return startedAt; }
    public Long getPlayPosition() { return playPosition; }

    public static final class Builder {
        /**
         * The builder creates its one model up front and keeps it for life, so calling a setter
         * after build() changes the object already returned, and calling build() twice yields the
         * same object.
         */
        private final ResumePlayUiModel model = new ResumePlayUiModel();

        public Builder setUvid(Long uvid) { model.uvid = uvid; return this; }
        public Builder setType(String type) { model.type = type; return this; }
        public Builder setAssetType(String assetType) { model.assetType = assetType; return this; }
        public Builder setTitle(String title) { model.title = title; return this; }
        public Builder setSeason(Long season) { model.season = season; return this; }
        public Builder setSeriesId(String seriesId) { model.seriesId = seriesId; return this; }
        public Builder setEpisode(Long episode) { model.episode = episode; return this; }
        public Builder setThumbnail(String thumbnail) { model.thumbnail = thumbnail; return this; }
        public Builder setDuration(Long duration) { model.duration = duration; return this; }
        public Builder setStartedAt(String startedAt) { model.startedAt = startedAt; return this; }
        public Builder setPlayPosition(Long playPosition) { model.playPosition = playPosition; return this; }

        /**
         * No field is checked here, so a model with every field null is accepted.
         */
        public ResumePlayUiModel build() {
            return model;
        }
    }
}
