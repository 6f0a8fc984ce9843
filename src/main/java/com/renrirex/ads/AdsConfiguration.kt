package com.renrirex.ads

/**
 * Ad unit IDs for each placement; mpuUnitIdForSlot maps slots 1 to 3 onto the three MPU IDs.
 */
interface AdsConfiguration {
    /** Banner ad unit ID for listing screens. */
    val listingBanner: String

    /** MPU ad unit ID for listing screens (slot 1). */
    val listingMpu: String

    /** Banner ad unit ID for article screens. */
    val articleBanner: String

    /** MPU ad unit ID for article screens (slot 2). */
    val articleMpu: String

    /** Third MPU ad unit ID (slot 3). */
    val thirdMpu: String
}
