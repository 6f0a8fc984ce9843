/*
 * Records which event names were already sent for each play id, so repeats can be skipped until
 * release forgets that play.
 */
package com.zendevia.analyticsevents

internal object HostAppAnalyticsStore {

    private val alreadySentEvent = mutableMapOf<String, Set<String>>()

    fun store(playId: String, eventName : String) {
        // The set absorbs duplicate names.
        alreadySentEvent[playId] = alreadySentEvent[playId]?.plus(eventName) ?: setOf(eventName)
    }

    fun isSent(playId: String, eventName : String): Boolean {
        return alreadySentEvent[playId]?.contains(eventName) ?: false
    }

    fun release(playId: String) {
        alreadySentEvent.remove(playId)
    }
}
