package com.welmeren.common.presentation.models;

import com.google.auto.value.AutoValue;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.data.models.api.models.rentals.Tvod;

/**
 * A series as its screen shows it: its details, its seasons as rails and the related rails.
 */
@AutoValue
public abstract class SeriesUiModel {

    public abstract String getSeriesId();

    public abstract String getExternalId();

    public abstract String getTitle();

    public abstract String getImage();

    public abstract String getLanguages();

    public abstract String getGenre();

    public abstract String getSynopsis();

    public abstract String getCast();

    public abstract String getDirector();

    public abstract String getGuidance();

    public abstract String getRating();

    public abstract java.util.List<SectionUiModel> getRelatedTileRowsModel();

    public abstract String getCourseMaterials();

    public abstract java.util.List<SectionUiModel> getSeasonsList();

    public abstract java.util.List<String> getEntitlements();

    public abstract java.util.List<Tvod> getTvod();

    public abstract String getTrailerUvid();

    public abstract java.util.List<Section<Tile>> getRelatedSections();

    /**
     * The page state the series view model works out on each update: watchlist state, the rental
     * offer and its price, the lock, the sign-in prompt, the series' show and the card rails of its related sections.
     */
    public boolean inWatchlist;
    public boolean rentable;
    public String title;
    public String priceLabel;
    public boolean showLocked;
    public boolean showLockedWithOffer;
    public boolean showLogin;
    public ShowUiModel show;
    public boolean hasShow;
    public java.util.List<CardSectionUiModel> cardSections;
    private String showId;

    /** The show the series page loads beside the series; null when it names none. */
    public String getShowId() {
        return showId;
    }

    /** The rental product of the series: its first TVOD plan; null when it is not rented out. */
    public String getProductId() {
        java.util.List<Tvod> tvods = getTvod();
        if (tvods == null || tvods.isEmpty() || tvods.get(0).getPlans() == null || tvods.get(0).getPlans().isEmpty()) {
            return null;
        }
        return tvods.get(0).getPlans().get(0).getUuid();
    }

    public static Builder builder() {
        return new AutoValue_SeriesUiModel.Builder();
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setSeriesId(String id);

        public abstract Builder setExternalId(String externalId);

        public abstract Builder setTitle(String title);

        public abstract Builder setImage(String image);

        public abstract Builder setLanguages(String languages);

        public abstract Builder setGenre(String genre);

        public abstract Builder setSynopsis(String synopsis);

        public abstract Builder setCast(String cast);

        public abstract Builder setDirector(String director);

        public abstract Builder setGuidance(String guidance);

        public abstract Builder setRating(String rating);

        public abstract Builder setRelatedTileRowsModel(java.util.List<SectionUiModel> relatedTileRowsModel);

        public abstract Builder setCourseMaterials(String courseMaterials);

        public abstract Builder setSeasonsList(java.util.List<SectionUiModel> seasonsList);

        public abstract Builder setEntitlements(java.util.List<String> entitlements);

        public abstract Builder setTvod(java.util.List<Tvod> tvod);

        public abstract Builder setTrailerUvid(String trailerUvid);

        public abstract Builder setRelatedSections(java.util.List<Section<Tile>> relatedSections);

        public abstract SeriesUiModel build();
    }
}
