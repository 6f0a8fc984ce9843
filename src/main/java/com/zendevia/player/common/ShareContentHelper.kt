package com.zendevia.player.common

import android.app.Activity
import android.content.Intent

/** Opens the system's share chooser from the player's activity. */
internal class ShareContentHelper(private val activity: Activity) {

    data class ShareContentModel(
        val shareTitle: String,
        val shareUrl: String,
        val content: String,
    )

    /** Throws ActivityNotFoundException when no app can take the text. */
    fun share(shareContentModel: ShareContentModel) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shareContentModel.content)
            .putExtra(Intent.EXTRA_TEXT, shareContentModel.shareUrl)
        activity.startActivity(Intent.createChooser(send, shareContentModel.shareTitle))
    }
}
