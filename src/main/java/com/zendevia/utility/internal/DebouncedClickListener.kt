package com.zendevia.utility.internal

import android.view.View

internal abstract class DebouncedClickListener(
    // Number of milliseconds to wait after each click. The default is 700 milliseconds.
    private val intervalMillis: Long = DEFAULT_INTERVAL_MILLIS
) : View.OnClickListener {

    // The companion state is shared by every DebouncedClickListener in the process.
    companion object {
        private const val DEFAULT_INTERVAL_MILLIS = 700L

        // True if a new click is allowed.
        @JvmStatic
        var enabled = true

        // Runnable which resets enabled back to true.
        private val ENABLE_AGAIN = Runnable { enabled = true }
    }

    /**
     * Final so subclasses cannot bypass the shared gate.
     */
    final override fun onClick(view: View) {
        // Because enabled is process-wide, a handled click on one view blocks clicks on every view
        // for the interval.
        if (enabled) {
            // Disable clicks until the interval elapses.
            enabled = false
            view.postDelayed(ENABLE_AGAIN, intervalMillis)
            // Runs after enabled is cleared, so a click triggered from inside the callback is
            // ignored.
            onSingleClick(view)
        }
    }

    /**
     * Override this method to respond to a click. It is equivalent to onClick(View) except that
     * clicks arriving within `intervalMillis` of the previously handled click are ignored.
     *
     * @param view The view that was clicked.
     */
    abstract fun onSingleClick(view: View)
}
