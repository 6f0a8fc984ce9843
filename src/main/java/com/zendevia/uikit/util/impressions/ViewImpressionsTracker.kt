package com.zendevia.uikit.util.impressions

import android.graphics.Rect
import android.view.View

/**
 * @param impressionVisibilityPercentage - percentage of visibility to report as impression (0% to 100%)
 * @param impressionMillis - time required to acknowledged that the item is on the screen
 * @param impressionTimer - timerRecorder to record for the minimal impression time before we notify
 */
class ViewImpressionsTracker(
    private val impressionVisibilityPercentage: Int,
    private val impressionMillis: Long,
    private val impressionTimer: ImpressionTimer
) {
    fun interface ImpressionsListener {
        fun onImpressionReceived()
    }

    private var view: View? = null
    private var onImpressionListener: ImpressionsListener? = null

    fun init(
        view: View,
        impressionsListener: ImpressionsListener
    ) {
        this.view = view
        this.onImpressionListener = impressionsListener
        scheduleImpressionsCheck()
    }

    /**
     * The check repeats every impressionMillis until the view is shown enough. It reports once,
     * then stops.
     */
    private fun scheduleImpressionsCheck() {
        view?.let { view ->
            impressionTimer.startRecord(interval = impressionMillis) {
                if (isVisibleAboveThreshold(view = view)) {
                    onImpressionListener?.onImpressionReceived()
                } else {
                    scheduleImpressionsCheck()
                }
            }
        }
    }

    fun destroy() {
        impressionTimer.cancelRecord()
        onImpressionListener = null
        view = null
    }

    private fun isVisibleAboveThreshold(view: View): Boolean {
        val normalizedImpressionPercentage = impressionVisibilityPercentage / 100.0
        val rect = Rect()
        // A fully clipped or off-screen view has no visible rect and never counts.
        if (view.getGlobalVisibleRect(rect)) {
            val viewHeight = view.height
            val shownHeight = rect.height()
            // Only height is measured. For example, 50 on a 200 px view requires 100 px visible.
            return shownHeight >= (normalizedImpressionPercentage * viewHeight)
        }

        return false
    }
}
