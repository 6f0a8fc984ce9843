/*
 * Base class for opening a channel in another video app through a deep link. Subclasses supply the
 * scheme, deep-link path, package name and display name, and choose how the final URI is shaped.
 * launch builds a VIEW intent and asks the package manager whether any activity can handle it. If
 * one can, it starts the activity. If none can, it shows a dialog whose positive button opens the
 * store page for the subclass's package.
 */
package com.welmeren.common.presentation.player

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.welmeren.common.R
import com.welmeren.common.data.mappers.enums.ChannelType
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils

abstract class ExternalPlayer {
    abstract val baseScheme: String
    abstract val baseDeepLink: String
    abstract val packageName: String
    abstract val displayName: String

    abstract fun buildUri(url: String, context: Context): Uri

    fun launch(context: Activity, channelType: ChannelType, title: String?, resourceProvider: ResourceProvider) {
        // The raw link is baseScheme, then baseDeepLink, then the channel's deepLinkId; the
        // subclass's buildUri then shapes it.
        val intent =
            Intent(Intent.ACTION_VIEW, buildUri("$baseScheme$baseDeepLink${channelType.deepLinkId}", context))
        val packageManager = context.packageManager
        // An empty result means no installed app can handle the intent.
        val list = packageManager.queryIntentActivities(intent, 0)
        if (list.isNotEmpty()) {
            context.startActivity(intent)
        } else {
            // The dialog is not cancelable, so it closes only through one of its two buttons.
            AlertDialog.Builder(context)
                .setMessage(resourceProvider.getFormattedString(R.string.external_player_not_installed, title, displayName))
                .setCancelable(false)
                .setPositiveButton(resourceProvider.getString(R.string.external_player_install)) { dialog, which ->
                    onOpenClicked(context, this, dialog, which)
                }
                .setNegativeButton(resourceProvider.getString(R.string.external_player_cancel)) { dialog, which ->
                    onCancelClicked(dialog, which)
                }
                .create()
                .show()
        }
    }

    companion object {
        fun onCancelClicked(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }

        /**
         * Opens the store page for the given player's package; the dialog and which arguments are
         * not used.
         */
        fun onOpenClicked(context: Activity, bbcExternalPlayer: ExternalPlayer, dialog: DialogInterface?, which: Int) {
            Utils.openStorePage(context, bbcExternalPlayer.packageName)
        }
    }
}
