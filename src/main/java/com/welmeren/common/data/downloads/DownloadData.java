/*
 * Holds one download's catalogue and file details as a serializable value that has only getters,
 * so values are set through the nested Builder. A Builder either starts empty or copies every
 * field of an existing download. Its chained setters then write straight into the one DownloadData
 * it owns, and build returns that same object. Unset object fields stay null and the two int
 * fields stay 0. As a Downloadable, it is identified by getId, the same way a SeriesData is.
 */
package com.welmeren.common.data.downloads;

import java.io.Serializable;

/**
 * A downloaded (or downloading) video with what its list and its page show: a row of the downloads
 * database's downloaded_videos table. The link is valid until linkValidUntil; the download expires
 * on expiryDate.
 */
public class DownloadData implements Downloadable, Serializable {

    /**
     * Whether the file is video or audio; a value built without calling type() leaves this null.
     */
    public enum DownloadType { VIDEO, AUDIO }

    /**
     * There are two phases, a download under way or finished; the field is null until status() is
     * called.
     */
    public enum DownloadStatus { DOWNLOADING, DOWNLOADED }

    private String id;
    private String downloadUrl;
    private String title;
    private String subtitle;
    private String description;
    private String imageUrl;
    private String seriesTitle;
    private String seasonTitle;
    private String genre;
    /**
     * Boxed so a missing duration stays null instead of 0. Unboxing it to a long while it is null
     * throws a NullPointerException.
     */
    private Long duration;
    private String expiryDate;
    private String seriesId;
    private String seasonId;
    private String channelId;
    /**
     * Plain ints, so an unset season or episode reads 0, not null, and cannot be told apart from a
     * real 0.
     */
    private int seasonNumber;
    private int episodeNumber;
    private DownloadType type;
    private String linkValidUntil;
    private DownloadStatus status;

    /**
     * Satisfies Downloadable.getId.
     */
    public String getId() {
        return id;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public String getGenre() {
        return genre;
    }

    public Long getDuration() {
        return duration;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public DownloadType getType() {
        return type;
    }

    public String getLinkValidUntil() {
        return linkValidUntil;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public static final class Builder {
        /**
         * Created once per Builder. Every setter writes here and build returns this same instance.
         * So calls made after build change the object already handed out, and two build calls
         * return one object.
         */
        private final DownloadData data = new DownloadData();

        public Builder() {
        }

        /** Starts from a copy of another download's values. */
        public Builder(DownloadData from) {
            // Copies all nineteen fields one by one, so a field added to DownloadData but not here
            // is lost when a download is rebuilt from another. References are copied; the values
            // held are strings, boxed numbers and enums, none of which can be changed in place.
            data.id = from.id;
            data.downloadUrl = from.downloadUrl;
            data.title = from.title;
            data.subtitle = from.subtitle;
            data.description = from.description;
            data.imageUrl = from.imageUrl;
            data.seriesTitle = from.seriesTitle;
            data.seasonTitle = from.seasonTitle;
            data.genre = from.genre;
            data.duration = from.duration;
            data.expiryDate = from.expiryDate;
            data.seriesId = from.seriesId;
            data.seasonId = from.seasonId;
            data.channelId = from.channelId;
            data.seasonNumber = from.seasonNumber;
            data.episodeNumber = from.episodeNumber;
            data.type = from.type;
            data.linkValidUntil = from.linkValidUntil;
            data.status = from.status;
        }

        /**
         * Each setter overwrites one field and returns this Builder for chaining. For example, new
         * Builder(old).status(DOWNLOADED).build() keeps old's other 18 values, changes only the
         * status and leaves old itself untouched.
         */
        public Builder id(String id) {
            data.id = id;
            return this;
        }

        public Builder downloadUrl(String downloadUrl) {
            data.downloadUrl = downloadUrl;
            return this;
        }

        public Builder title(String title) {
            data.title = title;
            return this;
        }

        public Builder subtitle(String subtitle) {
            data.subtitle = subtitle;
            return this;
        }

        public Builder description(String description) {
            data.description = description;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            data.imageUrl = imageUrl;
            return this;
        }

        public Builder seriesTitle(String seriesTitle) {
            data.seriesTitle = seriesTitle;
            return this;
        }

        public Builder seasonTitle(String seasonTitle) {
            data.seasonTitle = seasonTitle;
            return this;
        }

        public Builder genre(String genre) {
            data.genre = genre;
            return this;
        }

        public Builder duration(Long duration) {
            data.duration = duration;
            return this;
        }

        public Builder expiryDate(String expiryDate) {
            data.expiryDate = expiryDate;
            return this;
        }

        public Builder seriesId(String seriesId) {
            data.seriesId = seriesId;
            return this;
        }

        public Builder seasonId(String seasonId) {
            data.seasonId = seasonId;
            return this;
        }

        public Builder channelId(String channelId) {
            data.channelId = channelId;
            return this;
        }

        public Builder seasonNumber(int seasonNumber) {
            data.seasonNumber = seasonNumber;
            return this;
        }

        public Builder episodeNumber(int episodeNumber) {
            data.episodeNumber = episodeNumber;
            return this;
        }

        public Builder type(DownloadType type) {
            data.type = type;
            return this;
        }

        public Builder linkValidUntil(String linkValidUntil) {
            data.linkValidUntil = linkValidUntil;
            return this;
        }

        public Builder status(DownloadStatus status) {
            data.status = status;
            return this;
        }

        /**
         * Performs no checks: a Builder with no setters called yields a download whose id, title
         * and other object fields are all null.
         */
        public DownloadData build() {
            return data;
        }
    }
}
