package com.renrirex.comments.presentation

import android.os.SystemClock

/**
 * Remembers when the reader's own typing was last reported, so that the first echo
 * arriving shortly afterwards can be recognised and consumed once.
 */
object OwnTypingReports {

    /** How long after a report an echo is still accepted. */
    private const val EchoWindowMillis = 3_000L

    @Volatile
    private var reportedAt = 0L

    /**
     * Starts true, so consumeEcho returns false until the first report.
     */
    @Volatile
    private var echoSeen = true

    /** Arms the echo filter from the moment of the report. */
    fun onReported() {
        // elapsedRealtime is monotonic, so wall-clock changes do not widen or close the window.
        reportedAt = SystemClock.elapsedRealtime()
        echoSeen = false
    }

    /**
     * `true` at most once per report, when called within [EchoWindowMillis] of it.
     * Every other call returns `false`.
     */
    fun consumeEcho(): Boolean {
        if (echoSeen) return false
        val now = SystemClock.elapsedRealtime()
        // Example: report at 10000, call at 13000 is accepted (exactly 3000); at 13001 rejected.
        if (now - reportedAt > EchoWindowMillis) return false
        echoSeen = true
        return true
    }
}
