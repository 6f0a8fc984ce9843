package com.renrirex.article.presentation.screens.article.presentation

import com.renrirex.ads.AdsConfiguration
import com.renrirex.ads.mpuUnitIdForSlot

/**
 * Tracks MPU ad slots within a single article screen, assigning each key to the next
 * ad unit ID via [mpuUnitIdForSlot] in order of first appearance.
 */
class ArticleAdSlotTracker(private val adsConfiguration: AdsConfiguration) {
    private var slotCounter = 0
    private val assignedSlots = mutableMapOf<String, String>()

    /**
     * A repeated key reuses its unit. The counter is pre-incremented, so the first new key gets
     * slot 1.
     */
    fun unitForKey(key: String): String = assignedSlots.getOrPut(key) { adsConfiguration.mpuUnitIdForSlot(++slotCounter) }
}
