/*
 * Stores one picked option per poll, under a key made of a fixed prefix and the poll id; storing
 * again for the same poll replaces the earlier pick.
 */
package com.zendevia.player.common.widget.poll.data.datastore

import com.zendevia.storage.KeyValueStorage

/** The option the viewer picked in each poll, kept across launches. */
internal class PollInteractedDataStore(private val storage: KeyValueStorage) {

    /**
     * An empty stored value counts as no pick and returns null.
     */
    fun getPollSelectedOption(pollId: String): String? =
        storage.getString(POLL_SELECTED_OPTION_KEY_PREFIX + pollId).ifEmpty { null }

    fun storePollSelectedOption(pollId: String, selectedOption: String) {
        storage.setValue(POLL_SELECTED_OPTION_KEY_PREFIX + pollId, selectedOption)
    }

    private companion object {
        const val POLL_SELECTED_OPTION_KEY_PREFIX = "poll_selected_option_"
    }
}
