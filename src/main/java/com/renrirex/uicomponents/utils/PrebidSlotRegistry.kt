package com.renrirex.uicomponents.utils

/**
 * (slotPath → canonical (adUnitConfigId, slotIndex)) registry. The whole mapping is
 * replaced on each [update].
 */
object PrebidSlotRegistry {
    /**
     * slotIndex defaults to 1.
     */
    data class SlotConfig(val adUnitConfigId: String, val slotIndex: Int = 1)

    @Volatile
    private var slotByGamPath: Map<String, SlotConfig> = emptyMap()

    fun update(slotConfigs: Map<String, SlotConfig>) {
        slotByGamPath = slotConfigs
    }

    fun get(gamPath: String): SlotConfig? = slotByGamPath[gamPath]
}
