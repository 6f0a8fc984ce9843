/*
 * Turns API models for competitions, live events, resume-play videos and page sections into the
 * presentation models that the UI uses. The main path runs through toSectionUiModels, which
 * resolves each section's link and display type and then hands its tiles to toTileItemUiModels.
 * That method sorts each tile with resolveTileType, drops hyperlink tiles, works out channel,
 * title, logo and episode values, and builds one TileItemUiModel per remaining tile. The object
 * keeps no state, so each call returns newly built models, and a null input list gives an empty
 * result.
 */
package com.welmeren.common.data.mappers

import android.text.TextUtils
import com.welmeren.common.data.mappers.enums.AssetType
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.ShowLabel
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.LinkType
import com.welmeren.common.data.models.api.models.Section
import com.welmeren.common.data.models.api.models.Tile
import com.welmeren.common.data.models.api.models.competitions.Competition
import com.welmeren.common.data.models.api.models.resumeplay.ResumePlayVideo
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.models.LiveEventTileType
import com.welmeren.common.presentation.models.ResumePlayUiModel
import com.welmeren.common.presentation.models.SectionUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.Utils
import org.joda.time.DateTime

object SSMapper {

    @JvmStatic
    fun toCompetitionUiModel(competition: Competition): CompetitionUiModel {
        // Arguments are positional, so their order must match the CompetitionUiModel constructor
        // exactly.
        return CompetitionUiModel(
            competition.id,
            competition.name,
            competition.channel,
            competition.mediaTypes,
            competition.publishFromDate,
            competition.publishEndDate,
            competition.entryType,
            competition.terms,
            competition.backgroundImage,
            competition.editorialPromoImage,
            competition.competitionPagePromoImage,
            competition.introHeader,
            competition.introBody,
            competition.thankYouBody
        )
    }
    @JvmStatic
    fun copyLiveEventItemUiModel(liveEventItemUiModel: LiveEventItemUiModel): LiveEventItemUiModel {
        // The constructor carries only the core fields, and the tile type is always EVENT whatever
        // type the source model had.
        val liveEventItemUiModel2 = LiveEventItemUiModel(
            liveEventItemUiModel.id, liveEventItemUiModel.title,
            liveEventItemUiModel.subtitle, liveEventItemUiModel.description,
            liveEventItemUiModel.uvid, liveEventItemUiModel.venue,
            liveEventItemUiModel.type, liveEventItemUiModel.status,
            liveEventItemUiModel.image, liveEventItemUiModel.startDate,
            liveEventItemUiModel.endDate, liveEventItemUiModel.entitlements,
            liveEventItemUiModel.tvod, LiveEventTileType.EVENT,
            liveEventItemUiModel.externalId
        )
        // These flags are not constructor parameters, so each one is copied by hand; a flag left
        // off this list keeps the constructor's default in the copy.
        liveEventItemUiModel2.startLabel = liveEventItemUiModel.startLabel
        liveEventItemUiModel2.endLabel = liveEventItemUiModel.endLabel
        liveEventItemUiModel2.featured = liveEventItemUiModel.featured
        liveEventItemUiModel2.hidden = liveEventItemUiModel.hidden
        liveEventItemUiModel2.saved = liveEventItemUiModel.saved
        liveEventItemUiModel2.pinned = liveEventItemUiModel.pinned
        liveEventItemUiModel2.notified = liveEventItemUiModel.notified
        liveEventItemUiModel2.recorded = liveEventItemUiModel.recorded
        liveEventItemUiModel2.premium = liveEventItemUiModel.premium
        liveEventItemUiModel2.free = liveEventItemUiModel.free
        liveEventItemUiModel2.canWatch = liveEventItemUiModel.canWatch
        liveEventItemUiModel2.showPurchase = liveEventItemUiModel.showPurchase
        liveEventItemUiModel2.showRegister = liveEventItemUiModel.showRegister
        liveEventItemUiModel2.showSubscribe = liveEventItemUiModel.showSubscribe
        liveEventItemUiModel2.showSubscribeMessage = liveEventItemUiModel.showSubscribeMessage
        liveEventItemUiModel2.showUnavailable = liveEventItemUiModel.showUnavailable
        return liveEventItemUiModel2
    }

    @JvmStatic
    fun toLiveEventItemUiModel(liveEventTile: Tile): LiveEventItemUiModel {
        // The model's status comes from liveEventStatus, and the tile type is fixed to EVENT, the
        // same as in copyLiveEventItemUiModel.
        return LiveEventItemUiModel(
            liveEventTile.id,
            liveEventTile.title,
            liveEventTile.subtitle,
            liveEventTile.description,
            liveEventTile.uvid,
            liveEventTile.venue,
            liveEventTile.type,
            liveEventTile.liveEventStatus,
            liveEventTile.image,
            liveEventTile.start,
            liveEventTile.end,
            liveEventTile.entitlements,
            liveEventTile.tvod,
            LiveEventTileType.EVENT,
            liveEventTile.externalId
        )
    }

    @JvmStatic
    fun toResumePlayUiModels(videos: List<ResumePlayVideo?>): List<ResumePlayUiModel> {
        // Null entries are skipped and order is kept, so [a, null, b] gives two models, for a and
        // b.
        val resumePlayUiModels = ArrayList<ResumePlayUiModel>()
        for (video in videos) {
            if (video != null) {
                val resumePlayUiModel = ResumePlayUiModel.newBuilder()
                    .setUvid(video.uvid)
                    .setType(video.type)
                    .setAssetType(video.assetType)
                    .setTitle(video.title)
                    .setSeason(video.season)
                    .setSeriesId(video.seriesId)
                    .setEpisode(video.episode)
                    .setThumbnail(video.thumbnail)
                    .setDuration(video.duration)
                    .setStartedAt(video.startedAt)
                    .setPlayPosition(video.playPosition)
                    .build()
                resumePlayUiModels.add(resumePlayUiModel)
            }
        }
        return resumePlayUiModels
    }

    @JvmStatic
    fun toSectionUiModels(list: List<Section<Tile>>?): List<SectionUiModel> {
        val sectionUiModels = ArrayList<SectionUiModel>()
        if (list != null) {
            for (section in list) {
                val linkType = LinkType.fromString(section.type)
                // The image type is appended only when it is exactly "2:3"; a "16:9" section looks
                // up its bare display type, while a "2:3" section looks up the display type with
                // "2:3" appended.
                val displayTypeString = StringBuilder()
                    .append(section.displayType)
                    .append(if (section.imageType == "2:3") section.imageType else "")
                    .toString()
                val displayType =
                    DisplayType.getByDisplayType(displayTypeString)
                // showPlay must be non-null, because the !! throws and stops the mapping of every
                // section in the list. The raw displayType goes to the tile mapper without the
                // "2:3" suffix.
                val tileItemUiModels = toTileItemUiModels(
                    section.tiles,
                    section.id,
                    section.title,
                    section.showTitle,
                    section.logo,
                    section.displayType,
                    section.showPlay!!
                )
                // showAll becomes true whenever the section's showAll string is non-empty,
                // whatever it contains.
                sectionUiModels.add(
                    SectionUiModel.builder()
                        .id(section.id)
                        .urlMask(section.urlMask)
                        .title(section.title)
                        .tiles(tileItemUiModels)
                        .image(Utils.getImageUrl(section.image))
                        .showAll(!section.showAll.isNullOrEmpty())
                        .episodes(section.episodes)
                        .displayType(displayType)
                        .imageType(section.imageType)
                        .logo(section.logo)
                        .linkType(linkType)
                        .entitlements(section.entitlements)
                        .url(section.url)
                        .showTitle(section.showTitle)
                        .showPlay(section.showPlay)
                        .googleAds(section.googleAds)
                        .channelType(section.channelType).build()
                )
            }
        }
        return sectionUiModels
    }

    @JvmStatic
    fun resolveTileType(typeString: String?, assetType: String?): TileType {
        // An asset type of "audio", in any letter case, wins over the type string. A null
        // assetType compares unequal, so the type string alone decides.
        return if (assetType.equals(TileType.AUDIO.name, true)) TileType.AUDIO else TileType.fromString(typeString)
    }

    @JvmStatic
    fun toTileItemUiModels(
        list: List<Tile>?,
        sectionId: String?,
        sectionTitle: String?,
        showTitle: Boolean?,
        sectionLogo: String?,
        displayType: String?,
        sectionShowPlay: Boolean
    ): List<TileItemUiModel> {
        // A null list returns an empty list. A non-null list always gets a new ArrayList.
        if (list == null) {
            return emptyList()
        }
        val tileItemUiModels = ArrayList<TileItemUiModel>()
        for (tile in list) {
            val tileType = resolveTileType(tile.type, tile.assetType)

            // Hyperlink tiles are dropped, so the result can be shorter than the input.
            if (tileType == TileType.HYPERLINK) {
                continue
            }

            val logoPosition = LogoPosition.fromString(tile.logoPosition)
            val tagPosition = LogoPosition.fromString(tile.tagPosition)
            // sectionId is checked with !! before the tile type, so it must be non-null for every
            // tile. An empty id only turns the programme case off.
            val liveForCarousel = sectionId!!.isNotEmpty() && tileType == TileType.PROGRAMME
            val isLive = tileType == TileType.LIVE
            // A programme tile in a section with id "s1" gets "s1", a LIVE tile gets its own id,
            // and any other tile gets null.
            val id: String? = if (liveForCarousel) sectionId else if (isLive) tile.id else null

            var episodeNumber: Int? = null
            // "12" parses to 12. A value such as "3a" prints a stack trace and leaves
            // episodeNumber null, and mapping goes on with the next steps.
            if (!TextUtils.isEmpty(tile.episode)) {
                try {
                    episodeNumber = tile.episode!!.toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }

            // The tile's own logo comes first, then the section logo, then an empty string, so
            // logoUrl is never null.
            val logoUrl: String = if (tile.logo.isNullOrEmpty()) {
                if (TextUtils.isEmpty(sectionLogo)) {
                    ""
                } else {
                    sectionLogo ?: ""
                }
            } else {
                tile.logo ?: ""
            }

            // This tests the raw tile.type, not the resolved tileType, so a live tile with an
            // audio asset type still counts here. Both comparisons ignore case.
            val isLiveForCarousel =
                DisplayType.CAROUSEL.displayType.equals(displayType, true) && TileType.LIVE
                    .stringValue.equals(tile.type, true)
            // In a live carousel the channel name comes from channelTitle and the shown title from
            // episodeTitle. Other tiles use channelName and title. This value goes to
            // setChannelName, while id goes to setChannelId.
            val channelId = if (isLiveForCarousel) tile.channelTitle else tile.channelName
            val channelTitle = if (isLiveForCarousel) tile.episodeTitle else tile.title


            // Missing numbers and flags get defaults: runtime 0, blackout false, downloadable 0
            // and episode "". The episode count uses toIntOrNull, so bad text gives null without
            // the logging used for episodeNumber.
            val tileItemUiModel = TileItemUiModel.builder()
                .setContentId(tile.id)
                .setTitle(channelTitle)
                .setImageUrl(Utils.getImageUrl(tile.image))
                .setTileType(tileType)
                .setStartDate(if (tile.start != null) DateTime(tile.start) else null)
                .setEndTime(if (tile.end != null) DateTime(tile.end) else null)
                .setRuntime(tile.duration ?: 0L)
                .setAired(if (tile.aired != null) DateTime(tile.aired) else null)
                .setSynopsis(tile.synopsis)
                .setLanguage(tile.language)
                .setReplayId(tile.replayId)
                .setBlackout(tile.isBlackout ?: false)
                .setLogoUrl(logoUrl)
                .setLogoPosition(logoPosition)
                .setChannelId(id)
                .setGuidance(tile.guidance)
                .setRating(tile.rating)
                .setChannelName(channelId)
                .setEntitlements(tile.entitlements)
                .setAssetType(AssetType.fromString(tile.assetType))
                .setEpisode(tile.episode ?: "")
                .setEpisodes(tile.episodes?.toIntOrNull())
                .setStream(tile.stream)
                .setArtistName(tile.artistName)
                .setMoovDigitalId(tile.moovDigitalId)
                .setShowTitle(showTitle)
                .setRuntime(tile.duration ?: 0L)
                .setDownloadable(tile.downloadable ?: 0)
                .setSeriesId(tile.seriesId)
                .setSeriesTitle(tile.seriesTitle)
                .setShowLabel(ShowLabel.fromString(tile.label))
                .setShowAll(!tile.showAll.isNullOrEmpty())
                .setSeason(tile.season)
                .setEpisodeNumber(episodeNumber)
                .setShowPlay(sectionShowPlay)
                .setPlaybackWarningMessage(tile.playbackWarningMessage)
                .setExpiryReminder(tile.expiryReminder)
                .setUvid(tile.uvid)
                .setTagUrl(tile.tagUrl)
                .setTagPosition(tagPosition)
                .setLiveEventStatus(tile.liveEventStatus)
                .setSubtitle(tile.subtitle)
                .setContentDescription(tile.description)
                .setVenue(tile.venue)
                .build()
            // sectionTitle is set on the built model, and updateDerivedFields runs last, once this
            // and every builder value are in place.
            tileItemUiModel.sectionTitle = sectionTitle
            tileItemUiModel.updateDerivedFields()
            tileItemUiModels.add(tileItemUiModel)
        }
        return tileItemUiModels
    }


}
