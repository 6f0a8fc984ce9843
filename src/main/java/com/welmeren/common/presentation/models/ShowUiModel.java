/*
 * Holds a show's details in private fields that only its Builder sets, and reads them back through
 * getters plus a few derived ones: the end time from air date and duration, the season as text,
 * and zero fallbacks for missing numbers. Public fields beside them carry page state that other
 * code writes and reads directly after the model is built. The Builder writes straight into one
 * model instance, and build hands that same instance back, so the builder and the built model
 * share one object. Several getters return the same field under different names, and some return
 * null unconditionally.
 */
package com.welmeren.common.presentation.models;

import com.google.android.exoplayer2.offline.Download;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ads.GoogleAd;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.data.models.api.models.rentals.Tvod;

import java.util.List;

import org.joda.time.DateTime;

/**
 * A show (an episode or a film) as its screen and the player use it.
 */
public class ShowUiModel {

    private String id;
    private String externalId;
    /**
     * The video id; getVodUrl hands out this same value under the name the player reads.
     */
    private String uvid;
    private String title;
    /**
     * One picture read by three getters: getImage, getImageUrl and getThumbnail all return it
     * unchanged.
     */
    private String image;
    private String languages;
    private String genre;
    private String synopsis;
    private String disclaimer;
    /**
     * Length in seconds, since getEndTime adds it with plusSeconds; it may be null, and then
     * getDurationSeconds reports 0 and getEndTime null.
     */
    private Long duration;
    private String cast;
    private String director;
    private String guidance;
    private List<SectionUiModel> sections;
    private List<Section<Tile>> apiSections;
    private TileType tileType;
    /**
     * When the programme airs; together with duration it gives getEndTime, and without duration
     * that getter returns null.
     */
    private DateTime airDate;
    private AnalyticsV2 analytics;
    private String channelId;
    /**
     * Also returned by getLogoFallback, so a channel without a logo can be labelled by this name.
     */
    private String channelName;
    private String logo;
    private LogoPosition logoPosition;
    private String seriesId;
    private String seriesTitle;
    private String seriesImage;
    /**
     * Nullable: null makes getSeasonId and getSeasonTitle return null and getSeasonNumber return
     * 0, so a 0 from that getter cannot tell a missing season from a season numbered 0.
     */
    private Integer season;
    private boolean downloadable;
    /**
     * Nullable; getEpisodeNumber maps null to 0.
     */
    private Integer episode;
    private List<String> entitlements;
    private AssetType assetType;
    private String label;
    private String mediaType;
    /**
     * Read by both getPlayNextTimeCodeOffset and getPlayNextOffset, which return the same Integer,
     * null included.
     */
    private Integer playNextTimeCodeOffset;
    private String trailerUvid;
    private List<Tvod> tvod;
    private String rating;
    private List<GoogleAd> ads;
    private String pdfUrl;
    private String playbackWarningMessage;
    private String expiryReminder;
    /**
     * Public and absent from the Builder, so it is assigned on the object directly rather than
     * while building.
     */
    public ChannelType channelType;
    private String subtitle;
    private String backgroundUrl;
    private String slug;
    private boolean isLive;
    /**
     * The adjacent show by id only; the page state below holds the loaded adjacentShow model
     * separately.
     */
    private String adjacentShowId;
    private String replayId;
    /**
     * Stored as given, null included; only its getter turns null into an empty string.
     */
    private String longDescription;
    private String productDescription;

    /**
     * The page state the show view model works out on each update: resume position, download,
     * purchase routes and buttons, watchlist state, the adjacent show and the card rails of the
     * show's sections.
     */
    public long resumePosition;
    /**
     * An ExoPlayer Download record, which carries its own state and progress.
     */
    public Download download;
    public boolean showSubscribeButton;
    public boolean showFreeButton;
    public String planLabel;
    public String planId;
    public boolean showPlayerLayout;
    public boolean showPurchaseOptions;
    public boolean isUpcoming;
    public boolean isPlayable;
    public boolean showSubscriptionCollapse;
    public boolean showSignUpPrompt;
    public String scheduleText;
    /**
     * A full model of the adjacent show; hasAdjacentShow is a separate flag, so code that sets one
     * has to keep the other in step.
     */
    public ShowUiModel adjacentShow;
    public boolean hasAdjacentShow;
    public List<CardSectionUiModel> plans;
    public boolean isInWatchlist;
    /** Signed in, yet no access and no way to buy or subscribe to it. */
    public boolean showNotAllowed;

    /** The release year and the trailer, which plays as a show of its own; null when absent. */
    public String year;
    public ShowUiModel trailer;

    /**
     * Each call starts a fresh Builder with its own new ShowUiModel, so models from separate
     * builders never share state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getUvid() {
        return uvid;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getLanguages() {
        return languages;
    }

    public String getGenre() {
        return genre;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public Long getDuration() {
        return duration;
    }

    public String getCast() {
        return cast;
    }

    public String getDirector() {
        return director;
    }

    public String getGuidance() {
        return guidance;
    }

    public List<SectionUiModel> getSections() {
        return sections;
    }

    public List<Section<Tile>> getApiSections() {
        return apiSections;
    }

    public TileType getTileType() {
        return tileType;
    }

    public DateTime getAirDate() {
        return airDate;
    }

    public AnalyticsV2 getAnalytics() {
        return analytics;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getLogo() {
        return logo;
    }

    public LogoPosition getLogoPosition() {
        return logoPosition;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesTitle() {
        return seriesTitle;
    }

    public String getSeriesImage() {
        return seriesImage;
    }

    public Integer getSeason() {
        return season;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public Integer getEpisode() {
        return episode;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public AssetType getAssetType() {
        return assetType;
    }

    public String getLabel() {
        return label;
    }

    public String getMediaType() {
        return mediaType;
    }

    public Integer getPlayNextTimeCodeOffset() {
        return playNextTimeCodeOffset;
    }

    public String getTrailerUvid() {
        return trailerUvid;
    }

    public List<Tvod> getTvod() {
        return tvod;
    }

    public String getRating() {
        return rating;
    }

    public List<GoogleAd> getAds() {
        return ads;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getPlaybackWarningMessage() {
        return playbackWarningMessage;
    }

    public String getExpiryReminder() {
        return expiryReminder;
    }

    /** The duration in whole seconds; 0 when unknown. */
    /** When the programme ends: its air time plus its length; null without either. */
    public DateTime getEndTime() {
        // Duration is narrowed with intValue before plusSeconds; for example, an air time of 20:00
        // with a duration of 5400 gives 21:30. A duration above Integer.MAX_VALUE seconds would
        // wrap when narrowed.
        return airDate == null || duration == null ? null : airDate.plusSeconds(duration.intValue());
    }

    /** The season within its series, by number ("2"); null without one. */
    public String getSeasonId() {
        // Season 2 becomes "2": the bare number, with no padding or prefix.
        return season == null ? null : String.valueOf(season);
    }

    /** The season as the downloads list names it ("S2"); null without one. */
    public String getSeasonTitle() {
        // String concatenation puts "S" before the number, so season 12 becomes "S12" with no zero
        // padding.
        return season == null ? null : "S" + season;
    }

    /** Shown in place of the channel logo when there is none: the channel's name. */
    public String getLogoFallback() {
        // Returns channelName even when a logo exists; the caller decides when to use it.
        return channelName;
    }

    public int getDurationSeconds() {
        // The Long is narrowed to int, so 5400L gives 5400; null gives 0.
        return duration == null ? 0 : duration.intValue();
    }

    public int getSeasonNumber() {
        // Unboxes season, with 0 for null.
        return season == null ? 0 : season;
    }

    public int getEpisodeNumber() {
        // Unboxes episode, with 0 for null.
        return episode == null ? 0 : episode;
    }

    /** The show's picture. */
    public String getImageUrl() {
        return image;
    }

    public String getThumbnail() {
        // Same value as getImage and getImageUrl; no separate thumbnail is stored.
        return image;
    }

    /** The id of the show's video, which the stream is requested for. */
    public String getVodUrl() {
        return uvid;
    }

    public Integer getPlayNextOffset() {
        // Same value as getPlayNextTimeCodeOffset, returned as an Integer, so null passes through
        // when the offset is unset.
        return playNextTimeCodeOffset;
    }

    /** A show page carries no live or replay stream, tags, next title, section or label. */
    public String getLiveUrl() {
        return null;
    }

    public String getReplayUrl() {
        return null;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /** The show that the page offers next to this one; null when there is none. */
    public String getAdjacentShowId() {
        return adjacentShowId;
    }

    /** The replay a replay page plays, which the watchlist keeps it under. */
    public String getReplayId() {
        return replayId;
    }

    public List getTags() {
        // A raw List, null in every case.
        return null;
    }

    /** "" when the show has none. */
    public String getLongDescription() {
        return longDescription == null ? "" : longDescription;
    }

    /** The show's text about its external product. */
    public String getProductDescription() {
        return productDescription;
    }

    public String getPlayNextTitle() {
        return null;
    }

    public String getSectionId() {
        return null;
    }

    public String getPlaybackLabel() {
        return null;
    }

    public static final class Builder {
        /**
         * Created along with the Builder and final, so every setter writes into this one instance.
         */
        private final ShowUiModel model = new ShowUiModel();

        /**
         * Setters return this for chaining and may be called in any order or repeatedly; the last
         * call for a field wins.
         */
        public Builder id(String id) {
            model.id = id;
            return this;
        }

        public Builder externalId(String externalId) {
            model.externalId = externalId;
            return this;
        }

        public Builder uvid(String uvid) {
            model.uvid = uvid;
            return this;
        }

        public Builder title(String title) {
            model.title = title;
            return this;
        }

        public Builder image(String image) {
            model.image = image;
            return this;
        }

        public Builder languages(String languages) {
            model.languages = languages;
            return this;
        }

        public Builder genre(String genre) {
            model.genre = genre;
            return this;
        }

        public Builder synopsis(String synopsis) {
            model.synopsis = synopsis;
            return this;
        }

        public Builder disclaimer(String disclaimer) {
            model.disclaimer = disclaimer;
            return this;
        }

        public Builder duration(Long duration) {
            // Expects seconds, the unit getEndTime assumes.
            model.duration = duration;
            return this;
        }

        public Builder cast(String cast) {
            model.cast = cast;
            return this;
        }

        public Builder director(String director) {
            model.director = director;
            return this;
        }

        public Builder guidance(String guidance) {
            model.guidance = guidance;
            return this;
        }

        public Builder sections(List<SectionUiModel> sections) {
            model.sections = sections;
            return this;
        }

        public Builder apiSections(List<Section<Tile>> apiSections) {
            model.apiSections = apiSections;
            return this;
        }

        public Builder tileType(TileType tileType) {
            model.tileType = tileType;
            return this;
        }

        public Builder airDate(DateTime airDate) {
            model.airDate = airDate;
            return this;
        }

        public Builder analytics(AnalyticsV2 analytics) {
            model.analytics = analytics;
            return this;
        }

        public Builder channelId(String channelId) {
            model.channelId = channelId;
            return this;
        }

        public Builder channelName(String channelName) {
            model.channelName = channelName;
            return this;
        }

        public Builder logo(String logo) {
            model.logo = logo;
            return this;
        }

        public Builder logoPosition(LogoPosition logoPosition) {
            model.logoPosition = logoPosition;
            return this;
        }

        public Builder seriesId(String seriesId) {
            model.seriesId = seriesId;
            return this;
        }

        public Builder seriesTitle(String seriesTitle) {
            model.seriesTitle = seriesTitle;
            return this;
        }

        public Builder seriesImage(String seriesImage) {
            model.seriesImage = seriesImage;
            return this;
        }

        public Builder season(Integer season) {
            // Passing null clears the season for all four season getters.
            model.season = season;
            return this;
        }

        public Builder downloadable(boolean downloadable) {
            // A primitive, so a model built without this call reports false.
            model.downloadable = downloadable;
            return this;
        }

        public Builder episode(Integer episode) {
            model.episode = episode;
            return this;
        }

        public Builder entitlements(List<String> entitlements) {
            model.entitlements = entitlements;
            return this;
        }

        public Builder assetType(AssetType assetType) {
            model.assetType = assetType;
            return this;
        }

        public Builder label(String label) {
            model.label = label;
            return this;
        }

        public Builder mediaType(String mediaType) {
            model.mediaType = mediaType;
            return this;
        }

        public Builder playNextTimeCodeOffset(Integer playNextTimeCodeOffset) {
            model.playNextTimeCodeOffset = playNextTimeCodeOffset;
            return this;
        }

        public Builder trailerUvid(String trailerUvid) {
            model.trailerUvid = trailerUvid;
            return this;
        }

        public Builder tvod(List<Tvod> tvod) {
            model.tvod = tvod;
            return this;
        }

        public Builder rating(String rating) {
            model.rating = rating;
            return this;
        }

        public Builder ads(List<GoogleAd> ads) {
            model.ads = ads;
            return this;
        }

        public Builder pdfUrl(String pdfUrl) {
            model.pdfUrl = pdfUrl;
            return this;
        }

        public Builder playbackWarningMessage(String playbackWarningMessage) {
            model.playbackWarningMessage = playbackWarningMessage;
            return this;
        }

        public Builder expiryReminder(String expiryReminder) {
            model.expiryReminder = expiryReminder;
            return this;
        }

        public Builder subtitle(String subtitle) {
            model.subtitle = subtitle;
            return this;
        }

        public Builder slug(String slug) {
            model.slug = slug;
            return this;
        }

        public Builder backgroundUrl(String backgroundUrl) {
            model.backgroundUrl = backgroundUrl;
            return this;
        }

        public Builder isLive(boolean isLive) {
            // Also a primitive, so it stays false unless set.
            model.isLive = isLive;
            return this;
        }

        public Builder adjacentShowId(String adjacentShowId) {
            model.adjacentShowId = adjacentShowId;
            return this;
        }

        public Builder replayId(String replayId) {
            model.replayId = replayId;
            return this;
        }

        public Builder longDescription(String longDescription) {
            // Null is stored as is; getLongDescription substitutes the empty string on read.
            model.longDescription = longDescription;
            return this;
        }

        public Builder productDescription(String productDescription) {
            model.productDescription = productDescription;
            return this;
        }

        public ShowUiModel build() {
            // Returns the Builder's own instance, not a copy: setters called after build change
            // the model already returned, and a second build returns the same object.
            return model;
        }
    }
}
