/*
 * Marks a live update as dismissed when its notification's delete intent broadcasts here, so
 * LiveUpdateNotifierImpl ignores further posts for that id until a new start clears the flag.
 */
package com.renrirex.notification.liveupdates

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LiveUpdateDismissedReceiver : Hilt_LiveUpdateDismissedReceiver() {

    @Inject
    lateinit var liveUpdateStore: LiveUpdateStore

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        val id = intent?.getStringExtra(LIVE_UPDATE_ID_EXTRA) ?: return

        liveUpdateStore.markDismissed(id)
    }

    companion object {
        const val LIVE_UPDATE_ID_EXTRA = "live_update_id_extra"
    }
}
