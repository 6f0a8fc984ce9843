/*
 * A generic rail model: the tile type T comes from the declared type that holds the section, such
 * as List<Section<Tile>> in SeriesResponse. Every field is private and filled by parsing.
 * categoryTitle is the only field with a setter, so code may relabel a section after parsing.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.ads.GoogleAd;

import java.util.List;

/**
 * One rail of a page: its title, how it is shown and where it links, and its tiles.
 */
public class Section<T> {

    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("url_mask")
    private String urlMask;
    @SerializedName("url")
    private String url;
    @SerializedName("type")
    private String type;
    @SerializedName("display_type")
    private String displayType;
    @SerializedName("image_type")
    private String imageType;
    @SerializedName("image")
    private String image;
    @SerializedName("logo")
    private String logo;
    @SerializedName("show_all")
    private String showAll;
    /**
     * showTitle and showPlay are boxed Booleans that are null when absent; unboxing them in a
     * condition without a null check throws.
     */
    @SerializedName("show_title")
    private Boolean showTitle;
    @SerializedName("show_play")
    private Boolean showPlay;
    /**
     * A boxed Integer that is null when absent, so a missing value stays distinct from 0.
     */
    @SerializedName("episodes")
    private Integer episodes;
    /**
     * Entitlement strings are kept as received; this class applies no checks to them.
     */
    @SerializedName("entitlements")
    private List<String> entitlements;
    @SerializedName("google_ads")
    private List<GoogleAd> googleAds;
    @SerializedName("channel_type")
    private String channelType;
    @SerializedName("tiles")
    private List<T> tiles;

    /**
     * Comes from the JSON but can be set later through setCategoryTitle, which overwrites the
     * parsed value.
     */
    @SerializedName("category_title")
    private String categoryTitle;

    @SerializedName("npaw_path")
    private String npawPath;

    /**
     * Read from the tag_url key, even though the field and its getter are named tag.
     */
    @SerializedName("tag_url")
    private String tag;

    @SerializedName("tag_position")
    private String tagPosition;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getUrlMask() { return urlMask; }
    public String getUrl() { return url; }
    public String getType() { return type; }
    public String getDisplayType() { return displayType; }
    public String getImageType() { return imageType; }
    public String getImage() { return image; }
    public String getLogo() { return logo; }
    public String getShowAll() { return showAll; }
    public Boolean getShowTitle() { return showTitle; }
    public Boolean getShowPlay() { return showPlay; }
    public Integer getEpisodes() { return episodes; }
    public List<String> getEntitlements() { return entitlements; }
    public List<GoogleAd> getGoogleAds() { return googleAds; }
    public String getChannelType() { return channelType; }
    public List<T> getTiles() { return tiles; }
    public String getCategoryTitle() { return categoryTitle; }
    public void setCategoryTitle(String categoryTitle) { this.categoryTitle = categoryTitle; }
    public String getNpawPath() { return npawPath; }
    public String getTag() { return tag; }
    public String getTagPosition() { return tagPosition; }
}
