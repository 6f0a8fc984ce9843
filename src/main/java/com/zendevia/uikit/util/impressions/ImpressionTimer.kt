package com.zendevia.uikit.util.impressions

import android.os.Handler
import android.os.Looper

/**
 * Runs one pending check on the main thread after an interval. Starting a new record replaces the
 * pending one.
 */
class ImpressionTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun startRecord(interval: Long, action: () -> Unit) {
        cancelRecord()
        val runnable = Runnable {
            pending = null
            action()
        }
        pending = runnable
        handler.postDelayed(runnable, interval)
    }

    fun cancelRecord() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
