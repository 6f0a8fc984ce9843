/*
 * Converts API sections and tiles into card and section UI models for content screens, and starts
 * and steers offline downloads. For each section, generateCards filters by entitlement and
 * resolves a display type. It then maps each tile by its TileType into a CardUiModel and appends
 * ad or show-all cards, or swaps in resume-play or competition cards, before wrapping the result
 * in a CardSectionUiModel. Two or more all-grid sections go to wrapSectionsIntoSingleSection
 * instead. The download methods combine a download-link fetch and a show fetch into an ExoPlayer
 * DownloadRequest, and they set stop reasons on the downloads manager.
 */
package com.welmeren.common.presentation.base

import android.net.Uri
import android.text.TextUtils
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.gson.Gson
import com.welmeren.common.data.mappers.enums.AssetType
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.api.DownloadsResponse
import com.welmeren.common.data.models.api.ShowResponse
import com.welmeren.common.data.models.api.models.PaginatedSections
import com.welmeren.common.data.models.api.models.Section
import com.welmeren.common.data.models.api.models.Tile
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.presentation.models.CardLabels
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.common.presentation.models.ResumePlayUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.newexoplayer.downloads.DownloadException
import com.welmeren.common.presentation.newexoplayer.downloads.DownloadedItemMetadata
import com.welmeren.common.utils.formatDate
import com.welmeren.common.utils.formatDuration
import com.welmeren.common.utils.formatResumeText
import com.welmeren.common.utils.formatStartEndTime
import com.welmeren.common.utils.isEmptyString
import com.welmeren.common.utils.isExpired
import com.welmeren.common.utils.Utils
import com.welmeren.common.utils.shouldShowFreeTag
import com.welmeren.common.utils.shouldShowPadlock
import resources.AppConstants
import resources.BoolResIds
import resources.IconResIds
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import org.joda.time.DateTime
import java.util.ArrayList

/**
 * Holds no state of its own. Every method reads shared members such as accountDataSource,
 * clientConfigDataSource and resourceProvider at call time, so the same input can map differently
 * when those change.
 */
abstract class BaseContentViewModel : BaseViewModel() {
    /**
     * Builds the payload for a resume-play card. The uvid fills both the uvid and the version,
     * while the logo and progress text stay empty and premium is always false. A null episode
     * gives "" as the episode and 0 as the count, and a null season gives 0.
     */
    fun buildResumePlayTileItem(item: ResumePlayUiModel): TileItemUiModel {
        return TileItemUiModel.builder()
            .setUvid(item.uvid.toString())
            .setProgressText("")
            .setSeriesId(item.seriesId)
            .setTileType(TileType.fromString(item.type))
            .setLogoUrl("")
            .setSecondaryLogoPosition(LogoPosition.UNKNOWN)
            .setTitle(item.title)
            .setPremium(false)
            .setVersion(item.uvid.toString())
            .setAssetType(AssetType.fromString(item.assetType))
            .setEpisode(item.episode?.toString() ?: "")
            .setCount(item.episode?.toInt() ?: 0)
            .setSeason(item.season?.toInt() ?: 0)
            .build()
            .also { model -> model.lastWatchedMillis = item.playPosition.toLong() }
    }

    /**
     * Builds the TileItemUiModel payload that most cards carry. The progress text is seriesTitle,
     * or the tile id when seriesTitle is null. The tile's own channelName wins over channelLabel,
     * so channelName "" with channelLabel "News" gives the accessibility label "News". A non-blank
     * channelLogoUrl wins over tile.logo.
     */
    fun buildTileItemUiModelFromTile(
        tile: Tile,
        seriesTitle: String?,
        channelLabel: String? = "",
        channelLogoUrl: String? = ""
    ): TileItemUiModel {
        // Several tile fields go into builder slots with other names. start goes to setExpiryDate,
        // end to setEndTime, aired to setStartDate, tagUrl to setContentId, rating to setImageUrl
        // and seriesTitle to setThumbnailUrl, so readers of the model must use these slots.
        // Available is true only when downloadable is above 0, with null counting as 0. Premium is
        // true only when isBlackout is exactly true.
        return TileItemUiModel.builder()
            .setUvid(tile.id)
            .setProgressText(seriesTitle ?: tile.id)
            .setAccessibilityLabel(if (tile.channelName.isNullOrEmpty()) channelLabel else tile.channelName)
            .setSeriesId(tile.seriesId)
            .setTileType(TileType.fromString(tile.type))
            .setLogoUrl(if (channelLogoUrl.isNullOrBlank()) tile.logo else channelLogoUrl)
            .setSecondaryLogoPosition(
                if (tile.logoPosition == null) LogoPosition.UNKNOWN else LogoPosition.fromString(
                    tile.logoPosition
                )
            )
            .setTitle(tile.title)
            .setPremium(tile.isBlackout == true)
            .setVersion(tile.id)
            .setAssetType(AssetType.fromString(tile.assetType))
            .setEpisode(tile.episode)
            .setSeason(tile.season)
            .setTags(tile.entitlements)
            .setMetadata(tile.language)
            .setSlug(tile.synopsis)
            .setCopyright(tile.guidance)
            .setImageUrl(tile.rating)
            .setAvailable((tile.downloadable ?: 0) > 0)
            .setExpiryDate(if (tile.start != null) DateTime(tile.start) else null)
            .setEndTime(if (tile.end != null) DateTime(tile.end) else null)
            .setStartDate(if (tile.aired != null) DateTime(tile.aired) else null)
            .setContentId(tile.tagUrl)
            .setLogoPosition(LogoPosition.fromString(tile.tagPosition))
            .setThumbnailUrl(tile.seriesTitle)
            .build()
            .also {
                // The channel label is set on the built model, and resolveChannelType then runs on
                // that same model before it is returned.
                it.channelLabel = channelLabel
                it.resolveChannelType()
            }
    }

    /**
     * Matches only the LARGE_GRID and SMALL_GRID display strings, so variants such as
     * SMALL_GRID_2x3 make this false. An empty list gives true, but both callers require more than
     * one section first.
     */
    fun allSectionsAreGrid(sections: List<Section<Tile>>): Boolean {
        return sections.all { section -> section.displayType == DisplayType.LARGE_GRID.displayType || section.displayType == DisplayType.SMALL_GRID.displayType }
    }

    /** Maps paginated sections to section UI models; article tiles carry the pagination info. */
    fun mapPaginatedSections(paginatedSections: PaginatedSections): List<CardSectionUiModel> {
        val raw = paginatedSections.sections
        // A null or empty section list yields a fresh empty list.
        if (raw.isNullOrEmpty()) return ArrayList()

        // Several grid sections are collapsed into a single section
        if (raw.size > 1 && allSectionsAreGrid(raw)) {
            // Reached only with two or more sections that are all grids. A single grid section
            // goes through the per-section mapping below.
            return wrapSectionsIntoSingleSection(raw)
        }

        // Each section is mapped on its own and is dropped, by returning null, only when its card
        // list ends up empty.
        return raw.mapNotNull { section ->
            val sectionDisplayType = DisplayType.getByDisplayType(section.displayType)
            // An imageType of exactly "2:3" marks the section as portrait; any other value, null
            // included, counts as landscape.
            val isPortrait = section.imageType == "2:3"

            // Created with an empty card list that is filled only when at least one card exists.
            val sectionUi = CardSectionUiModel(
                id = section.id,
                displayType = sectionDisplayType,
                title = section.title,
                cards = mutableListOf(),
                isPortrait = isPortrait,
                showTitles = section.showTitle ?: true,
                showAllUrl = section.showAll
            )

            // Only ARTICLE tiles get content. Every other type becomes an empty CardUiModel() that
            // still counts as a card, so any section with at least one tile survives.
            val cards = section.tiles.mapNotNull { tile ->
                when (TileType.fromString(tile.type)) {
                    TileType.ARTICLE -> CardUiModel(
                        id = tile.id,
                        logoUrl = tile.logo,
                        logoPosition = LogoPosition.fromString(tile.logoPosition),
                        imageUrl = tile.image,
                        displayType = sectionDisplayType,
                        tileType = TileType.ARTICLE,
                        title = tile.title,
                        isBlackout = tile.isBlackout == true,
                        sectionTitle = section.title ?: "",
                        publishedUrl = tile.publishedUrl,
                        createdBy = tile.createdBy,
                        paginationInfo = paginatedSections.paginationInfo,
                        tagUrl = tile.tagUrl,
                        tagPosition = LogoPosition.fromString(tile.tagPosition),
                        data = buildTileItemUiModelFromTile(tile, null)
                    )
                    else -> CardUiModel()
                }
            }

            // Clearing and then adding keeps the same mutable list instance that the section model
            // was built with.
            if (cards.isNotEmpty()) {
                sectionUi.cards.clear()
                sectionUi.cards.addAll(cards)
                sectionUi
            } else {
                null
            }
        }
    }

    /**
     * Maps API sections to section UI models. resumePlaModels and competitions are used only by
     * the sections whose ids are "resume_play" and "competitions". isShowAll allows the appended
     * show-all card. A non-null displayType overrides every section's own display type.
     */
    fun generateCards(
        subscriptions: List<String>,
        sections: List<Section<Tile>>?,
        resumePlaModels: List<ResumePlayUiModel>,
        competitions: List<CompetitionUiModel>,
        isShowAll: Boolean,
        displayType: DisplayType? = null
    ): List<CardSectionUiModel> {
        if (sections.isNullOrEmpty()) return ArrayList()
        // This uses the same collapse rule as mapPaginatedSections. The entitlement filter below
        // is then not applied to the collapsed sections.
        if (sections.size > 1 && allSectionsAreGrid(sections)) {
            return wrapSectionsIntoSingleSection(sections)
        }

        return sections.mapNotNull { section ->
            if (clientConfigDataSource.filterSectionsByEntitlement()) {
                // Sections with entitlements the user has none of are skipped
                if (!section.entitlements.isNullOrEmpty() &&
                    !accountDataSource.hasEntitlement(section.entitlements) && !Utils.hasOpenAccess(section.entitlements)
                ) return@mapNotNull null
            }

            // The lookup key adds imageType only for portrait sections. For example, displayType
            // "rail" with imageType "2:3" is looked up as "rail2:3", while "16:9" or null looks up
            // plain "rail".
            val sectionDisplayType = displayType ?: DisplayType.getByDisplayType(
                section.displayType + (if (section.imageType != "2:3") "" else section.imageType)
            )
            val isPortrait = section.imageType == "2:3"
            // Set by any LIVE_EVENT tile and stored as isLiveEventSection on the section model.
            var hasCompetition = false
            // Every branch below returns a card, so `mapNotNull` drops no tile here. Unhandled
            // types become an empty `CardUiModel()`.
            val result = section.tiles.mapNotNull { tile ->
                var progress: Int? = null
                // Holds the subtitle text that each branch builds. It stays null when a branch
                // finds nothing to show.
                var duration: String? = null
                // Padlock and free labels are worked out for every tile before the type switch.
                // SERIES, SHOW_ALL and ARTICLE cards do not use them.
                val labels: MutableList<CardLabels> = mutableListOf()
                if (shouldShowPadlock(
                        tile.entitlements,
                        accountDataSource.subscriptions,
                        tile.type,
                        accountDataSource,
                        featureFlagDataSource
                    )
                ) {
                    labels.add(CardLabels.LOCKPAD_LABEL)
                }
                // This check is independent of the padlock check, so one tile can carry both
                // labels.
                if (shouldShowFreeTag(tile.entitlements, tile.type, accountDataSource, featureFlagDataSource)) {
                    labels.add(CardLabels.FREE_LABEL)
                }
                val secondaryLogoPosition = LogoPosition.fromString(tile.logoPosition)
                val tagPosition = LogoPosition.fromString(tile.tagPosition)
                val logoUrl = tile.logo
                // Declared as var because a PROGRAMME tile in a channel section is rewritten to
                // LIVE. The when below has already picked its branch from the original value.
                var tileType = TileType.fromString(tile.type)

                when (tileType) {
                    TileType.PROGRAMME -> {
                        // The subtitle is the formatted start–end range, or "" when either bound
                        // is missing.
                        duration = if (tile.start == null || tile.end == null) "" else formatStartEndTime(
                            DateTime(tile.start),
                            DateTime(tile.end)
                        )
                        // Progress is set only for a positive range with now strictly inside it.
                        // For example, start 10:00, end 11:00 and now 10:15 give 15 of 60 minutes
                        // times 100 = 25. Before the start or after the end, progress stays null.
                        if (tile.start != null && tile.end != null && tile.end.time - tile.start.time > 0) {
                            if (System.currentTimeMillis() > tile.start.time && System.currentTimeMillis() < tile.end.time) {
                                progress =
                                    (((System.currentTimeMillis() - tile.start.time) / (tile.end.time - tile.start.time).toFloat()) * 100).toInt()
                            }
                        }
                        // `isEntitled` and `isLocked` are computed independently here. The padlock
                        // label above comes from `shouldShowPadlock` instead.
                        val isEntitled =
                            accountDataSource.hasEntitlement(tile.entitlements) || isRestrictedGroup(
                                tile.entitlements,
                                tileType
                            )
                        // isLocked needs isRestrictedGroup to hold, no entitlement, a logged-out
                        // user and an online state; any one failing gives false.
                        val isLocked = isRestrictedGroup(
                            tile.entitlements,
                            tileType
                        ) && !accountDataSource.hasEntitlement(tile.entitlements) && !isLoggedIn() && !isOffline()

                        // A section is a channel rail when its displayType equals CHANNEL's value.
                        // In that case the card uses the section logo and always shows title and
                        // times.
                        val channelTile = section.displayType == DisplayType.CHANNEL.displayType

                        // If this section is not a channel rail then leave title and subtitle empty if title hidden
                        val showEpgRow = channelTile || section.showTitle == true

                        // But if it is a channel rail then always show and change the tile type to live
                        if (channelTile) {
                            tileType = TileType.LIVE
                        }

                        CardUiModel(
                            id = tile.id,
                            logoUrl = if (channelTile) section.logo else logoUrl,
                            logoPosition = secondaryLogoPosition,
                            imageUrl = tile.image,
                            displayType = sectionDisplayType,
                            tileType = tileType,
                            title = if (showEpgRow) tile.title else "",
                            subtitle = if (showEpgRow) duration else "",
                            progress = progress,
                            labelList = labels,
                            isPortrait = isPortrait,
                            isBlackout = tile.isBlackout == true,
                            sectionTitle = section.title ?: "",
                            isEntitled = isEntitled,
                            isLocked = isLocked,
                            genre = tile.genre,
                            showTitle = showEpgRow,
                            tagUrl = tile.tagUrl,
                            tagPosition = tagPosition,
                            npawPath = section.npawPath,
                            data = buildTileItemUiModelFromTile(tile, section.id, section.title, section.logo)
                        )
                    }

                    TileType.VOD -> {
                        // A season–episode subtitle needs a season, a non-empty episode and the
                        // showSeasonEpisodeLabel flag. Otherwise the aired date is used, and with
                        // neither the subtitle stays null.
                        if (tile.season != null && tile.episode.isNullOrEmpty().not() && clientConfigDataSource.showSeasonEpisodeLabel()) {
                            duration = resourceProvider.getFormattedString(AppConstants.seasonEpisodeFormat, tile.season.toString(), tile.episode)
                        } else if (tile.aired != null) {
                            duration = formatDate(tile.aired, resourceProvider.getString(AppConstants.dateFormat))
                        }
                        // Title and subtitle are blank unless showTitle is exactly true, so a null
                        // showTitle hides them as well.
                        CardUiModel(
                            id = tile.id,
                            logoUrl = logoUrl,
                            logoPosition = secondaryLogoPosition,
                            imageUrl = tile.image,
                            displayType = sectionDisplayType,
                            tileType = tileType,
                            title = if (section.showTitle == true) tile.title else "",
                            subtitle = if (section.showTitle == true) duration else "",
                            labelList = labels,
                            isPortrait = isPortrait,
                            showPlayButton = section.showPlay ?: false,
                            showTitle = section.showTitle,
                            tagUrl = tile.tagUrl,
                            tagPosition = tagPosition,
                            npawPath = section.npawPath,
                            data = buildTileItemUiModelFromTile(tile, null)
                        )
                    }

                    TileType.SERIES -> {
                        // The subtitle is the episode-count text when episodes is non-empty. On a
                        // carousel it is "" unless the showEpisodeCountOnCarousel resource is
                        // true.
                        duration = if (!tile.episodes.isNullOrEmpty()) {
                            if (sectionDisplayType == DisplayType.CAROUSEL) {
                                if (!resourceProvider.getBoolean(BoolResIds.showEpisodeCountOnCarousel)) {
                                    ""
                                } else {
                                    resourceProvider.getFormattedString(AppConstants.episodeCountFormat, tile.episodes)
                                }
                            } else {
                                resourceProvider.getFormattedString(AppConstants.episodeCountFormat, tile.episodes)
                            }
                        } else {
                            ""
                        }
                        // Series cards carry no labels and keep the tile itself as payload
                        CardUiModel(
                            id = tile.id,
                            logoUrl = logoUrl,
                            logoPosition = secondaryLogoPosition,
                            imageUrl = tile.image,
                            displayType = sectionDisplayType,
                            tileType = tileType,
                            title = if (section.showTitle == true) tile.title else "",
                            subtitle = if (section.showTitle == true) duration else "",
                            labelList = mutableListOf(),
                            isPortrait = isPortrait,
                            episodeCount = if (clientConfigDataSource.showEpisodeCount()) tile.episodes else "",
                            showPlayButton = section.showPlay ?: false,
                            showTitle = section.showTitle,
                            tagUrl = tile.tagUrl,
                            tagPosition = tagPosition,
                            npawPath = section.npawPath,
                            data = tile
                        )
                    }

                    // Only tiles typed LIVE by the API reach this branch. Channel-rail PROGRAMME
                    // tiles are relabelled inside their own branch after the when has chosen.
                    TileType.LIVE -> {
                        // Add the LIVE label unless the config hides it for this display type
                        if ((sectionDisplayType == DisplayType.LARGE_GRID && !clientConfigDataSource.hideLiveLabelOnLargeGrid()) ||
                            (sectionDisplayType != DisplayType.LARGE_GRID && !clientConfigDataSource.hideLiveLabel())
                        ) {
                            // The LIVE label is governed by hideLiveLabelOnLargeGrid on a large
                            // grid and by hideLiveLabel everywhere else.
                            labels.add(CardLabels.LIVE_LABEL)
                        }
                        if (tile.start != null && tile.end != null) {
                            duration = formatStartEndTime(
                                DateTime(tile.start),
                                DateTime(tile.end)
                            )
                            // Unlike PROGRAMME, the current time is not checked against the range;
                            // only a positive range is required. With start 10:00, end 11:00 and
                            // now 10:30, progress is 50.
                            if (tile.end.time - tile.start.time > 0) {
                                progress =
                                    (((System.currentTimeMillis() - tile.start.time) / (tile.end.time - tile.start.time).toFloat()) * 100).toInt()
                            }
                        } else {
                            duration = ""
                        }
                        // The card has no id of its own; the tile id reaches it only through the
                        // payload.
                        CardUiModel(
                            logoUrl = logoUrl,
                            logoPosition = secondaryLogoPosition,
                            imageUrl = tile.image,
                            displayType = sectionDisplayType,
                            tileType = tileType,
                            title = if (section.showTitle == true) tile.title else "",
                            subtitle = if (section.showTitle == true) duration else "",
                            sectionTitle = section.title ?: "",
                            progress = progress,
                            labelList = labels,
                            isPortrait = isPortrait,
                            isBlackout = tile.isBlackout == true,
                            showPlayButton = section.showPlay ?: false,
                            showTitle = section.showTitle,
                            tagUrl = tile.tagUrl,
                            tagPosition = tagPosition,
                            npawPath = section.npawPath,
                            data = buildTileItemUiModelFromTile(tile, null)
                        )
                    }

                    TileType.LIVE_EVENT -> {
                        // The branch is chosen by liveEventStatus.state: "live", "upcoming", or
                        // anything else, including a null status, which is read as "".
                        val tileStatus = tile.liveEventStatus
                        // A live event gets the LIVE label, a start–end subtitle, progress when
                        // both bounds exist, and the fixed LIVE_EVENT_ROW_ITEM display type.
                        if ((tileStatus?.state ?: "") == "live") {
                            labels.add(CardLabels.LIVE_LABEL)
                            if (tile.start != null && tile.end != null) {
                                duration = formatStartEndTime(DateTime(tile.start), DateTime(tile.end))
                                if (tile.end.time - tile.start.time > 0) {
                                    progress = (((System.currentTimeMillis() - tile.start.time) / (tile.end.time - tile.start.time).toFloat()) * 100).toInt()
                                }
                            }
                            // The payload is only the tile id inside LiveEventPayload, not a
                            // TileItemUiModel.
                            CardUiModel(
                                imageUrl = tile.image,
                                displayType = DisplayType.LIVE_EVENT_ROW_ITEM,
                                tileType = tileType,
                                title = if (section.showTitle == true) tile.title else "",
                                subtitle = if (section.showTitle == true) duration else "",
                                progress = progress,
                                labelList = labels,
                                data = LiveEventPayload(tile.id),
                                showPlayButton = section.showPlay ?: false,
                                showTitle = section.showTitle,
                                npawPath = section.npawPath
                            )
                        } else if ((tileStatus?.state ?: "") == "upcoming") {
                            // For an upcoming event, the subtitle is the start formatted with the
                            // upcoming-date pattern, and no progress is set.
                            duration = formatDate(tile.start, resourceProvider.getString(AppConstants.upcomingDateFormat))
                            CardUiModel(
                                imageUrl = tile.image,
                                displayType = DisplayType.LIVE_EVENT_ROW_ITEM,
                                tileType = tileType,
                                title = if (section.showTitle == true) tile.title else "",
                                subtitle = if (section.showTitle == true) duration else "",
                                labelList = labels,
                                showPlayButton = section.showPlay ?: false,
                                showTitle = section.showTitle,
                                data = LiveEventPayload(tile.id),
                                npawPath = section.npawPath
                            )
                        } else {
                            // Any other state keeps the section's display type and shows the aired
                            // date when present.
                            if (tile.aired != null) {
                                duration = formatDate(
                                    tile.aired,
                                    resourceProvider.getString(AppConstants.dateFormat)
                                )
                            }
                            CardUiModel(
                                imageUrl = tile.image,
                                displayType = sectionDisplayType,
                                tileType = tileType,
                                title = if (section.showTitle == true) tile.title else "",
                                subtitle = if (section.showTitle == true) duration else "",
                                labelList = labels,
                                showPlayButton = section.showPlay ?: false,
                                showTitle = section.showTitle,
                                data = LiveEventPayload(tile.id),
                                npawPath = section.npawPath
                            )
                        }.also {
                            // The also block applies to whichever branch produced the card, so
                            // every LIVE_EVENT tile marks the section as a live-event section.
                            hasCompetition = true
                        }
                    }

                    TileType.REPLAY -> {
                        // The duration part needs a non-empty Utils.getLanguage() and a tile
                        // duration; otherwise it is "".
                        val durationText = if (!isEmptyString(Utils.getLanguage()) && tile.duration != null) {
                            resourceProvider.getString(AppConstants.durationPrefix) + " " + formatDuration(
                                tile.duration.toInt(),
                                resourceProvider
                            )
                        } else {
                            ""
                        }
                        // Without an aired date the subtitle stays null, even when durationText
                        // has content.
                        if (tile.aired != null) {
                            duration = resourceProvider.getFormattedString(
                                AppConstants.airedDateWithDuration,
                                formatDate(tile.aired, resourceProvider.getString(AppConstants.dateFormat)),
                                durationText
                            )
                        }
                        CardUiModel(
                            logoUrl = logoUrl,
                            logoPosition = secondaryLogoPosition,
                            displayType = sectionDisplayType,
                            tileType = tileType,
                            imageUrl = tile.image,
                            labelList = labels,
                            isPortrait = isPortrait,
                            title = if (section.showTitle == true) tile.title else "",
                            subtitle = if (section.showTitle == true) duration else "",
                            showPlayButton = section.showPlay ?: false,
                            showTitle = section.showTitle,
                            tagUrl = tile.tagUrl,
                            tagPosition = tagPosition,
                            npawPath = section.npawPath,
                            data = buildTileItemUiModelFromTile(tile, null)
                        )
                    }

                    TileType.RADIO -> {
                        // Without both times, the subtitle falls back to the episode title, or to
                        // "" when that is null too.
                        duration = if (tile.start == null || tile.end == null) tile.episodeTitle ?: "" else formatStartEndTime(
                            DateTime(tile.start),
                            DateTime(tile.end)
                        )
                        // Radio cards use episodeTitle, not title, as their card title.
                        CardUiModel(
                            logoUrl = logoUrl,
                            logoPosition = secondaryLogoPosition,
                            imageUrl = tile.image,
                            displayType = sectionDisplayType,
                            tileType = tileType,
                            title = if (section.showTitle == true) tile.episodeTitle else "",
                            subtitle = if (section.showTitle == true) duration else "",
                            sectionTitle = section.title ?: "",
                            labelList = labels,
                            isBlackout = tile?.isBlackout == true,
                            isPortrait = isPortrait,
                            showPlayButton = section.showPlay ?: false,
                            showTitle = section.showTitle,
                            tagUrl = tile.tagUrl,
                            tagPosition = tagPosition,
                            npawPath = section.npawPath,
                            data = buildTileItemUiModelFromTile(tile, null)
                        )
                    }

                    // These types become placeholder cards with default values.
                    TileType.AUDIO, TileType.COMPETITION -> CardUiModel()

                    TileType.SHOW_ALL -> {
                        // A show-all tile sent by the API always shows its title, whatever
                        // showTitle says, and takes its link from the tile.
                        CardUiModel(
                            displayType = sectionDisplayType,
                            tileType = tileType,
                            imageUrl = tile.image,
                            title = tile.title,
                            showAllUrl = tile.showAll,
                            showTitle = section.showTitle,
                            npawPath = section.npawPath
                        )
                    }

                    // Article titles are never blanked by showTitle.
                    TileType.ARTICLE -> CardUiModel(
                        id = tile.id,
                        logoUrl = logoUrl,
                        logoPosition = secondaryLogoPosition,
                        imageUrl = tile.image,
                        displayType = sectionDisplayType,
                        tileType = TileType.ARTICLE,
                        title = tile.title,
                        sectionTitle = if (section.title == null) "" else section.title,
                        isBlackout = tile.isBlackout == true,
                        showPlayButton = section.showPlay ?: false,
                        publishedUrl = tile.publishedUrl,
                        createdBy = tile.createdBy,
                        npawPath = section.npawPath,
                        data = buildTileItemUiModelFromTile(tile, null)
                    )

                    else -> CardUiModel()
                }
            }.toMutableList()

            if (section.displayType == DisplayType.GOOGLE_ADS.displayType) {
                // The tablet resource picks the entry typed "ad_tablet", and otherwise
                // "ad_mobile". The card's data is null when googleAds is null or nothing matches,
                // but the ad card is still appended after the tile cards.
                val googleAd = if (resourceProvider.getBoolean(BoolResIds.isTablet)) {
                    section.googleAds?.find { item -> item.type == "ad_tablet" }
                } else {
                    section.googleAds?.find { item -> item.type == "ad_mobile" }
                }
                result.add(
                    CardUiModel(
                        displayType = DisplayType.GOOGLE_ADS,
                        data = googleAd
                    )
                )
            }

            // Read for every section, though it only matters for carousels.
            val hideCarouselMetadata = resourceProvider.getBoolean(BoolResIds.hideCarouselOverlays)

            if (section.displayType == DisplayType.CAROUSEL.displayType) {
                if (hideCarouselMetadata) {
                    // The rebuilt cards keep only id, image, type, blackout, section title, lock
                    // state and payload. Titles, subtitles, labels, logos and progress are
                    // dropped, and the display type becomes the section's.
                    val carouselResult = result.map { item ->
                        CardUiModel(
                            id = item.id,
                            imageUrl = item.imageUrl,
                            tileType = item.tileType,
                            displayType = sectionDisplayType,
                            isPortrait = isPortrait,
                            isBlackout = item.isBlackout,
                            sectionTitle = item.sectionTitle,
                            isLocked = item.isLocked,
                            npawPath = section.npawPath,
                            data = item.data
                        )
                    }.toMutableList()
                    // The list is replaced in place so the steps below keep appending to the same
                    // list.
                    result.clear()
                    result.addAll(carouselResult)
                }
            }
            // The extra show-all card needs a non-empty showAll URL, isShowAll true and a display
            // type outside the four grid values. It is added after carousel stripping, so its
            // title survives.
            if (section.showAll != null && section.showAll.length > 0 && isShowAll && !listOf(
                    DisplayType.SMALL_GRID.displayType,
                    DisplayType.SMALL_GRID_2x3.displayType,
                    DisplayType.LARGE_GRID.displayType,
                    DisplayType.LARGE_GRID_2x3.displayType
                ).contains(section.displayType)
            ) {
                result.add(
                    CardUiModel(
                        title = resourceProvider.getString(AppConstants.showAllTitle),
                        tileType = TileType.SHOW_ALL,
                        isPortrait = isPortrait,
                        showAllUrl = section.showAll,
                        showTitle = true,
                        npawPath = section.npawPath,
                        imageResource = Integer.valueOf(if (isPortrait) IconResIds.showAllPortrait else IconResIds.showAllLandscape)
                    )
                )
            }
            // For the resume_play section, every card built so far, ad and show-all cards
            // included, is replaced by the resume items. An empty resume list then drops the
            // section.
            if (section.id == "resume_play") {
                result.clear()
                result.addAll(
                    mapResumePlayItems(
                        resumePlayItems = resumePlaModels,
                        showTitle = section.showTitle
                    )
                )
            }

            // A null or empty categoryTitle becomes "".
            val sectionUiModel = CardSectionUiModel(
                id = section.id,
                displayType = sectionDisplayType,
                categoryTitle = if (TextUtils.isEmpty(section.categoryTitle)) "" else section.categoryTitle,
                title = section.title,
                cards = mutableListOf(),
                isPortrait = isPortrait,
                showTitles = section.showTitle ?: true,
                showAllUrl = section.showAll,
                isLiveEventSection = hasCompetition,
                npawPath = section.npawPath
            )
            // This runs after the model exists so that competition cards take its resolved display
            // type. Like resume play, it replaces all earlier cards, and an empty competitions
            // list drops the section.
            if (section.id == "competitions") {
                result.clear()
                result.addAll(
                    mapCompetitions(
                        competitions = competitions,
                        displayType = sectionUiModel.displayType
                    )
                )
            }
            if (result.isNotEmpty()) {
                sectionUiModel.cards.clear()
                sectionUiModel.cards.addAll(result)
                sectionUiModel
            } else {
                null
            }
        }
    }

    /**
     * Each item becomes a RESUME_PLAY card. Progress is playPosition times 100 divided by
     * duration, so 300 of 1200 gives 25. The remaining 900 goes through formatDuration into the
     * time-remaining text, which is the third label and the subtitle fallback.
     */
    fun mapResumePlayItems(
        resumePlayItems: List<ResumePlayUiModel>,
        showTitle: Boolean?
    ): MutableList<CardUiModel> {
        return resumePlayItems.map { item ->
            val progress = (item.playPosition * 100 / item.duration.toLong()).toInt()
            val remainingDurationString = formatDuration(
                (item.duration.toLong() - item.playPosition.toLong()).toInt(),
                resourceProvider
            )
            val remainingDurationText = resourceProvider.getFormattedString(
                AppConstants.timeRemainingFormat,
                remainingDurationString
            )
            val subTitleString = formatResumeText(resourceProvider, item.season, item.episode)
            CardUiModel(
                imageUrl = item.thumbnail,
                displayType = DisplayType.RESUME_PLAY,
                tileType = TileType.fromString(item.type),
                title = if (showTitle == true) item.title else "",
                // Falls back to the remaining time when there is no resume text
                subtitle = if (showTitle == true) subTitleString.ifEmpty { remainingDurationText } else "",
                thirdLabel = remainingDurationText,
                progress = progress,
                showTitle = showTitle,
                data = buildResumePlayTileItem(item)
            )
        }.toMutableList()
    }

    /**
     * Makes one COMPETITION card per item, with its promo image and name and the item itself as
     * payload. The display type comes from the caller and may be null.
     */
    fun mapCompetitions(
        competitions: List<CompetitionUiModel>,
        displayType: DisplayType?
    ): MutableList<CardUiModel> {
        return competitions.map { item ->
            CardUiModel(
                imageUrl = item.editorialPromoImage,
                displayType = displayType,
                tileType = TileType.COMPETITION,
                title = item.name,
                data = item
            )
        }.toMutableList()
    }

    /**
     * Collapses several sections into one untitled section with one card per section, in input
     * order. Display type and orientation come from the first section alone, so the list must be
     * non-empty; both callers pass at least two. Cards use section-level fields, not tiles, and
     * episodeCount is "" unless showEpisodeCount is on.
     */
    fun wrapSectionsIntoSingleSection(
        sections: List<Section<Tile>>
    ): List<CardSectionUiModel> {
        val displayTypeFromApi = DisplayType.getByDisplayType(sections[0].displayType)
        val isPortrait = sections[0].imageType == "2:3"

        val sectionOneUi = CardSectionUiModel(
            displayType = displayTypeFromApi,
            title = "",
            cards = mutableListOf(),
            isPortrait = isPortrait
        )

        val tileCards = mutableListOf<CardUiModel>()
        for (section in sections) {
            tileCards.add(
                CardUiModel(
                    id = section.id,
                    imageUrl = section.image,
                    displayType = displayTypeFromApi,
                    tileType = TileType.fromString(section.type),
                    episodeCount = if (clientConfigDataSource.showEpisodeCount()) section.episodes?.toString() else "",
                    showAllUrl = section.showAll,
                    tagUrl = section.tag,
                    tagPosition = LogoPosition.fromString(section.tagPosition)
                )
            )
        }

        sectionOneUi.cards.addAll(tileCards)

        // The result is always a list of exactly one section.
        val sectionsResult = ArrayList<CardSectionUiModel>(1)
        sectionsResult.add(sectionOneUi)

        return sectionsResult
    }

    /**
     * combineLatest waits until both the download-stream fetch and the show fetch have emitted,
     * then builds a request and adds it to ssDownloadsManager. A later emission from either source
     * builds and adds again. Errors, including the expired-link exception from
     * buildDownloadRequest, only print a stack trace, so nothing is added. The subscription is
     * held in compositeDisposable.
     */
    fun startDownload(contentId: String, tileType: TileType) {
        compositeDisposable.add(
            Observable.combineLatest(
                streamRepository.getDownloadStream(contentId),
                showRepository.fetchShow(tileType, contentId),
                BiFunction { downloadsResponse: DownloadsResponse?, showResponse: ShowResponse? ->
                    buildDownloadRequest(downloadsResponse!!, showResponse!!)
                }
            ).subscribe(
                { downloadRequest ->
                    ssDownloadsManager.addDownload(downloadRequest)
                },
                { e ->
                    e.printStackTrace()
                }
            )
        )
    }

    private fun buildDownloadRequest(
        downloadsResponse: DownloadsResponse,
        showResponse: ShowResponse
    ): DownloadRequest {
        val downloadLink = downloadsResponse.downloadLink
        val downloadLinkValidUntil = downloadsResponse.downloadlinkValidUntil
        // This exception is thrown inside the BiFunction, so it becomes an Rx error delivered to
        // startDownload's error callback.
        if (isExpired(downloadLinkValidUntil)) {
            throw DownloadException("Download link expired, please try again")
        }
        // Both responses are serialized with Gson into JSON bytes and stored as the request data.
        // That data stays attached to the download and can be read back from it later.
        val downloadMetadata = DownloadedItemMetadata(showResponse, downloadsResponse)
        // The request id is the show id from showResponse, not the contentId passed to
        // startDownload.
        val request =
            DownloadRequest.Builder(
                showResponse.show.id,
                Uri.parse(downloadLink)
            )
        return request.setData(Gson().toJson(downloadMetadata).toByteArray()).build()
    }

    fun handleStopReason(reason: Int, contentId: String?) {
        // Reason 1 resumes, reason 2 pauses, and any other value does nothing.
        if (reason == 1) {
            setResumeStopReasonAndRefresh(contentId)
        } else if (reason == 2) {
            setPauseStopReason(contentId)
        }
    }

    fun setResumeStopReasonAndRefresh(vod: String?) {
        // Stop reason 0 clears the stop so the download resumes
        ssDownloadsManager.downloadManager.setStopReason(
            vod,
            0
        )
        // Called after the stop reason is cleared, so the manager resumes downloading.
        ssDownloadsManager.resumeDownloads()
    }

    /**
     * Sets stop reason 1 on the download with this id. In ExoPlayer's DownloadManager, any
     * non-zero stop reason keeps a download stopped until it is set back to 0.
     */
    fun setPauseStopReason(episode: String?) {
        ssDownloadsManager.downloadManager.setStopReason(
            episode,
            1
        )
    }

    /** Logs that a show or series page was opened, as the other content events are logged. */
    fun trackContentView(id: String?, title: String?, contentType: String?) {
        // Passes contentType, the action "view" and an "id:title" label. String templates render
        // null as the text "null", so id "42" with a null title gives "42:null".
        analyticsManager.logEvent(contentType, "view", "$id:$title")
    }
}
