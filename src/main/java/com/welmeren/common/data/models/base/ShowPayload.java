/*
 * Carries a show's identifying and display data between screens as a Parcelable, built either
 * through Builder or from one of three UI models. Each source constructor maps the fields its
 * model offers and fills the rest with empty strings or null. writeToParcel and the Parcel
 * constructor handle the same eleven fields in the same order. The two enums travel differently:
 * TileType as an ordinal with -1 for null, ChannelType as its name or null.
 */
package com.welmeren.common.data.models.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.ShowDetailsUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShowPayload implements Parcelable {

    private final String channelId;
    private final String showId;
    private final String title;
    private final String localisedTime;
    private final String localisedDate;
    private final TileType tileType;
    private final List<String> entitlements;
    /**
     * Starts as an empty list and is replaced only by the TileItemUiModel and Parcel constructors,
     * so payloads from Builder or the other models always report an empty play-next list.
     */
    private ArrayList<TileItemUiModel> playNextList = new ArrayList<>();
    private final String sectionTitle;
    private final String channelName;
    private final ChannelType channelType;

    /**
     * Builder fields left unset stay null here except channelName, which becomes an empty string.
     */
    private ShowPayload(Builder builder) {
        this.showId = builder.showId;
        this.title = builder.title;
        this.localisedTime = builder.localisedTime;
        this.localisedDate = builder.localisedDate;
        this.tileType = builder.tileType;
        this.entitlements = builder.entitlements;
        this.channelId = builder.channelId;
        this.sectionTitle = builder.sectionTitle;
        this.channelName = builder.channelName != null ? builder.channelName : "";
        this.channelType = builder.channelType;
    }

    public ShowPayload(ShowUiModel showUiModel) {
        this.showId = showUiModel.getId();
        this.title = showUiModel.getTitle();
        this.localisedTime = "";
        this.localisedDate = "";
        this.tileType = showUiModel.getTileType();
        this.entitlements = showUiModel.getEntitlements();
        this.channelId = showUiModel.getChannelId();
        this.sectionTitle = "";
        this.channelName = "";
        this.channelType = null;
    }

    /**
     * Fields come from differently named getters (showId from getVersion, channelId from
     * getSeriesTitle, playNextList from getGenres), so changes to those getters change what this
     * payload holds.
     */
    public ShowPayload(TileItemUiModel tileItemUiModel) {
        this.showId = tileItemUiModel.getVersion();
        this.title = tileItemUiModel.getAccessibilityLabel();
        this.localisedTime = "";
        this.localisedDate = "";
        this.tileType = tileItemUiModel.getTileType();
        this.entitlements = tileItemUiModel.getTags();
        this.channelId = tileItemUiModel.getSeriesTitle();
        this.playNextList = tileItemUiModel.getGenres();
        this.sectionTitle = tileItemUiModel.sectionTitle;
        this.channelName = tileItemUiModel.getChannelName();
        this.channelType = tileItemUiModel.channelType;
    }


    /**
     * A details model supplies time and date but no channel data, so channel fields are empty or
     * null.
     */
    public ShowPayload(ShowDetailsUiModel showUiModel) {
        this.showId = showUiModel.getShowId();
        this.title = showUiModel.getTitle();
        this.localisedTime = showUiModel.getLocalisedTime();
        this.localisedDate = showUiModel.getLocalisedDate();
        this.tileType = showUiModel.getTileType();
        this.entitlements = showUiModel.getEntitlements();
        this.channelId = "";
        this.sectionTitle = "";
        this.channelName = "";
        this.channelType = null;
    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * field.
     */
    public ShowPayload(Parcel in) {
        showId = in.readString();
        title = in.readString();
        localisedTime = in.readString();
        localisedDate = in.readString();
        int tmpTileType = in.readInt();
        // -1 restores null, any other value indexes the enum, e.g. 2 gives TileType.values()[2].
        // This relies on TileType keeping the same constant order between writing and reading.
        tileType = tmpTileType == -1 ? null : TileType.values()[tmpTileType];
        entitlements = in.createStringArrayList();
        channelId = in.readString();
        // TileItemUiModel's class loader is passed so list elements can be unmarshalled.
        playNextList = in.readArrayList(TileItemUiModel.class.getClassLoader());
        sectionTitle = in.readString();
        channelName = in.readString();
        String tempChannelType = in.readString();
        // Null was written for a null channel type, so only a present name goes through valueOf.
        channelType = tempChannelType != null ? ChannelType.valueOf(tempChannelType) : null;
    }

    /**
     * Required by Parcelable so the framework can rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<ShowPayload> CREATOR = new Creator<ShowPayload>() {
        @Override
        public ShowPayload createFromParcel(Parcel in) {
            return new ShowPayload(in);
        }

        @Override
        public ShowPayload[] newArray(int size) {
            return new ShowPayload[size];
        }
    };

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getEntitlements() {
        // Returns an empty list in place of null, so callers can iterate without a null check.
        return entitlements == null ? Collections.emptyList() : entitlements;
    }

    public String getShowId() {
        return showId;
    }

    public String getTitle() {
        return title;
    }

    public String getLocalisedTime() {
        return localisedTime;
    }

    public String getLocalisedDate() {
        return localisedDate;
    }

    public TileType getTileType() {
        return tileType;
    }

    public String getChannelId() {
        return channelId;
    }

    public ArrayList<TileItemUiModel> getPlayNextList() {
        return playNextList;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public String getChannelName() {
        return channelName;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showId);
        dest.writeString(title);
        dest.writeString(localisedTime);
        dest.writeString(localisedDate);
        // Ordinals start at 0, so -1 cannot clash with a real tile type.
        dest.writeInt(tileType == null ? -1 : tileType.ordinal());
        dest.writeStringList(entitlements);
        dest.writeString(channelId);
        // writeList writes each element by its own type, matching readArrayList above.
        dest.writeList(playNextList);
        dest.writeString(sectionTitle);
        dest.writeString(channelName);
        // The enum is sent by name, so reading depends on the constant name rather than its
        // position.
        dest.writeString(channelType == null ? null : channelType.name());
    }


    /**
     * Mutable, chainable builder. Each with-method stores one value and returns the same builder,
     * and build() passes it to the private constructor.
     */
    public static final class Builder {

        private String showId;
        private String title;
        private String subtitle;
        private String localisedTime;
        private String localisedDate;
        private String venue;
        private TileType tileType;
        private List<String> entitlements;

        private String channelId;
        private String sectionTitle;
        private String channelName;
        private ChannelType channelType;

        private Builder() {
        }

        public Builder withShowId(String showId) {
            this.showId = showId;
            return this;
        }

        public Builder withLocalisedTime(String localisedTime) {
            this.localisedTime = localisedTime;
            return this;
        }

        public Builder withLocalisedDate(String localisedDate) {
            this.localisedDate = localisedDate;
            return this;
        }

        public Builder withTileType(TileType tileType) {
            this.tileType = tileType;
            return this;
        }

        public Builder withVenue(String venue) {
            this.venue = venue;
            return this;
        }

        public Builder withEntitlements(List<String> entitlements) {
            this.entitlements = entitlements;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withChannelId(String id) {
            this.channelId = id;
            return this;
        }

        /**
         * Sets sectionTitle, the value getSectionTitle later returns.
         */
        public Builder withSectionName(String sectionTitle) {
            this.sectionTitle = sectionTitle;
            return this;
        }

        public Builder withChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public Builder withChannelType(ChannelType channelType) {
            this.channelType = channelType;
            return this;
        }

        /**
         * Each call creates a new payload from the builder's current values, so one builder can
         * produce several payloads.
         */
        public ShowPayload build() {
            return new ShowPayload(this);
        }

    }


}
