/*
 * Keeps, for each live update id, the last shown updatedAt, the first shown time, and whether the
 * user dismissed it or it ended, all in a private SharedPreferences file. Keys are the id with a
 * prefix, so one id's four entries can be removed together. LiveUpdateNotifierImpl reads these
 * before showing and writes them after.
 */
package com.renrirex.notification.liveupdates

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveUpdateStore @Inject constructor(
    @param:ApplicationContext context: Context,
) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun isNewerThanShown(id: String, updatedAt: Long): Boolean {
        // An id that was never shown reads as Long.MIN_VALUE, so its first update counts as newer.
        val shownUpdatedAt = preferences.getLong(updatedAtKey(id), Long.MIN_VALUE)
        return updatedAt > shownUpdatedAt
    }

    fun markShown(id: String, updatedAt: Long) {
        preferences.edit { putLong(updatedAtKey(id), updatedAt) }
    }

    fun isDismissed(id: String): Boolean = preferences.getBoolean(dismissedKey(id), false)

    fun markDismissed(id: String) {
        preferences.edit { putBoolean(dismissedKey(id), true) }
    }

    /**
     * Zero, which is also the default for a missing key, means no start time is stored.
     */
    fun startedAt(id: String): Long? =
        preferences.getLong(startedAtKey(id), 0L).takeIf { it > 0L }

    fun markStarted(id: String, startedAt: Long) {
        preferences.edit { putLong(startedAtKey(id), startedAt) }
    }

    fun isEnded(id: String): Boolean = preferences.getBoolean(endedKey(id), false)

    /**
     * Ending drops the other entries but keeps the ended flag, so later updates are ignored until
     * clear removes it.
     */
    fun markEnded(id: String) {
        preferences.edit {
            remove(updatedAtKey(id))
            remove(dismissedKey(id))
            remove(startedAtKey(id))
            putBoolean(endedKey(id), true)
        }
    }

    fun clear(id: String) {
        preferences.edit {
            remove(updatedAtKey(id))
            remove(dismissedKey(id))
            remove(startedAtKey(id))
            remove(endedKey(id))
        }
    }

    private fun startedAtKey(id: String) = "started_at_$id"

    private fun updatedAtKey(id: String) = "updated_at_$id"

    private fun dismissedKey(id: String) = "dismissed_$id"

    private fun endedKey(id: String) = "ended_$id"

    private companion object {
        const val PREFERENCES_NAME = "live_updates"
    }
}
