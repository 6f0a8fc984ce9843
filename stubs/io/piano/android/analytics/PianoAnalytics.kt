// Stand-in for the Piano Analytics SDK (io.piano.android:analytics, not served here): only the
// members the app calls. Events are kept in the order they were sent instead of being uploaded.
package io.piano.android.analytics

import android.content.Context
import io.piano.android.analytics.model.Event

class PianoAnalytics private constructor() {
    private val sent = mutableListOf<Event>()

    /** The collection site the app started the SDK with (0 until init). */
    var site: Int = 0
        private set

    /** Every event sent so far, oldest first. */
    val sentEvents: List<Event> get() = synchronized(sent) { sent.toList() }

    fun sendEvents(vararg events: Event) {
        synchronized(sent) { sent.addAll(events) }
    }

    companion object {
        private val shared by lazy { PianoAnalytics() }

        @JvmStatic
        fun init(context: Context, site: Int): PianoAnalytics = shared.also { it.site = site }

        @JvmStatic
        fun getInstance(): PianoAnalytics = shared
    }
}
