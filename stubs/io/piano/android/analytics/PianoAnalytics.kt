// Stand-in for the Piano Analytics SDK (not served by the registries here): events are kept in
// memory, in the order sent, instead of going to the collection server.
package io.piano.android.analytics

import android.content.Context
import io.piano.android.analytics.model.Event

class PianoAnalytics private constructor(val site: Int) {
    private val sent = mutableListOf<Event>()

    /** Every event sent so far. */
    val sentEvents: List<Event> get() = synchronized(sent) { sent.toList() }

    fun sendEvents(vararg events: Event) {
        synchronized(sent) { sent += events }
    }

    companion object {
        private var instance: PianoAnalytics? = null

        @JvmStatic
        fun init(context: Context, site: Int): PianoAnalytics =
            instance ?: PianoAnalytics(site).also { instance = it }

        @JvmStatic
        fun getInstance(): PianoAnalytics = checkNotNull(instance) { "PianoAnalytics.init was not called" }
    }
}
