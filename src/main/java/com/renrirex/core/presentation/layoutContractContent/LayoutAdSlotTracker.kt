/*
 * Slot numbers start at 1 and each new key takes the next one while repeated keys reuse theirs:
 * keys A, B, A map to slots 1, 2, 1.
 */
package com.renrirex.core.presentation.layoutContractContent

import com.renrirex.ads.AdsConfiguration
import com.renrirex.ads.mpuUnitIdForSlot

/**
 * assigns ordered dfp slot indices for distinct ad keys.
 */
internal class LayoutAdSlotTracker(
  private val adsConfiguration: AdsConfiguration,
) {
  private var counter = 0
  private val slotIdsByAdKey = mutableMapOf<Any, String>()

  fun unitForKey(key: Any): String =
    slotIdsByAdKey.getOrPut(key) {
      adsConfiguration.mpuUnitIdForSlot(++counter)
    }
}
