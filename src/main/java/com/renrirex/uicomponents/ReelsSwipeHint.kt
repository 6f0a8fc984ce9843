package com.renrirex.uicomponents

import android.content.Context

/**
 * One-time vertical-swipe onboarding, persisted in shared preferences so it is shown only until
 * it has been marked shown.
 */
object ReelsSwipeHint {

    private const val PrefsName = "reels_swipe_hint"

    private const val KeyShown = "shown"

    /**
     * Returns false when the flag was never written or has been removed by reset.
     */
    internal fun isShown(context: Context): Boolean {
        return context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE)
            .getBoolean(KeyShown, false)
    }

    /**
     * apply persists asynchronously, but the in-memory preferences update at once, so an immediate
     * isShown already returns true.
     */
    internal fun markShown(context: Context) {
        context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(KeyShown, true)
            .apply()
    }

    /**
     * Clears the persisted flag so the vertical-swipe onboarding is shown again.
     */
    fun reset(context: Context) {
        context.getSharedPreferences(PrefsName, Context.MODE_PRIVATE)
            .edit()
            .remove(KeyShown)
            .apply()
    }
}
