/*
 * Keeps an in-memory record of event names already sent under each key; the deduplication filter
 * checks and fills it, and releaseAll empties it.
 */
package com.zendevia.datatracking.internal.filters

class EventFilterDataStore {
    private val alreadySentEvent = mutableMapOf<String, MutableSet<String>>()

    fun isSent(videoId: String, eventName: String): Boolean {
        return alreadySentEvent[videoId]?.contains(eventName) ?: false
    }

    fun releaseAll() {
        alreadySentEvent.clear()
    }

    /**
     * Null arguments are ignored.
     */
    fun store(videoId: String?, eventName: String?) {
        if (videoId != null && eventName != null) {
            if (alreadySentEvent[videoId] == null) {
                alreadySentEvent[videoId] = mutableSetOf()
            }
            alreadySentEvent[videoId]?.add(eventName)
        }
    }
}
