/*
 * Shows the update dialog with only an update-now button and the default non-cancelable setting,
 * so back presses and outside taps do not close it.
 */
package com.renrirex.forceupdate.presentation

import android.content.Context
import com.renrirex.forceupdate.R

internal fun showRequestedAppUpdateDialog(context: Context, onUpdateNow: () -> Unit) {
    showAppUpdateDialog(
        context = context,
        iconId = R.drawable.ic_update_bell,
        messageId = R.string.description,
        updateNowId = R.string.update_now,
        onUpdateNow = onUpdateNow
    )
}
