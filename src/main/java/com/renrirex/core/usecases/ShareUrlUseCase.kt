/*
 * Shares a URL as plain text by opening the system chooser, started from the application context.
 */
package com.renrirex.core.usecases

import android.content.Context
import android.content.Intent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ShareUrlUseCase @Inject constructor(@ApplicationContext private val context: Context) {

    operator fun invoke(articleUrl: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.putExtra(Intent.EXTRA_TEXT, articleUrl)
        sendIntent.type = "text/plain"

        val shareIntent = Intent.createChooser(sendIntent, null)
        // A start from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity
        // throws.
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(shareIntent)
    }
}
