package com.zendevia.player.common.widget.giveaway.data.datastore

import com.zendevia.storage.KeyValueStorage

/** The giveaways the viewer entered and the ones whose winners were announced, kept across launches. */
internal class GiveawayAnsweredDataStore(private val storage: KeyValueStorage) {

    fun isGiveawayAnswered(giveawayId: String): Boolean = giveawayId in load(ANSWERED_IDS_KEY)

    fun storeGiveawayAnswered(giveawayId: String) = store(ANSWERED_IDS_KEY, giveawayId)

    fun isGiveawayWined(giveawayId: String): Boolean = giveawayId in load(WON_IDS_KEY)

    fun storeGiveawayWined(giveawayId: String) = store(WON_IDS_KEY, giveawayId)

    /** Ids are stored comma-joined, so they must not contain commas. */
    private fun load(key: String): Set<String> =
        storage.getString(key).split(",").filter(String::isNotBlank).toSet()

    private fun store(key: String, giveawayId: String) {
        storage.setValue(key, (load(key) + giveawayId).joinToString(","))
    }

    private companion object {
        const val ANSWERED_IDS_KEY = "giveaway_answered_ids"
        const val WON_IDS_KEY = "giveaway_won_ids"
    }
}
