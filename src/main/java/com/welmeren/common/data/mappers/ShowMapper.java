/*
 * Builds show UI models from either a full show API response or a tile the user picked.
 * toShowUiModel works out the tile type, air date, play-next offset, series details, trailer and
 * channel type from the response. fromTileItemUiModel makes a lighter model from the tile's own
 * fields and fills the rest with blanks or defaults. Only the response path converts related
 * sections, through SSMapper.
 */
package com.welmeren.common.data.mappers;

import android.text.TextUtils;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.ChannelType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.data.models.api.models.Series;
import com.welmeren.common.data.models.api.models.Show;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.Utils;

import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class ShowMapper {

    /**
     * When isEpg is true, the tile type is EPG_UPCOMING whatever the show's own type is. pageTitle
     * is stored as the channel id.
     */
    public static ShowUiModel toShowUiModel(ShowResponse showResponse, String pageTitle, boolean isEpg) {
        Show show = showResponse.getShow();
        Series series = showResponse.getSeries();
        List<SectionUiModel> sections = SSMapper.toSectionUiModels(showResponse.getSections());

        LogoPosition logoPosition = LogoPosition.fromString(show.getLogoPosition());

        TileType type = SSMapper.resolveTileType(show.getType(), show.getAssetType());
        // The air date comes first, and the start date is used only when the air date is absent.
        // If both are null, the model's air date stays null.
        Date startDate = show.getAired();
        if (startDate == null)
            startDate = show.getStart();

        DateTime dateTime = null;
        if (startDate != null)
            dateTime = new DateTime(startDate);

        Integer playNextTimecodeOffsetSeconds = null;
        // The offset is parsed only if it matches H:M:S, with hours 0 to 23 and minutes and
        // seconds 0 to 59, one or two digits each. Anything else leaves the offset null. For
        // example, "01:30:05" gives 1*3600 + 30*60 + 5 = 5405 seconds, and "1:2:3" gives 3723.
        if (show.getPlayNextTimeCodeOffset() != null && Pattern
                .compile("^([01]?\\d|2[0-3]):([0-5]?\\d):([0-5]?\\d)$")
                .matcher(show.getPlayNextTimeCodeOffset()).matches()) {
            final PeriodFormatter dateTimeFormatter = new PeriodFormatterBuilder()
                    .appendHours()
                    .appendLiteral(":")
                    .appendMinutes()
                    .appendLiteral(":")
                    .appendSeconds()
                    .toFormatter();

            // A parse failure is printed and swallowed. The offset stays null and the rest of the
            // mapping goes on.
            try {
                final org.joda.time.Period period = dateTimeFormatter.parsePeriod(show.getPlayNextTimeCodeOffset());
                playNextTimecodeOffsetSeconds = period.toStandardSeconds().getSeconds();
            } catch (NullPointerException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Series id, title and image come from the show when they are non-empty, and otherwise
        // from the response's series. With no series, the id and image fall back to null but the
        // title falls back to an empty string. Downloadable is true only when the show's flag
        // equals 1.
        ShowUiModel model = ShowUiModel.builder().id(show.getId()).externalId(show.getExternalId())
                .uvid(show.getUvid())
                .title(show.getTitle()).image(Utils.getImageUrl(show.getImage())).languages(show.getLanguages())
                .genre(show.getGenre()).synopsis(show.getSynopsis()).disclaimer(show.getDisclaimer())
                .duration(show.getDuration()).cast(show.getCast()).director(show.getDirector())
                .guidance(show.getGuidance()).sections(sections).apiSections(showResponse.getSections()).tileType(isEpg ? TileType.EPG_UPCOMING : type)
                .airDate(dateTime).analytics(show.getAnalytics()).channelId(pageTitle).channelName(show.getChannelName()).logo(show.getLogo())
                .logoPosition(logoPosition).seriesId(!TextUtils.isEmpty(show.getSeriesId()) ?
                        show.getSeriesId() : series != null ? series.getId() : null).seriesTitle(!TextUtils.isEmpty(show.getSeriesTitle()) ?
                    show.getSeriesTitle() : series != null ? series.getTitle() : "")
                .seriesImage(!TextUtils.isEmpty(show.getSeriesImage()) ?
                        show.getSeriesImage() : series != null ? series.getImage() : null)
                .season(show.getSeason()).downloadable(show.getDownloadable() == 1)
                .episode(show.getEpisode()).entitlements(show.getEntitlements()).assetType(AssetType.fromString(show.getAssetType())).label(show.getLabel())
                .mediaType(show.getMediaType()).playNextTimeCodeOffset(playNextTimecodeOffsetSeconds).trailerUvid(show.getTrailerUvid())
                .tvod(show.getTvod()).rating(show.getRating()).ads(showResponse.getAds())
                .pdfUrl(show.getPdfUrl()).playbackWarningMessage(show.getPlaybackWarningMessage()).expiryReminder(show.getExpiryReminder())
                .longDescription(show.getLongDescription()).productDescription(show.getProductDescription()).build();
        // The year, trailer and channel type are set as fields after build, outside the builder
        // chain.
        model.year = show.getYear();
        // The trailer plays as a VOD show of its own, whose video is the trailer's.
        if (!TextUtils.isEmpty(show.getTrailerUvid())) {
            // The trailer model reuses the parent's resolved image URL and the show's
            // entitlements, and sets season and episode to 0.
            model.trailer = ShowUiModel.builder().id(show.getTrailerUvid()).uvid(show.getTrailerUvid())
                    .title(show.getTitle()).image(model.getImage()).tileType(TileType.VOD)
                    .entitlements(show.getEntitlements()).season(0).episode(0).build();
        }

        // The channel type is the first enum constant whose channel name equals the show's channel
        // name, ignoring case. If none matches, the field keeps the value it had after build.
        for (ChannelType channelType : ChannelType.values()) {
            if (channelType.getChannelName().equalsIgnoreCase(model.getChannelName())){
                model.channelType = channelType;
                break;
            }
        }

        return model;
    }

    /**
     * Used when only a tile is at hand. Languages, genre, cast, director and logo are empty,
     * analytics is an empty AnalyticsV2, sections are null, season is 0 and downloadable is false.
     */
    public static ShowUiModel fromTileItemUiModel(TileItemUiModel model) {
        // For LIVE and PROGRAMME tiles with no channel id, the content id is used as the channel
        // id. Other tile types keep an empty channel id.
        String seriesId = model.getChannelId();
        if (TextUtils.isEmpty(seriesId) &&
                (model.getTileType() == TileType.LIVE || model.getTileType() == TileType.PROGRAMME))
            seriesId = model.getContentId();

        // A null runtime becomes a duration of 0. An empty synopsis becomes "". The tile's episode
        // is converted through Utils.toEpisodeNumber.
        return ShowUiModel.builder()
                .id(model.getContentId())
                .title(model.getTitle())
                .image(model.getImageUrl())
                .entitlements(model.getEntitlements())
                .languages("")
                .genre("")
                .synopsis(TextUtils.isEmpty(model.getSynopsis()) ? "" : model.getSynopsis())
                .guidance(model.getGuidance())
                .duration(model.getRuntime() != null ? model.getRuntime() : 0L)
                .cast("")
                .director("")
                .guidance(model.getGuidance())
                .sections(null)
                .tileType(model.getTileType())
                .airDate(model.getAired())
                .analytics(AnalyticsV2.newBuilder().build())
                .channelId(seriesId)
                .channelName(model.getChannelName())
                .logo("")
                .logoPosition(LogoPosition.UNKNOWN)
                .season(0)
                .downloadable(false)
                .episode(Utils.toEpisodeNumber(model.getEpisode()))
                .assetType(model.getAssetType())
                .playbackWarningMessage(model.getPlaybackWarningMessage())
                .build();
    }
}
