/*
 * Holds a tile's values in final fields copied from a Builder, returns them through getters and
 * moves them through a Parcel. Instances come only from the private constructor, which
 * Builder.build reaches, and CREATOR goes through a Builder too. writeToParcel stores each
 * property with Parcel.writeValue, and createFromParcel reads them back with readValue into a
 * fresh Builder, then builds. build checks nothing, so every property is optional. Object
 * properties are stored and returned by reference, so a list passed to the Builder is shared with
 * the model and with every caller that reads it back.
 */
package com.welmeren.common.presentation.models;

import android.os.Parcel;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.ShowLabel;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.LiveEventStatus;
import com.welmeren.common.data.models.api.models.Stream;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * The value class AutoValue makes for TileItemUiModel (written by hand: no annotation processing
 * here), with its Parcelable part. A property left unset is null, or false/0 for a primitive.
 */
final class $AutoValue_TileItemUiModel extends TileItemUiModel {

    /**
     * Joda DateTime values (this one, expiryDate, endTime and aired) have no Parcel tag of their
     * own; DateTime is Serializable, so writeValue stores them through Java serialization and
     * readValue deserializes a new, equal instance.
     */
    private final DateTime startDate;
    private final String title;
    private final AssetType assetType;
    private final String subtitle;
    private final String channelName;
    private final String imageUrl;
    /**
     * Boxed numbers such as position, number, count, episodes, season and episodeNumber can be
     * null, and null stays distinct from 0 across the parcel round trip.
     */
    private final Integer position;
    private final Long runtime;
    private final DateTime expiryDate;
    /**
     * A raw List: nothing limits its element type, but every element must be a value
     * Parcel.writeValue can store, or writeToParcel throws.
     */
    private final List tags;
    private final String slug;
    private final Integer number;
    private final String url;
    private final String progressText;
    private final String backgroundUrl;
    private final String contentId;
    private final String contentDescription;
    /**
     * premium, blackout and showPlay are primitives, so they can never be null; a tile whose
     * builder never set them reads false.
     */
    private final boolean premium;
    private final ShowLabel showLabel;
    private final String badgeText;
    private final LiveEventStatus liveEventStatus;
    private final String logoUrl;
    private final LogoPosition logoPosition;
    private final String thumbnailUrl;
    /**
     * Declared as ArrayList rather than List; the parcel round trip keeps that type because
     * readValue returns any written list as an ArrayList.
     */
    private final ArrayList genres;
    private final String seriesTitle;
    private final String durationText;
    private final String accessibilityLabel;
    private final Integer count;
    private final String coverImageUrl;
    private final String category;
    private final String rating;
    /**
     * available, locked, showTitle and showAll are Boolean objects with three states, null meaning
     * unset besides true and false; a caller that unboxes one directly gets a NullPointerException
     * when it is null.
     */
    private final Boolean available;
    private final Boolean locked;
    private final DateTime endTime;
    private final Stream stream;
    private final String copyright;
    private final String provider;
    private final LogoPosition secondaryLogoPosition;
    private final String entitlement;
    private final String version;
    private final TileType tileType;
    private final String metadata;
    private final String rentalText;
    private final DateTime aired;
    private final String synopsis;
    private final String language;
    private final String replayId;
    private final boolean blackout;
    private final String channelId;
    private final String guidance;
    /**
     * This list sits beside the single entitlement string; the two are set, parcelled and read
     * independently of each other.
     */
    private final List<String> entitlements;
    private final String episode;
    private final Integer episodes;
    private final String artistName;
    private final String moovDigitalId;
    private final Boolean showTitle;
    /**
     * An int rather than a boolean or Integer, so a builder that never set it gives 0, and any
     * other int the caller sets is kept as it is.
     */
    private final int downloadable;
    private final String seriesId;
    private final Boolean showAll;
    private final Integer season;
    private final Integer episodeNumber;
    private final boolean showPlay;
    private final String playbackWarningMessage;
    private final String expiryReminder;
    private final String uvid;
    private final String tagUrl;
    private final LogoPosition tagPosition;
    private final String venue;

    /**
     * Copies each builder field as it stands at this moment; lists and other objects are not
     * copied, so later changes to a list handed to the builder show in this model too.
     */
    private $AutoValue_TileItemUiModel(Builder b) {
        this.startDate = b.startDate;
        this.title = b.title;
        this.assetType = b.assetType;
        this.subtitle = b.subtitle;
        this.channelName = b.channelName;
        this.imageUrl = b.imageUrl;
        this.position = b.position;
        this.runtime = b.runtime;
        this.expiryDate = b.expiryDate;
        this.tags = b.tags;
        this.slug = b.slug;
        this.number = b.number;
        this.url = b.url;
        this.progressText = b.progressText;
        this.backgroundUrl = b.backgroundUrl;
        this.contentId = b.contentId;
        this.contentDescription = b.contentDescription;
        this.premium = b.premium;
        this.showLabel = b.showLabel;
        this.badgeText = b.badgeText;
        this.liveEventStatus = b.liveEventStatus;
        this.logoUrl = b.logoUrl;
        this.logoPosition = b.logoPosition;
        this.thumbnailUrl = b.thumbnailUrl;
        this.genres = b.genres;
        this.seriesTitle = b.seriesTitle;
        this.durationText = b.durationText;
        this.accessibilityLabel = b.accessibilityLabel;
        this.count = b.count;
        this.coverImageUrl = b.coverImageUrl;
        this.category = b.category;
        this.rating = b.rating;
        this.available = b.available;
        this.locked = b.locked;
        this.endTime = b.endTime;
        this.stream = b.stream;
        this.copyright = b.copyright;
        this.provider = b.provider;
        this.secondaryLogoPosition = b.secondaryLogoPosition;
        this.entitlement = b.entitlement;
        this.version = b.version;
        this.tileType = b.tileType;
        this.metadata = b.metadata;
        this.rentalText = b.rentalText;
        this.aired = b.aired;
        this.synopsis = b.synopsis;
        this.language = b.language;
        this.replayId = b.replayId;
        this.blackout = b.blackout;
        this.channelId = b.channelId;
        this.guidance = b.guidance;
        this.entitlements = b.entitlements;
        this.episode = b.episode;
        this.episodes = b.episodes;
        this.artistName = b.artistName;
        this.moovDigitalId = b.moovDigitalId;
        this.showTitle = b.showTitle;
        this.downloadable = b.downloadable;
        this.seriesId = b.seriesId;
        this.showAll = b.showAll;
        this.season = b.season;
        this.episodeNumber = b.episodeNumber;
        this.showPlay = b.showPlay;
        this.playbackWarningMessage = b.playbackWarningMessage;
        this.expiryReminder = b.expiryReminder;
        this.uvid = b.uvid;
        this.tagUrl = b.tagUrl;
        this.tagPosition = b.tagPosition;
        this.venue = b.venue;
    }

    /**
     * Returns the stored DateTime; Joda DateTime is immutable, so sharing the reference cannot
     * change this model.
     */
    @Override
    public DateTime getStartDate() {
        return startDate;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public AssetType getAssetType() {
        return assetType;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public Integer getPosition() {
        return position;
    }

    @Override
    public Long getRuntime() {
        return runtime;
    }

    @Override
    public DateTime getExpiryDate() {
        return expiryDate;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this model.
     */
    @Override
    public List getTags() {
        return tags;
    }

    @Override
    public String getSlug() {
        return slug;
    }

    @Override
    public Integer getNumber() {
        return number;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getProgressText() {
        return progressText;
    }

    @Override
    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    @Override
    public String getContentId() {
        return contentId;
    }

    @Override
    public String getContentDescription() {
        return contentDescription;
    }

    /**
     * Returns false when the builder never called setPremium.
     */
    @Override
    public boolean isPremium() {
        return premium;
    }

    @Override
    public ShowLabel getShowLabel() {
        return showLabel;
    }

    @Override
    public String getBadgeText() {
        return badgeText;
    }

    @Override
    public LiveEventStatus getLiveEventStatus() {
        return liveEventStatus;
    }

    @Override
    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public LogoPosition getLogoPosition() {
        return logoPosition;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Returns the stored ArrayList itself, or null when it was never set; there is no empty-list
     * default.
     */
    @Override
    public ArrayList getGenres() {
        return genres;
    }

    @Override
    public String getSeriesTitle() {
        return seriesTitle;
    }

    @Override
    public String getDurationText() {
        return durationText;
    }

    @Override
    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    @Override
    public Integer getCount() {
        return count;
    }

    @Override
    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getRating() {
        return rating;
    }

    /**
     * May return null; a caller that tests it as a condition needs a null check first.
     */
    @Override
    public Boolean getAvailable() {
        return available;
    }

    @Override
    public Boolean getLocked() {
        return locked;
    }

    @Override
    public DateTime getEndTime() {
        return endTime;
    }

    @Override
    public Stream getStream() {
        return stream;
    }

    @Override
    public String getCopyright() {
        return copyright;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public LogoPosition getSecondaryLogoPosition() {
        return secondaryLogoPosition;
    }

    @Override
    public String getEntitlement() {
        return entitlement;
    }

    @Override
    public String getVersion() {
        return version;
    }

    /**
     * Null when setTileType was never called; nothing in this class picks a default tile type.
     */
    @Override
    public TileType getTileType() {
        return tileType;
    }

    @Override
    public String getMetadata() {
        return metadata;
    }

    @Override
    public String getRentalText() {
        return rentalText;
    }

    @Override
    public DateTime getAired() {
        return aired;
    }

    @Override
    public String getSynopsis() {
        return synopsis;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getReplayId() {
        return replayId;
    }

    @Override
    public boolean isBlackout() {
        return blackout;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }

    @Override
    public String getGuidance() {
        return guidance;
    }

    /**
     * May be null when unset, the same as getTags and getGenres.
     */
    @Override
    public List<String> getEntitlements() {
        return entitlements;
    }

    @Override
    public String getEpisode() {
        return episode;
    }

    @Override
    public Integer getEpisodes() {
        return episodes;
    }

    @Override
    public String getArtistName() {
        return artistName;
    }

    @Override
    public String getMoovDigitalId() {
        return moovDigitalId;
    }

    @Override
    public Boolean getShowTitle() {
        return showTitle;
    }

    /**
     * 0 when never set, since the field is a primitive int.
     */
    @Override
    public int getDownloadable() {
        return downloadable;
    }

    @Override
    public String getSeriesId() {
        return seriesId;
    }

    @Override
    public Boolean getShowAll() {
        return showAll;
    }

    @Override
    public Integer getSeason() {
        return season;
    }

    @Override
    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    /**
     * Returns false when never set, unlike getShowTitle and getShowAll, which return null in that
     * case.
     */
    @Override
    public boolean getShowPlay() {
        return showPlay;
    }

    @Override
    public String getPlaybackWarningMessage() {
        return playbackWarningMessage;
    }

    @Override
    public String getExpiryReminder() {
        return expiryReminder;
    }

    @Override
    public String getUvid() {
        return uvid;
    }

    @Override
    public String getTagUrl() {
        return tagUrl;
    }

    /**
     * Shares the LogoPosition type with logoPosition and secondaryLogoPosition, but each of the
     * three is set, stored and parcelled on its own.
     */
    @Override
    public LogoPosition getTagPosition() {
        return tagPosition;
    }

    @Override
    public String getVenue() {
        return venue;
    }

    /**
     * 0 means the parcelled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the properties in declaration order; CREATOR reads them back through a Builder. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value so readValue can rebuild the right type,
        // and a null is written as a null tag that reads back as null.
        dest.writeValue(startDate);
        dest.writeValue(title);
        // Every enum is Serializable, so writeValue can always store enums such as AssetType, and
        // Java deserialization resolves an enum by name, so the same constant comes back.
        dest.writeValue(assetType);
        dest.writeValue(subtitle);
        dest.writeValue(channelName);
        dest.writeValue(imageUrl);
        dest.writeValue(position);
        dest.writeValue(runtime);
        dest.writeValue(expiryDate);
        // A List is written element by element and read back as a new ArrayList, whatever List
        // class was stored.
        dest.writeValue(tags);
        dest.writeValue(slug);
        dest.writeValue(number);
        dest.writeValue(url);
        dest.writeValue(progressText);
        dest.writeValue(backgroundUrl);
        dest.writeValue(contentId);
        dest.writeValue(contentDescription);
        // The boolean is autoboxed to Boolean here, so the parcel never holds a null for it and
        // createFromParcel can unbox it without a null check.
        dest.writeValue(premium);
        dest.writeValue(showLabel);
        dest.writeValue(badgeText);
        // LiveEventStatus, like Stream, has to be a type writeValue accepts, or writing throws; a
        // null status writes only a null tag.
        dest.writeValue(liveEventStatus);
        dest.writeValue(logoUrl);
        dest.writeValue(logoPosition);
        dest.writeValue(thumbnailUrl);
        // genres goes through the same List branch as tags, so a single element writeValue cannot
        // store makes the whole write throw.
        dest.writeValue(genres);
        dest.writeValue(seriesTitle);
        dest.writeValue(durationText);
        dest.writeValue(accessibilityLabel);
        dest.writeValue(count);
        dest.writeValue(coverImageUrl);
        dest.writeValue(category);
        dest.writeValue(rating);
        dest.writeValue(available);
        dest.writeValue(locked);
        dest.writeValue(endTime);
        // Stream must be a type writeValue accepts, such as a Parcelable or a Serializable, or
        // writing throws a RuntimeException; a null stream writes only the null tag.
        dest.writeValue(stream);
        dest.writeValue(copyright);
        dest.writeValue(provider);
        dest.writeValue(secondaryLogoPosition);
        dest.writeValue(entitlement);
        dest.writeValue(version);
        dest.writeValue(tileType);
        dest.writeValue(metadata);
        dest.writeValue(rentalText);
        dest.writeValue(aired);
        dest.writeValue(synopsis);
        dest.writeValue(language);
        dest.writeValue(replayId);
        dest.writeValue(blackout);
        dest.writeValue(channelId);
        dest.writeValue(guidance);
        dest.writeValue(entitlements);
        dest.writeValue(episode);
        dest.writeValue(episodes);
        dest.writeValue(artistName);
        dest.writeValue(moovDigitalId);
        dest.writeValue(showTitle);
        // The int is autoboxed to Integer, which readValue returns and createFromParcel unboxes.
        dest.writeValue(downloadable);
        dest.writeValue(seriesId);
        dest.writeValue(showAll);
        dest.writeValue(season);
        dest.writeValue(episodeNumber);
        dest.writeValue(showPlay);
        dest.writeValue(playbackWarningMessage);
        dest.writeValue(expiryReminder);
        dest.writeValue(uvid);
        dest.writeValue(tagUrl);
        dest.writeValue(tagPosition);
        // venue is the last value; a new property must be written at the same position here as it
        // is read in createFromParcel, or every later value shifts by one and the casts there
        // fail.
        dest.writeValue(venue);
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances; its type is
     * Creator<TileItemUiModel>, so rebuilt tiles reach callers as the abstract type.
     */
    public static final Creator<TileItemUiModel> CREATOR = new Creator<TileItemUiModel>() {
        @Override
        public TileItemUiModel createFromParcel(Parcel in) {
            // readValue loads Parcelable and Serializable classes through this loader, so it has
            // to be one that sees the app's classes, such as DateTime, the enums and Stream.
            ClassLoader loader = TileItemUiModel.class.getClassLoader();
            Builder b = new Builder();
            // Each cast must match the type written at the same position in writeToParcel; a
            // mismatch throws ClassCastException when the model is read.
            b.startDate = (DateTime) in.readValue(loader);
            b.title = (String) in.readValue(loader);
            b.assetType = (AssetType) in.readValue(loader);
            b.subtitle = (String) in.readValue(loader);
            b.channelName = (String) in.readValue(loader);
            b.imageUrl = (String) in.readValue(loader);
            b.position = (Integer) in.readValue(loader);
            b.runtime = (Long) in.readValue(loader);
            b.expiryDate = (DateTime) in.readValue(loader);
            // readValue yields an ArrayList, which fits the raw List field.
            b.tags = (List) in.readValue(loader);
            b.slug = (String) in.readValue(loader);
            b.number = (Integer) in.readValue(loader);
            b.url = (String) in.readValue(loader);
            b.progressText = (String) in.readValue(loader);
            b.backgroundUrl = (String) in.readValue(loader);
            b.contentId = (String) in.readValue(loader);
            b.contentDescription = (String) in.readValue(loader);
            // Unboxed into the primitive field; a null here would throw, which writeToParcel rules
            // out by always writing the boxed boolean.
            b.premium = (Boolean) in.readValue(loader);
            b.showLabel = (ShowLabel) in.readValue(loader);
            b.badgeText = (String) in.readValue(loader);
            b.liveEventStatus = (LiveEventStatus) in.readValue(loader);
            b.logoUrl = (String) in.readValue(loader);
            b.logoPosition = (LogoPosition) in.readValue(loader);
            b.thumbnailUrl = (String) in.readValue(loader);
            // The ArrayList cast holds because readValue builds every list as an ArrayList.
            b.genres = (ArrayList) in.readValue(loader);
            b.seriesTitle = (String) in.readValue(loader);
            b.durationText = (String) in.readValue(loader);
            b.accessibilityLabel = (String) in.readValue(loader);
            b.count = (Integer) in.readValue(loader);
            b.coverImageUrl = (String) in.readValue(loader);
            b.category = (String) in.readValue(loader);
            b.rating = (String) in.readValue(loader);
            b.available = (Boolean) in.readValue(loader);
            b.locked = (Boolean) in.readValue(loader);
            b.endTime = (DateTime) in.readValue(loader);
            // Comes back as a new object built from the parcel, not the instance that was written.
            b.stream = (Stream) in.readValue(loader);
            b.copyright = (String) in.readValue(loader);
            b.provider = (String) in.readValue(loader);
            b.secondaryLogoPosition = (LogoPosition) in.readValue(loader);
            b.entitlement = (String) in.readValue(loader);
            b.version = (String) in.readValue(loader);
            b.tileType = (TileType) in.readValue(loader);
            b.metadata = (String) in.readValue(loader);
            b.rentalText = (String) in.readValue(loader);
            b.aired = (DateTime) in.readValue(loader);
            b.synopsis = (String) in.readValue(loader);
            b.language = (String) in.readValue(loader);
            b.replayId = (String) in.readValue(loader);
            b.blackout = (Boolean) in.readValue(loader);
            b.channelId = (String) in.readValue(loader);
            b.guidance = (String) in.readValue(loader);
            // Unchecked cast: the elements are not checked here, only when a caller uses them as
            // String.
            b.entitlements = (List<String>) in.readValue(loader);
            b.episode = (String) in.readValue(loader);
            b.episodes = (Integer) in.readValue(loader);
            b.artistName = (String) in.readValue(loader);
            b.moovDigitalId = (String) in.readValue(loader);
            b.showTitle = (Boolean) in.readValue(loader);
            // The Integer is unboxed into the int field, matching the boxing done when writing.
            b.downloadable = (Integer) in.readValue(loader);
            b.seriesId = (String) in.readValue(loader);
            b.showAll = (Boolean) in.readValue(loader);
            b.season = (Integer) in.readValue(loader);
            b.episodeNumber = (Integer) in.readValue(loader);
            b.showPlay = (Boolean) in.readValue(loader);
            b.playbackWarningMessage = (String) in.readValue(loader);
            b.expiryReminder = (String) in.readValue(loader);
            b.uvid = (String) in.readValue(loader);
            b.tagUrl = (String) in.readValue(loader);
            b.tagPosition = (LogoPosition) in.readValue(loader);
            b.venue = (String) in.readValue(loader);
            // build performs no checks, so a parcel always yields a model, even with every object
            // property null.
            return b.build();
        }

        @Override
        public TileItemUiModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator expects.
            return new TileItemUiModel[size];
        }
    };

    /**
     * Mutable and without validation: each setter stores its argument and returns this for
     * chaining. createFromParcel writes these private fields directly, which Java allows within
     * the enclosing class. A builder may be reused, and each build takes the values it holds at
     * that moment.
     */
    static final class Builder extends TileItemUiModel.Builder {
        private DateTime startDate;
        private String title;
        private AssetType assetType;
        private String subtitle;
        private String channelName;
        private String imageUrl;
        private Integer position;
        private Long runtime;
        private DateTime expiryDate;
        private List tags;
        private String slug;
        private Integer number;
        private String url;
        private String progressText;
        private String backgroundUrl;
        private String contentId;
        private String contentDescription;
        /**
         * false is both the default and an explicit value, so a model cannot tell whether
         * setPremium, setBlackout or setShowPlay was ever called.
         */
        private boolean premium;
        private ShowLabel showLabel;
        private String badgeText;
        private LiveEventStatus liveEventStatus;
        private String logoUrl;
        private LogoPosition logoPosition;
        private String thumbnailUrl;
        private ArrayList genres;
        private String seriesTitle;
        private String durationText;
        private String accessibilityLabel;
        private Integer count;
        private String coverImageUrl;
        private String category;
        private String rating;
        private Boolean available;
        private Boolean locked;
        private DateTime endTime;
        private Stream stream;
        private String copyright;
        private String provider;
        private LogoPosition secondaryLogoPosition;
        private String entitlement;
        private String version;
        private TileType tileType;
        private String metadata;
        private String rentalText;
        private DateTime aired;
        private String synopsis;
        private String language;
        private String replayId;
        private boolean blackout;
        private String channelId;
        private String guidance;
        private List<String> entitlements;
        private String episode;
        private Integer episodes;
        private String artistName;
        private String moovDigitalId;
        private Boolean showTitle;
        private int downloadable;
        private String seriesId;
        private Boolean showAll;
        private Integer season;
        private Integer episodeNumber;
        private boolean showPlay;
        private String playbackWarningMessage;
        private String expiryReminder;
        private String uvid;
        private String tagUrl;
        private LogoPosition tagPosition;
        private String venue;

        /**
         * Setters are not in field order; the order of calls does not matter, since each sets only
         * its own field and the last call for a property wins.
         */
        @Override
        public TileItemUiModel.Builder setDurationText(String durationText) {
            this.durationText = durationText;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setAccessibilityLabel(String accessibilityLabel) {
            this.accessibilityLabel = accessibilityLabel;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setCount(Integer count) {
            this.count = count;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setCoverImageUrl(String coverImageUrl) {
            this.coverImageUrl = coverImageUrl;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setRating(String rating) {
            this.rating = rating;
            return this;
        }

        /**
         * Accepts null, which keeps available in its unset state; a later call overrides it.
         */
        @Override
        public TileItemUiModel.Builder setAvailable(Boolean available) {
            this.available = available;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setLocked(Boolean locked) {
            this.locked = locked;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setEndTime(DateTime endTime) {
            this.endTime = endTime;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setStream(Stream stream) {
            this.stream = stream;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setCopyright(String copyright) {
            this.copyright = copyright;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setSecondaryLogoPosition(LogoPosition secondaryLogoPosition) {
            this.secondaryLogoPosition = secondaryLogoPosition;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setEntitlement(String entitlement) {
            this.entitlement = entitlement;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setTileType(TileType tileType) {
            this.tileType = tileType;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setMetadata(String metadata) {
            this.metadata = metadata;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setRentalText(String rentalText) {
            this.rentalText = rentalText;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setStartDate(DateTime startDate) {
            this.startDate = startDate;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setAssetType(AssetType assetType) {
            this.assetType = assetType;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setPosition(Integer position) {
            this.position = position;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setRuntime(Long runtime) {
            this.runtime = runtime;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setExpiryDate(DateTime expiryDate) {
            this.expiryDate = expiryDate;
            return this;
        }

        /**
         * Stores the caller's list itself; changes the caller makes to it afterwards, even after
         * build, show in the built model.
         */
        @Override
        public TileItemUiModel.Builder setTags(List tags) {
            this.tags = tags;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setSlug(String slug) {
            this.slug = slug;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setNumber(Integer number) {
            this.number = number;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setProgressText(String progressText) {
            this.progressText = progressText;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setPremium(boolean premium) {
            this.premium = premium;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setShowLabel(ShowLabel showLabel) {
            this.showLabel = showLabel;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setBadgeText(String badgeText) {
            this.badgeText = badgeText;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setLiveEventStatus(LiveEventStatus liveEventStatus) {
            this.liveEventStatus = liveEventStatus;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setLogoPosition(LogoPosition logoPosition) {
            this.logoPosition = logoPosition;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
            return this;
        }

        /**
         * Requires an ArrayList, not any List, matching the field and the getter.
         */
        @Override
        public TileItemUiModel.Builder setGenres(ArrayList genres) {
            this.genres = genres;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setSeriesTitle(String seriesTitle) {
            this.seriesTitle = seriesTitle;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setAired(DateTime aired) {
            this.aired = aired;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setSynopsis(String synopsis) {
            this.synopsis = synopsis;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setReplayId(String replayId) {
            this.replayId = replayId;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setBlackout(boolean blackout) {
            this.blackout = blackout;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setGuidance(String guidance) {
            this.guidance = guidance;
            return this;
        }

        /**
         * Stores the reference as given, with no copy and no empty-list default.
         */
        @Override
        public TileItemUiModel.Builder setEntitlements(List<String> entitlements) {
            this.entitlements = entitlements;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setEpisode(String episode) {
            this.episode = episode;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setEpisodes(Integer episodes) {
            this.episodes = episodes;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setArtistName(String artistName) {
            this.artistName = artistName;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setMoovDigitalId(String moovDigitalId) {
            this.moovDigitalId = moovDigitalId;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setShowTitle(Boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        /**
         * Accepts any int; nothing here restricts it to 0 or 1.
         */
        @Override
        public TileItemUiModel.Builder setDownloadable(int downloadable) {
            this.downloadable = downloadable;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setSeriesId(String seriesId) {
            this.seriesId = seriesId;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setShowAll(Boolean showAll) {
            this.showAll = showAll;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setSeason(Integer season) {
            this.season = season;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setEpisodeNumber(Integer episodeNumber) {
            this.episodeNumber = episodeNumber;
            return this;
        }

        /**
         * Setting false here cannot be told apart from never calling this setter.
         */
        @Override
        public TileItemUiModel.Builder setShowPlay(boolean showPlay) {
            this.showPlay = showPlay;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setPlaybackWarningMessage(String playbackWarningMessage) {
            this.playbackWarningMessage = playbackWarningMessage;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setExpiryReminder(String expiryReminder) {
            this.expiryReminder = expiryReminder;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setUvid(String uvid) {
            this.uvid = uvid;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setTagUrl(String tagUrl) {
            this.tagUrl = tagUrl;
            return this;
        }

        @Override
        public TileItemUiModel.Builder setTagPosition(LogoPosition tagPosition) {
            this.tagPosition = tagPosition;
            return this;
        }

        /**
         * Like every setter, it may be called at any time before build, and again afterwards for
         * the next model.
         */
        @Override
        public TileItemUiModel.Builder setVenue(String venue) {
            this.venue = venue;
            return this;
        }

        @Override
        public TileItemUiModel build() {
            // Passes the builder itself to the private constructor, which reads its fields now;
            // calling build twice gives two separate models with equal values and shared lists.
            return new $AutoValue_TileItemUiModel(this);
        }
    }
}
