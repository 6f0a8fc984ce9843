package com.renrirex.ads

/**
 * Returns the MPU ad unit ID for slot [slotIndex].
 *  - Slot 1 → [AdsConfiguration.listingMpu]
 *  - Slot 2 → [AdsConfiguration.articleMpu]
 *  - Slot 3 → [AdsConfiguration.thirdMpu]
 *
 * Defaults to [AdsConfiguration.articleBanner] for any other slot index.
 */
fun AdsConfiguration.mpuUnitIdForSlot(slotIndex: Int): String = when (slotIndex) {
    // Slots start at 1, so 0, negatives and values above 3 fall through to the article banner ID.
    1    -> listingMpu
    2    -> articleMpu
    3    -> thirdMpu
    else -> articleBanner
}
