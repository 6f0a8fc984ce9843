/*
 * Describes one section of cards with its display type, titles, orientation flags and ads. Every
 * field defaults to null, false or an empty list.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.ads.GoogleAd

data class CardSectionUiModel(
    val id: String? = null,
    val displayType: DisplayType? = null,
    val categoryTitle: String? = null,
    val title: String? = null,
    val cards: MutableList<CardUiModel> = arrayListOf(),
    val isPortrait: Boolean = false,
    val showTitles: Boolean = false,
    val showAllUrl: String? = null,
    val googleAds: List<GoogleAd> = arrayListOf(),
    val isLiveEventSection: Boolean = false,
    val npawPath: String? = null,
) {
    val sectionId: String? get() = id
}
