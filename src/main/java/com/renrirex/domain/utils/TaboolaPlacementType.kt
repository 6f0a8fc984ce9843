package com.renrirex.domain.utils

/**
 * Where a Taboola unit sits on its page; the widgets map placementType onto the SDK's unit types
 * (1 the middle of the page, 4 its bottom).
 */
enum class TaboolaPlacementType(val placementType: Int) {
    TABOOLA_INLINE(1),
    TABOOLA_BOTTOM(4),
}
