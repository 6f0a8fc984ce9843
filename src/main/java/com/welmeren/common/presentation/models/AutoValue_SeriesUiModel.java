/*
 * Holds the fields of one series screen as an immutable value and supplies the builder that
 * creates it. Callers fill an AutoValue_SeriesUiModel.Builder through its chained setters, then
 * call build(). That method checks that the ten required properties are set before it passes all
 * eighteen values to the private constructor. The finished object exposes them only through
 * getters. equals, hashCode and toString all walk the same eighteen fields in the same order, and
 * only the eight optional fields get null-safe handling.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.data.models.api.models.rentals.Tvod;

/**
 * Concrete value class behind SeriesUiModel; it can be created only through Builder.build(),
 * because its constructor is private.
 */
public final class AutoValue_SeriesUiModel extends SeriesUiModel {

  /**
   * Fields are final and set once. Once built, seriesId, title, image, languages, synopsis, cast,
   * director, guidance, relatedTileRowsModel and seasonsList are never null, while the other
   * fields may be.
   */
  public final String seriesId;

  public final String externalId;

  public final String title;

  public final String image;

  public final String languages;

  public final String genre;

  public final String synopsis;

  public final String cast;

  public final String director;

  public final String guidance;

  public final String rating;

  public final java.util.List<SectionUiModel> relatedTileRowsModel;

  public final String courseMaterials;

  public final java.util.List<SectionUiModel> seasonsList;

  public final java.util.List<String> entitlements;

  public final java.util.List<Tvod> tvod;

  public final String trailerUvid;

  public final java.util.List<Section<Tile>> relatedSections;

  /**
   * Performs no checks itself, so it relies on build() having rejected missing required values. It
   * keeps the exact list objects it is given, so later changes to those lists show through the
   * getters, equals and hashCode.
   */
  private AutoValue_SeriesUiModel(
      String seriesId,
      String externalId,
      String title,
      String image,
      String languages,
      String genre,
      String synopsis,
      String cast,
      String director,
      String guidance,
      String rating,
      java.util.List<SectionUiModel> relatedTileRowsModel,
      String courseMaterials,
      java.util.List<SectionUiModel> seasonsList,
      java.util.List<String> entitlements,
      java.util.List<Tvod> tvod,
      String trailerUvid,
      java.util.List<Section<Tile>> relatedSections) {
    this.seriesId = seriesId;
    this.externalId = externalId;
    this.title = title;
    this.image = image;
    this.languages = languages;
    this.genre = genre;
    this.synopsis = synopsis;
    this.cast = cast;
    this.director = director;
    this.guidance = guidance;
    this.rating = rating;
    this.relatedTileRowsModel = relatedTileRowsModel;
    this.courseMaterials = courseMaterials;
    this.seasonsList = seasonsList;
    this.entitlements = entitlements;
    this.tvod = tvod;
    this.trailerUvid = trailerUvid;
    this.relatedSections = relatedSections;
  }

  /**
   * Each getter returns the stored field as it is, including the same list instance for
   * list-valued properties.
   */
  @Override
  public String getSeriesId() {
    return seriesId;
  }

  @Override
  public String getExternalId() {
    return externalId;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getImage() {
    return image;
  }

  @Override
  public String getLanguages() {
    return languages;
  }

  @Override
  public String getGenre() {
    return genre;
  }

  @Override
  public String getSynopsis() {
    return synopsis;
  }

  @Override
  public String getCast() {
    return cast;
  }

  @Override
  public String getDirector() {
    return director;
  }

  @Override
  public String getGuidance() {
    return guidance;
  }

  @Override
  public String getRating() {
    return rating;
  }

  @Override
  public java.util.List<SectionUiModel> getRelatedTileRowsModel() {
    return relatedTileRowsModel;
  }

  @Override
  public String getCourseMaterials() {
    return courseMaterials;
  }

  @Override
  public java.util.List<SectionUiModel> getSeasonsList() {
    return seasonsList;
  }

  @Override
  public java.util.List<String> getEntitlements() {
    return entitlements;
  }

  @Override
  public java.util.List<Tvod> getTvod() {
    return tvod;
  }

  @Override
  public String getTrailerUvid() {
    return trailerUvid;
  }

  @Override
  public java.util.List<Section<Tile>> getRelatedSections() {
    return relatedSections;
  }

  @Override
  public String toString() {
    // seriesId is printed under the label id, the same name the builder uses in its error
    // messages. Nested lists print through their own toString, and nulls appear as the text null.
    return "SeriesUiModel{"
        + "id=" + seriesId + ", "
        + "externalId=" + externalId + ", "
        + "title=" + title + ", "
        + "image=" + image + ", "
        + "languages=" + languages + ", "
        + "genre=" + genre + ", "
        + "synopsis=" + synopsis + ", "
        + "cast=" + cast + ", "
        + "director=" + director + ", "
        + "guidance=" + guidance + ", "
        + "rating=" + rating + ", "
        + "relatedTileRowsModel=" + relatedTileRowsModel + ", "
        + "courseMaterials=" + courseMaterials + ", "
        + "seasonsList=" + seasonsList + ", "
        + "entitlements=" + entitlements + ", "
        + "tvod=" + tvod + ", "
        + "trailerUvid=" + trailerUvid + ", "
        + "relatedSections=" + relatedSections
        + "}";
  }

  /**
   * Equality is by value over all eighteen properties, not by identity.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SeriesUiModel, not only this class, and reads the other object through its
    // getters, so two different implementations holding equal values compare equal.
    if (o instanceof SeriesUiModel) {
      SeriesUiModel that = (SeriesUiModel) o;
      // Required fields are compared with a plain equals call because build() guarantees they are
      // non-null here. Optional fields get a null check first, so two nulls count as equal and
      // null never equals a value.
      return (this.seriesId.equals(that.getSeriesId()))
           && ((this.externalId == null) ? (that.getExternalId() == null) : this.externalId.equals(that.getExternalId()))
           && (this.title.equals(that.getTitle()))
           && (this.image.equals(that.getImage()))
           && (this.languages.equals(that.getLanguages()))
           && ((this.genre == null) ? (that.getGenre() == null) : this.genre.equals(that.getGenre()))
           && (this.synopsis.equals(that.getSynopsis()))
           && (this.cast.equals(that.getCast()))
           && (this.director.equals(that.getDirector()))
           && (this.guidance.equals(that.getGuidance()))
           && ((this.rating == null) ? (that.getRating() == null) : this.rating.equals(that.getRating()))
           && (this.relatedTileRowsModel.equals(that.getRelatedTileRowsModel()))
           && ((this.courseMaterials == null) ? (that.getCourseMaterials() == null) : this.courseMaterials.equals(that.getCourseMaterials()))
           && (this.seasonsList.equals(that.getSeasonsList()))
           && ((this.entitlements == null) ? (that.getEntitlements() == null) : this.entitlements.equals(that.getEntitlements()))
           && ((this.tvod == null) ? (that.getTvod() == null) : this.tvod.equals(that.getTvod()))
           && ((this.trailerUvid == null) ? (that.getTrailerUvid() == null) : this.trailerUvid.equals(that.getTrailerUvid()))
           && ((this.relatedSections == null) ? (that.getRelatedSections() == null) : this.relatedSections.equals(that.getRelatedSections()));
    }
    return false;
  }

  /**
   * Must stay consistent with equals: it covers the same fields in the same order, and a null
   * optional field adds 0, just as equals treats two nulls as matching.
   */
  @Override
  public int hashCode() {
    int h$ = 1;
    // Each step multiplies the running value by 1000003 and then XORs in the next field's hash, so
    // field order matters. For the first field, h$ goes from 1 to 1000003 before seriesId's hash
    // is XORed in. Int multiplication wraps on overflow, and the result is still a valid hash.
    h$ *= 1000003;
    h$ ^= seriesId.hashCode();
    h$ *= 1000003;
    h$ ^= (externalId == null) ? 0 : externalId.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= image.hashCode();
    h$ *= 1000003;
    h$ ^= languages.hashCode();
    h$ *= 1000003;
    h$ ^= (genre == null) ? 0 : genre.hashCode();
    h$ *= 1000003;
    h$ ^= synopsis.hashCode();
    h$ *= 1000003;
    h$ ^= cast.hashCode();
    h$ *= 1000003;
    h$ ^= director.hashCode();
    h$ *= 1000003;
    h$ ^= guidance.hashCode();
    h$ *= 1000003;
    h$ ^= (rating == null) ? 0 : rating.hashCode();
    h$ *= 1000003;
    h$ ^= relatedTileRowsModel.hashCode();
    h$ *= 1000003;
    h$ ^= (courseMaterials == null) ? 0 : courseMaterials.hashCode();
    h$ *= 1000003;
    h$ ^= seasonsList.hashCode();
    h$ *= 1000003;
    h$ ^= (entitlements == null) ? 0 : entitlements.hashCode();
    h$ *= 1000003;
    h$ ^= (tvod == null) ? 0 : tvod.hashCode();
    h$ *= 1000003;
    h$ ^= (trailerUvid == null) ? 0 : trailerUvid.hashCode();
    h$ *= 1000003;
    h$ ^= (relatedSections == null) ? 0 : relatedSections.hashCode();
    return h$;
  }

  /**
   * Mutable collector for the eighteen properties. Setters return this so calls can be chained,
   * and nothing is validated as a whole until build().
   */
  public static final class Builder extends SeriesUiModel.Builder {
    /**
     * These fields are public, so they can be written without the setters' null checks; build()
     * still re-checks the required ones.
     */
    public String seriesId;
    public String externalId;
    public String title;
    public String image;
    public String languages;
    public String genre;
    public String synopsis;
    public String cast;
    public String director;
    public String guidance;
    public String rating;
    public java.util.List<SectionUiModel> relatedTileRowsModel;
    public String courseMaterials;
    public java.util.List<SectionUiModel> seasonsList;
    public java.util.List<String> entitlements;
    public java.util.List<Tvod> tvod;
    public String trailerUvid;
    public java.util.List<Section<Tile>> relatedSections;

    @Override
    public SeriesUiModel.Builder setSeriesId(String id) {
      // Required setters fail at once with a NullPointerException naming the property, so a null
      // is caught where it is passed rather than at build().
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.seriesId = id;
      return this;
    }

    /**
     * Optional setters such as this one accept null, which leaves the property empty. Calling any
     * setter twice keeps the last value.
     */
    @Override
    public SeriesUiModel.Builder setExternalId(String externalId) {
      this.externalId = externalId;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setTitle(String title) {
      if (title == null) {
        throw new NullPointerException("Null title");
      }
      this.title = title;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setImage(String image) {
      if (image == null) {
        throw new NullPointerException("Null image");
      }
      this.image = image;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setLanguages(String languages) {
      if (languages == null) {
        throw new NullPointerException("Null languages");
      }
      this.languages = languages;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setGenre(String genre) {
      this.genre = genre;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setSynopsis(String synopsis) {
      if (synopsis == null) {
        throw new NullPointerException("Null synopsis");
      }
      this.synopsis = synopsis;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setCast(String cast) {
      if (cast == null) {
        throw new NullPointerException("Null cast");
      }
      this.cast = cast;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setDirector(String director) {
      if (director == null) {
        throw new NullPointerException("Null director");
      }
      this.director = director;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setGuidance(String guidance) {
      if (guidance == null) {
        throw new NullPointerException("Null guidance");
      }
      this.guidance = guidance;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setRating(String rating) {
      this.rating = rating;
      return this;
    }

    /**
     * List-valued required properties reject only null; an empty list passes and is stored as
     * given.
     */
    @Override
    public SeriesUiModel.Builder setRelatedTileRowsModel(java.util.List<SectionUiModel> relatedTileRowsModel) {
      if (relatedTileRowsModel == null) {
        throw new NullPointerException("Null relatedTileRowsModel");
      }
      this.relatedTileRowsModel = relatedTileRowsModel;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setCourseMaterials(String courseMaterials) {
      this.courseMaterials = courseMaterials;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setSeasonsList(java.util.List<SectionUiModel> seasonsList) {
      if (seasonsList == null) {
        throw new NullPointerException("Null seasonsList");
      }
      this.seasonsList = seasonsList;
      return this;
    }

    /**
     * entitlements, tvod and relatedSections may be null, and equals and hashCode treat a null
     * list differently from an empty one.
     */
    @Override
    public SeriesUiModel.Builder setEntitlements(java.util.List<String> entitlements) {
      this.entitlements = entitlements;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setTvod(java.util.List<Tvod> tvod) {
      this.tvod = tvod;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setTrailerUvid(String trailerUvid) {
      this.trailerUvid = trailerUvid;
      return this;
    }

    @Override
    public SeriesUiModel.Builder setRelatedSections(java.util.List<Section<Tile>> relatedSections) {
      this.relatedSections = relatedSections;
      return this;
    }

    /**
     * Collects every missing required property before failing, so one exception reports all of
     * them instead of only the first.
     */
    @Override
    public SeriesUiModel build() {
      // Each missing property appends a space and its name. For example, with seriesId and cast
      // unset, the message becomes "Missing required properties: id cast".
      String missing = "";
      if (this.seriesId == null) {
        missing += " id";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.image == null) {
        missing += " image";
      }
      if (this.languages == null) {
        missing += " languages";
      }
      if (this.synopsis == null) {
        missing += " synopsis";
      }
      if (this.cast == null) {
        missing += " cast";
      }
      if (this.director == null) {
        missing += " director";
      }
      if (this.guidance == null) {
        missing += " guidance";
      }
      if (this.relatedTileRowsModel == null) {
        missing += " relatedTileRowsModel";
      }
      if (this.seasonsList == null) {
        missing += " seasonsList";
      }
      // Any appended name means at least one required property is null, so build() throws
      // IllegalStateException and creates no model.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Arguments must follow the constructor's parameter order exactly. Many of them are Strings,
      // so swapping two would still compile but store values under the wrong property.
      return new AutoValue_SeriesUiModel(
          this.seriesId,
          this.externalId,
          this.title,
          this.image,
          this.languages,
          this.genre,
          this.synopsis,
          this.cast,
          this.director,
          this.guidance,
          this.rating,
          this.relatedTileRowsModel,
          this.courseMaterials,
          this.seasonsList,
          this.entitlements,
          this.tvod,
          this.trailerUvid,
          this.relatedSections);
    }

  }

}
