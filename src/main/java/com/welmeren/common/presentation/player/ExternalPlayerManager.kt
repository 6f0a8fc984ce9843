/*
 * Sends launch requests to the BBC external player. That player is created only when the
 * bbc_player_enabled resource flag is true, and only channels whose parent is "bbc" reach it.
 */
package com.welmeren.common.presentation.player

import android.app.Activity
import android.app.Application
import com.welmeren.common.R
import com.welmeren.common.data.mappers.enums.ChannelType
import com.welmeren.common.utils.ResourceProvider

class ExternalPlayerManager(application: Application) {
    private var bbcPlayer: BbcExternalPlayer? = null

    init {
        if (application.resources.getBoolean(R.bool.bbc_player_enabled)) {
            bbcPlayer = BbcExternalPlayer(application)
        }
    }

    fun launch(context: Activity, channelType: ChannelType, title: String?, resourceProvider: ResourceProvider) {
        if (channelType.parent == "bbc") {
            // When the flag was off, bbcPlayer is null and nothing happens.
            bbcPlayer?.launch(context, channelType, title, resourceProvider)
        }
    }
}
