/*
 * Describes one rail for the screens as a mutable holder filled through a Builder that writes
 * directly into the instance it wraps. builder() starts from an empty section, while builderFrom()
 * starts from a field-by-field copy, so a caller can derive a changed section, for example one
 * with new tiles, without touching the section it came from. build() returns the wrapped instance
 * itself rather than a new object.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.ads.GoogleAd;

import java.util.List;

/**
 * One rail as the screens show it: the section's settings, its tiles and, for the resume-play and
 * competitions sections, the items fetched for them.
 */
public class SectionUiModel {

    private String id;
    private String title;
    private String urlMask;
    private String url;
    private String image;
    private String logo;
    private String imageType;
    private DisplayType displayType;
    private LinkType linkType;
    private Boolean showAll;
    private Boolean showTitle;
    private Boolean showPlay;
    private Integer episodes;
    private String channelType;
    private List<String> entitlements;
    private List<GoogleAd> googleAds;
    private List<TileItemUiModel> tiles;
    private List<CompetitionUiModel> competitions;
    private List<ResumePlayUiModel> resumePlayItems;
    /**
     * A primitive, so an unset value reads as false, unlike the boxed Boolean flags above, which
     * read as null when no setter ran.
     */
    private boolean fromSeries;
    private Boolean highlighted;

    /**
     * Every field starts at the Java default, so the lists are null rather than empty until they
     * are set.
     */
    public static Builder builder() {
        return new Builder(new SectionUiModel());
    }

    /** A builder that starts from a copy of section. */
    public static Builder builderFrom(SectionUiModel section) {
        // The copy is shallow: scalar fields are copied by value, but the list fields point at the
        // same list objects as the original, so changing a list's contents through the copy also
        // shows in the original, while passing a new list to a setter replaces it only in the
        // copy.
        SectionUiModel copy = new SectionUiModel();
        // Every one of the model's fields is copied here; a field added to the class must also be
        // copied in this block, or sections made with builderFrom() fall back to that field's
        // default.
        copy.id = section.id;
        copy.title = section.title;
        copy.urlMask = section.urlMask;
        copy.url = section.url;
        copy.image = section.image;
        copy.logo = section.logo;
        copy.imageType = section.imageType;
        copy.displayType = section.displayType;
        copy.linkType = section.linkType;
        copy.showAll = section.showAll;
        copy.showTitle = section.showTitle;
        copy.highlighted = section.highlighted;
        copy.showPlay = section.showPlay;
        copy.episodes = section.episodes;
        copy.channelType = section.channelType;
        copy.entitlements = section.entitlements;
        copy.googleAds = section.googleAds;
        copy.tiles = section.tiles;
        copy.competitions = section.competitions;
        copy.resumePlayItems = section.resumePlayItems;
        copy.fromSeries = section.fromSeries;
        // Example: builderFrom(section).tiles(newTiles).build() yields a section with newTiles and
        // all the other settings of section, while section still holds its old tiles.
        return new Builder(copy);
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUrlMask() { return urlMask; }
    public String getUrl() { return url; }
    public String getImage() { return image; }
    public String getLogo() { return logo; }
    public String getImageType() { return imageType; }
    public DisplayType getDisplayType() { return displayType; }
    public LinkType getLinkType() { return linkType; }
    public Boolean getShowAll() { return showAll; }
    public Boolean getShowTitle() { return showTitle; }
    public Boolean getShowPlay() { return showPlay; }
    public Integer getEpisodes() { return episodes; }
    public String getChannelType() { return channelType; }
    public List<String> getEntitlements() { return entitlements; }
    public List<GoogleAd> getGoogleAds() { return googleAds; }
    public List<TileItemUiModel> getTiles() { return tiles; }
    public List<CompetitionUiModel> getCompetitions() { return competitions; }
    public List<ResumePlayUiModel> getResumePlayItems() { return resumePlayItems; }
    /** True for a season rail of a series page. */
    public boolean isFromSeries() { return fromSeries; }
    /** Whether the series page highlights this section's tiles; null counts as not. */
    public Boolean getHighlighted() { return highlighted; }

    public static final class Builder {
        private final SectionUiModel model;

        /**
         * Private, so a Builder only ever comes from builder() or builderFrom(), each of which
         * hands it a model of its own.
         */
        private Builder(SectionUiModel model) {
            this.model = model;
        }

        public Builder id(String id) { model.id = id; return this; }
        public Builder title(String title) { model.title = title; return this; }
        public Builder urlMask(String urlMask) { model.urlMask = urlMask; return this; }
        public Builder url(String url) { model.url = url; return this; }
        public Builder image(String image) { model.image = image; return this; }
        public Builder logo(String logo) { model.logo = logo; return this; }
        public Builder imageType(String imageType) { model.imageType = imageType; return this; }
        public Builder displayType(DisplayType displayType) { model.displayType = displayType; return this; }
        public Builder linkType(LinkType linkType) { model.linkType = linkType; return this; }
        public Builder showAll(Boolean showAll) { model.showAll = showAll; return this; }
        public Builder showTitle(Boolean showTitle) { model.showTitle = showTitle; return this; }
        public Builder showPlay(Boolean showPlay) { model.showPlay = showPlay; return this; }
        public Builder highlighted(Boolean highlighted) { model.highlighted = highlighted; return this; }
        public Builder episodes(Integer episodes) { model.episodes = episodes; return this; }
        public Builder channelType(String channelType) { model.channelType = channelType; return this; }
        public Builder entitlements(List<String> entitlements) { model.entitlements = entitlements; return this; }
        public Builder googleAds(List<GoogleAd> googleAds) { model.googleAds = googleAds; return this; }
        public Builder tiles(List<TileItemUiModel> tiles) { model.tiles = tiles; return this; }
        public Builder competitions(List<CompetitionUiModel> competitions) { model.competitions = competitions; return this; }
        public Builder resumePlayItems(List<ResumePlayUiModel> resumePlayItems) { model.resumePlayItems = resumePlayItems; return this; }

        /**
         * Unlike the other setters it takes a primitive, so fromSeries can never be set to null.
         */
        public Builder fromSeries(boolean fromSeries) { model.fromSeries = fromSeries; return this; }

        /**
         * Returns the wrapped model without copying or validation, so setters called on this
         * Builder afterwards change the section already handed out.
         */
        public SectionUiModel build() {
            return model;
        }
    }
}
