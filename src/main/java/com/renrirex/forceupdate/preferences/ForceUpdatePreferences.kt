/*
 * Persists one Long timestamp in a private SharedPreferences file. Reading it returns 0 when
 * nothing was stored, and each assignment is written through androidx's edit block.
 */
package com.renrirex.forceupdate.preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

internal class ForceUpdatePreferences(private val context: Context) {

    //region public

    private companion object {
        private const val FORCE_UPDATE_PREFERENCES = "FORCE_UPDATE_PREFERENCES"
        private const val TIMESTAMP_KEY = "TIMESTAMP_KEY"
    }

    var timestamp: Long
        get() = preferences.getLong(TIMESTAMP_KEY, 0)
        set(value) = preferences.edit { putLong(TIMESTAMP_KEY, value) }

    /**
     * Stores the current wall-clock time in milliseconds, the same unit the getter returns.
     */
    fun setCurrentTimestamp() {
        timestamp = System.currentTimeMillis()
    }

    //endregion

    //region private

    private val preferences: SharedPreferences = context.getSharedPreferences(
        FORCE_UPDATE_PREFERENCES, Context.MODE_PRIVATE
    )

    //endregion
}
