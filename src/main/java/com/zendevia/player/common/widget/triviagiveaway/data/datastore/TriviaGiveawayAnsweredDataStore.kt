/*
 * Keeps an in-memory set of answered giveaway ids, loaded once from key-value storage when the
 * object is built, and writes the whole set back as one comma-joined string each time an id is
 * added. Lookups only check memory, so changes other instances make to storage later are not seen
 * here.
 */
package com.zendevia.player.common.widget.triviagiveaway.data.datastore

import com.zendevia.storage.KeyValueStorage

internal class TriviaGiveawayAnsweredDataStore(
    private val storage: KeyValueStorage
) {
    private val giveawayAnsweredIds: MutableSet<String> = mutableSetOf()

    init {
        loadAnsweredGiveaways()?.forEach {
            giveawayAnsweredIds.add(it)
        }
    }

    /**
     * Example: a stored "a,b" gives [a, b]; a missing or blank value gives null, so the set starts
     * empty.
     */
    private fun loadAnsweredGiveaways(): List<String>? =
        storage.getString(GIVEAWAY_ANSWERED_IDS_KEY)
            ?.takeIf { it.isNotBlank() }
            ?.split(",")

    private fun storeAnsweredGiveaway(giveawayAnsweredIds: Set<String>) {
        storage.setValue(
            GIVEAWAY_ANSWERED_IDS_KEY,
            giveawayAnsweredIds.joinToString(separator = ",")
        )
    }

    fun isGiveawayAnswered(id: String): Boolean {
        return giveawayAnsweredIds.contains(id)
    }

    fun storeGiveawayAnswered(id: String) {
        // Adding an id that is already present leaves the set unchanged, but storage is still
        // rewritten.
        giveawayAnsweredIds.add(id)
        storeAnsweredGiveaway(giveawayAnsweredIds)
    }

    private companion object {
        private const val GIVEAWAY_ANSWERED_IDS_KEY = "trivia_giveaway_answered_ids"
    }
}
