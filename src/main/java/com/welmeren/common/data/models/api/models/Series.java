/*
 * Gson-mapped description of a series: Gson fills each field from the JSON key named in its
 * @SerializedName, and the class offers only getters, so callers can read it but not change it.
 * Any key missing from the JSON leaves its field null. Cast, director, languages and genre arrive
 * as single strings, not lists. Seasons nests the series' Season entries in the order the JSON
 * lists them.
 */
package com.welmeren.common.data.models.api.models;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.api.models.rentals.Tvod;
import java.util.List;

/**
 * A series and its seasons.
 */
public class Series {

    @SerializedName("id")
    private String id;

    @SerializedName("external_id")
    private String externalId;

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

    @SerializedName("cast")
    private String cast;

    @SerializedName("director")
    private String director;

    @SerializedName("guidance")
    private String guidance;

    @SerializedName("rating")
    private String rating;

    @SerializedName("course_materials")
    private String courseMaterials;

    /**
     * Entitlement strings as sent; null, not an empty list, when the key is absent.
     */
    @SerializedName("entitlements")
    private List<String> entitlements;

    /**
     * Each Tvod carries its own list of TvodPlan entries, so plans are reached as
     * getTvod().get(i).getPlans().
     */
    @SerializedName("tvod")
    private List<Tvod> tvod;

    @SerializedName("trailer_uvid")
    private String trailerUvid;

    @SerializedName("seasons")
    private List<Season> seasons;

    public String getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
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

    public String getCourseMaterials() {
        return courseMaterials;
    }

    public List<String> getEntitlements() {
        return entitlements;
    }

    public List<Tvod> getTvod() {
        return tvod;
    }

    public String getTrailerUvid() {
        return trailerUvid;
    }

    /**
     * Returns the parsed list itself, so changes made through it show up in this Series.
     */
    public List<Season> getSeasons() {
        return seasons;
    }
}
