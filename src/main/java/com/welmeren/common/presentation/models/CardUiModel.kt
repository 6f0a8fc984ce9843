/*
 * Carries what a content card may show as one value object. Every field is optional or has a
 * default, so each caller sets only what its tile needs and leaves the rest null, false or empty.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.api.models.PaginationInfo

/**
 * Being a data class, two cards are equal only when all their fields match, including the untyped
 * data payload. copy() is shallow, so a copy shares the same mutable labelList. Each card built
 * without a labelList gets its own new empty list.
 */
data class CardUiModel(
    val id: String? = null,
    val logoUrl: String? = null,
    val logoPosition: LogoPosition? = null,
    val imageUrl: String? = null,
    val imageResource: Int? = null,
    val displayType: DisplayType? = null,
    val tileType: TileType? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val thirdLabel: String? = null,
    val progress: Int? = null,
    val seriesEpisodeCount: Int? = null,
    val labelList: MutableList<CardLabels> = ArrayList(),
    val isPortrait: Boolean = false,
    val episodeCount:String? = null,
    val showAllUrl : String? = null,
    val isBlackout: Boolean = false,
    val blackoutText: String? = null,
    val sectionTitle: String = "",
    val showPlayButton: Boolean = false,
    val showContentBlock: Boolean = false,
    val publishedUrl: String? = null,
    val createdBy: String? = null,
    val paginationInfo: PaginationInfo? = null,
    val genre: String? = null,
    val showTitle: Boolean? = false,
    val tagUrl: String? = null,
    val tagPosition: LogoPosition? = null,
    val npawPath: String? = null,
    val data: Any? = null,
    val displayTitle: String? = null,
    val isEntitled: Boolean = false,
    val isLocked: Boolean = false,
)
