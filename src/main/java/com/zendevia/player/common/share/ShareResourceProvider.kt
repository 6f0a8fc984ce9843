package com.zendevia.player.common.share

import android.content.Context
import com.zendevia.player.common.R

/** The share chooser's title and the text that goes with a shared link. */
internal class ShareResourceProvider(private val context: Context) {
    val shareTitle: String
        get() = context.getString(R.string.fw_player_common__share_title)

    val shareDescription: String
        get() = context.getString(R.string.fw_player_common__share_description)
}
