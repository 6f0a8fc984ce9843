/*
 * Carries the identifiers and categories that analytics attach to a playback. It is built field by
 * field through the Builder or from a show's AnalyticsV2, and passed between Android components as
 * a Parcelable. Writing to and reading from a Parcel go through all nine fields in one fixed
 * order, and the two must stay in step. The Builder has no setter for seriesName or externalId;
 * only fromAnalytics fills those.
 */
package com.welmeren.common.presentation.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.models.api.models.AnalyticsV2;

/**
 * What analytics report about the item being played.
 */
public class PlaybackAnalytics implements Parcelable {

    private String showId;
    private String seasonId;
    private String episodeId;
    private String channelId;
    private String category;
    private String genre;
    private String subcategory;
    private String seriesName;
    private String externalId;

    public static Builder builder() {
        return new Builder();
    }

    /** The show's analytics metadata: its series name and asset id. */
    public static PlaybackAnalytics fromAnalytics(AnalyticsV2 analytics) {
        // Only these two fields are filled; the other seven stay null. The analytics argument is
        // dereferenced at once, so it must not be null.
        PlaybackAnalytics playbackAnalytics = new PlaybackAnalytics();
        playbackAnalytics.seriesName = analytics.getSeriesName();
        playbackAnalytics.externalId = analytics.getAssetId();
        return playbackAnalytics;
    }

    public String getShowId() {
        return showId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCategory() {
        return category;
    }

    public String getGenre() {
        return genre;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in createFromParcel: showId first, externalId
        // last. Adding, removing or moving a field in one place without the other shifts every
        // later value into the wrong field.
        dest.writeString(showId);
        dest.writeString(seasonId);
        dest.writeString(episodeId);
        dest.writeString(channelId);
        dest.writeString(category);
        dest.writeString(genre);
        dest.writeString(subcategory);
        dest.writeString(seriesName);
        dest.writeString(externalId);
    }

    public static final Creator<PlaybackAnalytics> CREATOR = new Creator<PlaybackAnalytics>() {
        @Override
        public PlaybackAnalytics createFromParcel(Parcel in) {
            // Reads the strings back in the order writeToParcel wrote them; writeString and
            // readString carry null through as null.
            PlaybackAnalytics playbackAnalytics = new PlaybackAnalytics();
            playbackAnalytics.showId = in.readString();
            playbackAnalytics.seasonId = in.readString();
            playbackAnalytics.episodeId = in.readString();
            playbackAnalytics.channelId = in.readString();
            playbackAnalytics.category = in.readString();
            playbackAnalytics.genre = in.readString();
            playbackAnalytics.subcategory = in.readString();
            playbackAnalytics.seriesName = in.readString();
            playbackAnalytics.externalId = in.readString();
            return playbackAnalytics;
        }

        @Override
        public PlaybackAnalytics[] newArray(int size) {
            // Array slots start out null, as Parcelable.Creator expects of newArray.
            return new PlaybackAnalytics[size];
        }
    };

    public static final class Builder {
        /**
         * One instance per Builder, which build returns itself rather than as a copy, so setters
         * called after build change the object already built.
         */
        private final PlaybackAnalytics playbackAnalytics = new PlaybackAnalytics();

        /**
         * Setters chain, and the last call for a field wins.
         */
        public Builder setShowId(String showId) {
            playbackAnalytics.showId = showId;
            return this;
        }

        public Builder setSeasonId(String seasonId) {
            playbackAnalytics.seasonId = seasonId;
            return this;
        }

        public Builder setEpisodeId(String episodeId) {
            playbackAnalytics.episodeId = episodeId;
            return this;
        }

        public Builder setChannelId(String channelId) {
            playbackAnalytics.channelId = channelId;
            return this;
        }

        public Builder setCategory(String category) {
            playbackAnalytics.category = category;
            return this;
        }

        public Builder setGenre(String genre) {
            playbackAnalytics.genre = genre;
            return this;
        }

        public Builder setSubcategory(String subcategory) {
            playbackAnalytics.subcategory = subcategory;
            return this;
        }

        public PlaybackAnalytics build() {
            return playbackAnalytics;
        }
    }
}
