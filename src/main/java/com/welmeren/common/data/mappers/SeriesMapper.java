/*
 * Turns an API series response into the UI model for a series page. toSeriesUiModel copies the
 * series' fields across, converts the response's related sections through SSMapper and adds one
 * section per season built by buildSeasonSections. Both the converted related sections and the raw
 * API sections are kept on the model.
 */
package com.welmeren.common.data.mappers;

import com.welmeren.common.R;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.LinkType;
import com.welmeren.common.data.models.api.SeriesResponse;
import com.welmeren.common.data.models.api.models.Season;
import com.welmeren.common.data.models.api.models.Series;
import com.welmeren.common.data.models.api.models.Tile;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SeriesMapper {

    /**
     * The series image goes through Utils.getImageUrl and the seasons become sections. The other
     * series fields are copied unchanged.
     */
    public static SeriesUiModel toSeriesUiModel(SeriesResponse seriesResponse, ResourceProvider resourceProvider) {
        Series series = seriesResponse.getSeries();
        List<SectionUiModel> episodeSections = buildSeasonSections(series, resourceProvider);
        List<SectionUiModel> sections = SSMapper.toSectionUiModels(seriesResponse.getSections());

        return SeriesUiModel.builder().setSeriesId(series.getId()).setExternalId(series.getExternalId())
                .setTitle(series.getTitle()).setImage(Utils.getImageUrl(series.getImage())).setLanguages(series.getLanguages())
                .setGenre(series.getGenre()).setSynopsis(series.getSynopsis()).setCast(series.getCast())
                .setDirector(series.getDirector()).setGuidance(series.getGuidance()).setRating(series.getRating()).setRelatedTileRowsModel(sections)
                .setCourseMaterials(series.getCourseMaterials()).setSeasonsList(episodeSections)
                .setEntitlements(series.getEntitlements()).setTvod(series.getTvod())
                .setTrailerUvid(series.getTrailerUvid()).setRelatedSections(seriesResponse.getSections()).build();
    }

    /**
     * Builds one section per season, in the order the API lists them, and flags each as coming
     * from a series. A null series or a null season list gives an empty, mutable list rather than
     * null, so callers can iterate it or add to it directly.
     */
    public static List<SectionUiModel> buildSeasonSections(Series series, ResourceProvider resourceProvider) {
        List<SectionUiModel> sections = new ArrayList<>();
        if (series == null) {
            return sections;
        }

        List<Season> seasons = series.getSeasons();
        if (seasons == null) {
            return sections;
        }

        for (Season season : seasons) {
            DisplayType display = DisplayType.getByDisplayType(season.getDisplayType());
            LinkType linkType = LinkType.fromString(season.getType());
            List<Tile> tiles = season.getTiles();

            // The fixed arguments are the same for every season, so all season rows convert their
            // tiles the same way and only the tile list varies.
            List<TileItemUiModel> tileItems = SSMapper.toTileItemUiModels(tiles,
                    "", "", true, "",
                    "", false);

            // The title joins the localized season label and the season's own title with one
            // space. With a label of "Season" and a title of "2" it is "Season 2". A null season
            // title appears as the text "null".
            String title = resourceProvider.getString(R.string.season) + " " + season.getTitle();

            SectionUiModel section = SectionUiModel.builder()
                    .title(title)
                    .tiles(tileItems)
                    .fromSeries(true)
                    .displayType(display)
                    .linkType(linkType)
                    .build();

            sections.add(section);
        }
        return sections;
    }
}
