/*
 * Stores a debug switch for showing ad unit IDs in private shared preferences and mirrors it in a
 * StateFlow for observers. Every public method opens the preferences lazily from the application
 * context on first use. The setter saves the value and pushes it to the flow at once. The flow
 * getter first resyncs the flow from the stored value.
 */
package com.renrirex.ads.debug

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val GamDebugPreferences = "gam_debug_preferences"
private const val ShowAdUnitIdsKey = "show_ad_unit_ids"

object GamDebugSettings {
    /**
     * Assigned only inside openPreferences, so any read must go through that method.
     */
    private lateinit var preferences: SharedPreferences
    /**
     * Starts false and shows the stored value only after setShowAdUnitIds or showAdUnitIdsFlow has
     * run.
     */
    private val showAdUnitIds = MutableStateFlow(false)

    fun setShowAdUnitIds(
        context: Context,
        enabled: Boolean,
    ) {
        // apply writes to disk in the background, so the flow update below does not wait for it.
        openPreferences(context).edit().putBoolean(ShowAdUnitIdsKey, enabled).apply()
        showAdUnitIds.value = enabled
    }

    fun isShowAdUnitIdsEnabled(context: Context): Boolean {
        return openPreferences(context).getBoolean(ShowAdUnitIdsKey, false)
    }

    fun showAdUnitIdsFlow(context: Context): StateFlow<Boolean> {
        val persisted = openPreferences(context).getBoolean(ShowAdUnitIdsKey, false)
        // Overwrites the in-memory value with the saved one, so collectors never start from the
        // default false when true was stored.
        if (showAdUnitIds.value != persisted) {
            showAdUnitIds.value = persisted
        }
        return showAdUnitIds.asStateFlow()
    }

    private fun openPreferences(context: Context): SharedPreferences {
        if (!::preferences.isInitialized) {
            // Using the application context keeps this singleton from holding on to an Activity.
            preferences = context.applicationContext.getSharedPreferences(
                GamDebugPreferences,
                Context.MODE_PRIVATE
            )
        }
        return preferences
    }
}
