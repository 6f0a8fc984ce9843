package com.renrirex.data.service

import android.content.Context

interface ForceUpdateService {
    /**
     * The outcome is delivered through the callback as a pair, or null when no update is due.
     */
    fun checkForUpdates(update: (Pair<Boolean, String>?) -> Unit)
    fun navigateToPlayStore(context: Context, updateUrl: String)
}
