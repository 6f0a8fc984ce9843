/*
 * Shows the cancelable update dialog with both a later and an update-now button, passing the
 * caller's callbacks through unchanged.
 */
package com.renrirex.forceupdate.presentation

import android.content.Context
import com.renrirex.forceupdate.R

internal fun showOptionalAppUpdateDialog(
    context: Context,
    onUpdateNow: () -> Unit,
    onLater: (() -> Unit)? = null
) {
    showAppUpdateDialog(
        context = context,
        iconId = R.drawable.ic_update_bell,
        messageId = R.string.description,
        isCancelable = true,
        laterId = R.string.later,
        updateNowId = R.string.update_now,
        onLater = onLater,
        onUpdateNow = onUpdateNow
    )
}
