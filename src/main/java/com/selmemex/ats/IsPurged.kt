/*
 * Purges the stored envelope through a new DatabaseManager and returns its Boolean result.
 */
package com.selmemex.ats

import android.content.Context

import com.selmemex.ats.database.DatabaseManager

internal suspend fun isPurged(context: Context): Boolean {
    val databaseManager = DatabaseManager(context)
    return databaseManager.purgeEnvelope()
}
