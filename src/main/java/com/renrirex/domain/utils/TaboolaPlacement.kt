package com.renrirex.domain.utils

/**
 * The Taboola placements the app shows; placement is the name the placement has at Taboola.
 */
enum class TaboolaPlacement(val placement: String) {
    TABOOLA_BELOW_ARTICLE_FEED("Below Article Thumbnails Feed"),
    TABOOLA_MID_ARTICLE("Mid Article Thumbnails"),
    TABOOLA_HP_WIDGET("Homepage Thumbnails"),
}
