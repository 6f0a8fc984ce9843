package com.renrirex.domain.liveupdates

/** Shows, updates or ends the notification of a live update. */
interface LiveUpdateNotifier {
    fun handle(liveUpdate: LiveUpdate)
}
