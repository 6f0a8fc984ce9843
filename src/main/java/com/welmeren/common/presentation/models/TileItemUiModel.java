/*
 * Holds the fixed display data for one content tile. It is built once through the generated
 * builder and can be passed between Android components as a Parcelable. It also carries public
 * mutable fields that screens write after building to track view state. The abstract getters are
 * the value properties; AutoValue implements them, and its equals and hashCode compare only those
 * properties, so the mutable fields never affect equality. After building, and after setting
 * channelLabel, callers run updateDerivedFields, which fills channelType from the channel names
 * and isDownloadable from the downloadable count.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcelable;

import com.google.android.exoplayer2.offline.Download;
import com.google.auto.value.AutoValue;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.ShowLabel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.LiveEventStatus;
import com.welmeren.common.data.models.api.models.Stream;
import com.welmeren.common.presentation.rentals.RentalStatus;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@AutoValue
public abstract class TileItemUiModel implements Parcelable {

    public abstract DateTime getStartDate();

    public abstract String getTitle();

    public abstract AssetType getAssetType();

    public abstract String getSubtitle();

    public abstract String getChannelName();

    public abstract String getImageUrl();

    public abstract Integer getPosition();

    public abstract Long getRuntime();

    public abstract DateTime getExpiryDate();

    public abstract List getTags();

    public abstract String getSlug();

    public abstract Integer getNumber();

    public abstract String getUrl();

    public abstract String getProgressText();

    public abstract String getBackgroundUrl();

    public abstract String getContentId();

    public abstract String getContentDescription();

    public abstract boolean isPremium();

    public abstract ShowLabel getShowLabel();

    public abstract String getBadgeText();

    public abstract LiveEventStatus getLiveEventStatus();

    public abstract String getLogoUrl();

    public abstract LogoPosition getLogoPosition();

    public abstract String getThumbnailUrl();

    public abstract ArrayList getGenres();

    public abstract String getSeriesTitle();

    public abstract String getDurationText();

    public abstract String getAccessibilityLabel();

    public abstract Integer getCount();

    public abstract String getCoverImageUrl();

    public abstract String getCategory();

    public abstract String getRating();

    public abstract Boolean getAvailable();

    public abstract Boolean getLocked();

    public abstract DateTime getEndTime();

    public abstract Stream getStream();

    public abstract String getCopyright();

    public abstract String getProvider();

    public abstract LogoPosition getSecondaryLogoPosition();

    public abstract String getEntitlement();

    public abstract String getVersion();

    public abstract TileType getTileType();

    public abstract String getMetadata();

    public abstract String getRentalText();

    public abstract DateTime getAired();

    public abstract String getSynopsis();

    public abstract String getLanguage();

    public abstract String getReplayId();

    public abstract boolean isBlackout();

    public abstract String getChannelId();

    public abstract String getGuidance();

    public abstract List<String> getEntitlements();

    public abstract String getEpisode();

    public abstract Integer getEpisodes();

    public abstract String getArtistName();

    public abstract String getMoovDigitalId();

    /**
     * Fixed at build time and separate from the mutable showTitle field below; changing one leaves
     * the other untouched.
     */
    public abstract Boolean getShowTitle();

    /**
     * Stored as an int rather than a flag; updateDerivedFields turns any value above zero into
     * isDownloadable true.
     */
    public abstract int getDownloadable();

    public abstract String getSeriesId();

    public abstract Boolean getShowAll();

    public abstract Integer getSeason();

    public abstract Integer getEpisodeNumber();

    public abstract boolean getShowPlay();

    public abstract String getPlaybackWarningMessage();

    public abstract String getExpiryReminder();

    public abstract String getUvid();

    public abstract String getTagUrl();

    public abstract LogoPosition getTagPosition();

    public abstract String getVenue();

    /**
     * Screens change these freely after build; each holds its Java default (false, 0 or null)
     * until something writes it.
     */
    public boolean isFavourite;
    public boolean isSelected;
    public boolean isDrmProtected;
    public boolean isHidden;
    public String label;
    public boolean isNew;
    /**
     * Last-watched time in milliseconds, 0 until set.
     */
    public long lastWatchedMillis;
    /**
     * ExoPlayer download record for this tile, null until assigned.
     */
    public Download download;
    /**
     * Null until assigned.
     */
    public RentalStatus rentalStatus;
    /**
     * Derived by updateDerivedFields from getDownloadable, so a value written here directly is
     * overwritten on the next call.
     */
    public boolean isDownloadable;
    /**
     * Second name tried by resolveChannelType, after getChannelName().
     */
    public String channelLabel;
    /**
     * Filled by resolveChannelType; stays null, or keeps an earlier match, when no enum name
     * matches.
     */
    public ChannelType channelType;
    /**
     * Written out as false although that is already the Java default for a boolean field.
     */
    public boolean isEnabled = false;
    public boolean isFocused = false;
    public String sectionTitle;
    /** Set by the show page on each update: its labels, access, title visibility and air date. */
    public boolean showFreeTag;
    public boolean showPadlock;
    public boolean isEntitled;
    public boolean showTitle;
    public String formattedDate;
    /** Set by the series page: whether its section is highlighted, and the duration text. */
    public boolean sectionHighlighted;
    /**
     * Mutable duration text, separate from the getDurationText property fixed at build time.
     */
    public String durationText;

    /**
     * Fills the fields that follow from the properties: the channel type and whether the item can be
     * downloaded.
     */
    public void updateDerivedFields() {
        // Reads channelLabel as well as getChannelName(), so channelLabel must be written before
        // this runs if a label-only match is wanted.
        resolveChannelType();
        // Any positive value counts: 1 or 3 gives true, while 0 or a negative number gives false.
        isDownloadable = getDownloadable() > 0;
    }

    /**
     * Walks ChannelType values in declaration order and keeps the first whose channel name equals,
     * ignoring case, either getChannelName() or channelLabel. A null channel name or label never
     * matches, since equalsIgnoreCase returns false for null. With no match the method returns
     * without writing, so channelType keeps whatever it held before.
     */
    public void resolveChannelType() {
        ChannelType[] channelTypes = ChannelType.values();
        for (ChannelType channelType : channelTypes) {
            if (channelType.getChannelName().equalsIgnoreCase(getChannelName())
                    || channelType.getChannelName().equalsIgnoreCase(channelLabel)) {
                this.channelType = channelType;
                // Returning here makes the first matching constant win if two constants share a
                // channel name.
                return;
            }
        }
    }

    /**
     * Starts an empty generated builder; each setter returns that same builder so calls chain, and
     * build() yields the value instance.
     */
    public static Builder builder() {
        return new $AutoValue_TileItemUiModel.Builder();
    }

    /**
     * Setters mirror the getters one for one and are declared in no fixed order; build() produces
     * a new immutable TileItemUiModel from the collected values.
     */
    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setDurationText(String durationText);

        public abstract Builder setAccessibilityLabel(String accessibilityLabel);

        public abstract Builder setCount(Integer count);

        public abstract Builder setCoverImageUrl(String coverImageUrl);

        public abstract Builder setCategory(String category);

        public abstract Builder setRating(String rating);

        public abstract Builder setAvailable(Boolean available);

        public abstract Builder setLocked(Boolean locked);

        public abstract Builder setEndTime(DateTime endTime);

        public abstract Builder setStream(Stream stream);

        public abstract Builder setCopyright(String copyright);

        public abstract Builder setProvider(String provider);

        public abstract Builder setSecondaryLogoPosition(LogoPosition secondaryLogoPosition);

        public abstract Builder setEntitlement(String entitlement);

        public abstract Builder setVersion(String version);

        public abstract Builder setTileType(TileType tileType);

        public abstract Builder setMetadata(String metadata);

        public abstract Builder setRentalText(String rentalText);

        public abstract Builder setStartDate(DateTime startDate);

        public abstract Builder setTitle(String title);

        public abstract Builder setAssetType(AssetType assetType);

        /**
         * A property left unset is null (false or 0 for a primitive). Setting a property twice keeps
         * the last value.
         */
        public abstract TileItemUiModel build();

        public abstract Builder setSubtitle(String subtitle);

        public abstract Builder setChannelName(String channelName);

        public abstract Builder setImageUrl(String imageUrl);

        public abstract Builder setPosition(Integer position);

        public abstract Builder setRuntime(Long runtime);

        public abstract Builder setExpiryDate(DateTime expiryDate);

        public abstract Builder setTags(List tags);

        public abstract Builder setSlug(String slug);

        public abstract Builder setNumber(Integer number);

        public abstract Builder setUrl(String url);

        public abstract Builder setProgressText(String progressText);

        public abstract Builder setBackgroundUrl(String backgroundUrl);

        public abstract Builder setContentId(String contentId);

        public abstract Builder setContentDescription(String contentDescription);

        public abstract Builder setPremium(boolean premium);

        public abstract Builder setShowLabel(ShowLabel showLabel);

        public abstract Builder setBadgeText(String badgeText);

        public abstract Builder setLiveEventStatus(LiveEventStatus liveEventStatus);

        public abstract Builder setLogoUrl(String logoUrl);

        public abstract Builder setLogoPosition(LogoPosition logoPosition);

        public abstract Builder setThumbnailUrl(String thumbnailUrl);

        public abstract Builder setGenres(ArrayList genres);

        public abstract Builder setSeriesTitle(String seriesTitle);

        public abstract Builder setAired(DateTime aired);

        public abstract Builder setSynopsis(String synopsis);

        public abstract Builder setLanguage(String language);

        public abstract Builder setReplayId(String replayId);

        public abstract Builder setBlackout(boolean blackout);

        public abstract Builder setChannelId(String channelId);

        public abstract Builder setGuidance(String guidance);

        public abstract Builder setEntitlements(List<String> entitlements);

        public abstract Builder setEpisode(String episode);

        public abstract Builder setEpisodes(Integer episodes);

        public abstract Builder setArtistName(String artistName);

        public abstract Builder setMoovDigitalId(String moovDigitalId);

        public abstract Builder setShowTitle(Boolean showTitle);

        /**
         * Stores the int that updateDerivedFields later compares against zero.
         */
        public abstract Builder setDownloadable(int downloadable);

        public abstract Builder setSeriesId(String seriesId);

        public abstract Builder setShowAll(Boolean showAll);

        public abstract Builder setSeason(Integer season);

        public abstract Builder setEpisodeNumber(Integer episodeNumber);

        public abstract Builder setShowPlay(boolean showPlay);

        public abstract Builder setPlaybackWarningMessage(String playbackWarningMessage);

        public abstract Builder setExpiryReminder(String expiryReminder);

        public abstract Builder setUvid(String uvid);

        public abstract Builder setTagUrl(String tagUrl);

        public abstract Builder setTagPosition(LogoPosition tagPosition);

        public abstract Builder setVenue(String venue);
    }
}
