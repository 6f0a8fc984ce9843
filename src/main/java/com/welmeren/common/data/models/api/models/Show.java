/*
 * Gson-mapped description of a single show: Gson fills each field from the JSON key in its
 * @SerializedName, and getters return the fields as stored. A few setters cover id, title, image,
 * synopsis, duration, cast, director, the series fields, season and episode. They let code build
 * or adjust a Show without JSON; every field they don't cover stays at its default. The series
 * fields tie an episode to its parent series by id, title and image rather than by nesting a
 * Series object.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.rentals.Tvod;
import java.util.Date;
import java.util.List;

/**
 * A show (an episode or a film) as the API describes it.
 */
public class Show {

    @SerializedName("id")
    private String id;

    @SerializedName("external_id")
    private String externalId;

    @SerializedName("uvid")
    private String uvid;

    @SerializedName("type")
    private String type;

    @SerializedName("asset_type")
    private String assetType;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("languages")
    private String languages;

    @SerializedName("genre")
    private String genre;

    @SerializedName("synopsis")
    private String synopsis;

    @SerializedName("disclaimer")
    private String disclaimer;

    /**
     * Boxed so that an absent duration stays null; setDuration takes a primitive long, so once it
     * is set from code it can't go back to null.
     */
    @SerializedName("duration")
    private Long duration;

    @SerializedName("cast")
    private String cast;

    @SerializedName("director")
    private String director;

    @SerializedName("guidance")
    private String guidance;

    @SerializedName("rating")
    private String rating;

    @SerializedName("analytics")
    private AnalyticsV2 analytics;

    @SerializedName("channel_name")
    private String channelName;

    @SerializedName("logo")
    private String logo;

    @SerializedName("logo_position")
    private String logoPosition;

    @SerializedName("series_id")
    private String seriesId;

    @SerializedName("series_title")
    private String seriesTitle;

    @SerializedName("series_image")
    private String seriesImage;

    /**
     * Season and episode are boxed Integers and null when the JSON omits them; unboxing them
     * without a null check throws.
     */
    @SerializedName("season")
    private Integer season;

    @SerializedName("episode")
    private Integer episode;

    /**
     * A primitive int, so a missing key leaves 0 rather than null; getDownloadable returns the raw
     * number as sent.
     */
    @SerializedName("downloadable")
    private int downloadable;

    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("entitlements")
    private List<String> entitlements;

    @SerializedName("label")
    private String label;

    @SerializedName("media_type")
    private String mediaType;

    /**
     * Kept as the string the JSON sends; nothing here parses it into a number.
     */
    @SerializedName("play_next_time_code_offset")
    private String playNextTimeCodeOffset;

    @SerializedName("trailer_uvid")
    private String trailerUvid;

    /**
     * Rental entries, each with its own TvodPlan list; null when the key is absent.
     */
    @SerializedName("tvod")
    private List<Tvod> tvod;

    @SerializedName("pdf_url")
    private String pdfUrl;

    @SerializedName("playback_warning_message")
    private String playbackWarningMessage;

    @SerializedName("expiry_reminder")
    private String expiryReminder;

    /**
     * Gson builds the Date with whatever Date adapter or format its instance is configured with;
     * both aired and start are nullable.
     */
    @SerializedName("aired")
    private Date aired;

    @SerializedName("start")
    private Date start;

    /**
     * Year is a string, not a number, so no arithmetic is done on it here.
     */
    @SerializedName("year")
    private String year;

    @SerializedName("long_description")
    private String longDescription;

    @SerializedName("product_description")
    private String productDescription;

    public String getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getUvid() {
        return uvid;
    }

    public String getType() {
        return type;
    }

    public String getAssetType() {
        return assetType;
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

    public String getRating() {
        return rating;
    }

    public AnalyticsV2 getAnalytics() {
        return analytics;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoPosition() {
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

    public Integer getEpisode() {
        return episode;
    }

    public int getDownloadable() {
        return downloadable;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public String getLabel() {
        return label;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getPlayNextTimeCodeOffset() {
        return playNextTimeCodeOffset;
    }

    public String getTrailerUvid() {
        return trailerUvid;
    }

    public List<Tvod> getTvod() {
        return tvod;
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

    public Date getAired() {
        return aired;
    }

    public String getYear() {
        return year;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public Date getStart() {
        return start;
    }

    /**
     * The setters start here and exist only for the fields listed; this class offers no other way
     * to set the rest.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSynopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    /**
     * Autoboxes the long into the Long field, so the stored duration is never null after this
     * call.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setCast(String cast) {
        this.cast = cast;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    /**
     * setSeriesId, setSeriesTitle and setSeriesImage together attach the show to a series by
     * copying those values; no Series object is kept.
     */
    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesTitle(String seriesTitle) {
        this.seriesTitle = seriesTitle;
    }

    public void setSeriesImage(String seriesImage) {
        this.seriesImage = seriesImage;
    }

    /**
     * Takes an Integer, so passing null clears the season or episode.
     */
    public void setSeason(Integer season) {
        this.season = season;
    }

    public void setEpisode(Integer episode) {
        this.episode = episode;
    }
}
