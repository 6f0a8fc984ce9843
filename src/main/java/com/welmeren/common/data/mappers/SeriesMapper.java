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

    public static SeriesUiModel toSeriesUiModel(SeriesResponse seriesResponse, ResourceProvider resourceProvider) {
        Series series = seriesResponse.getSeries();
        List<SectionUiModel> episodeSections = buildSeasonSections(series, resourceProvider);
        List<SectionUiModel> sections = SSMapper.toSectionUiModels(seriesResponse.getSections());

        return SeriesUiModel.builder().id(series.getId()).externalId(series.getExternalId())
                .title(series.getTitle()).image(Utils.resolveImageUrl(series.getImage())).languages(series.getLanguages())
                .genre(series.getGenre()).synopsis(series.getSynopsis()).cast(series.getCast())
                .director(series.getDirector()).guidance(series.getGuidance()).rating(series.getRating()).sections(sections)
                .courseMaterials(series.getCourseMaterials()).seasons(episodeSections)
                .entitlements(series.getEntitlements()).tvod(series.getTvod())
                .trailerUvid(series.getTrailerUvid()).apiSections(seriesResponse.getSections()).build();
    }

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

            List<TileItemUiModel> tileItems = SSMapper.toTileItemUiModels(tiles,
                    "", "", true, "",
                    "", false);

            String title = resourceProvider.getString(R.string.season) + " " + season.getTitle();

            SectionUiModel section = SectionUiModel.builder()
                    .title(title)
                    .tileItems(tileItems)
                    .fromSeries(true)
                    .displayType(display)
                    .linkType(linkType)
                    .planship(null)
                    .build();

            sections.add(section);
        }
        return sections;
    }
}
