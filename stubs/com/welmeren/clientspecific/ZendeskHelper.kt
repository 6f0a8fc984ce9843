// Stand-in for the app's Zendesk support helper (absent) over the Zendesk support SDK, which is not
// served: there is no support desk to open, so a request is logged with who asked and nothing is
// shown. PrefsFragment offers it only when the regional config has a Zendesk entry and the
// zendesk_enabled switch is on.
package com.welmeren.clientspecific

import android.content.Context
import timber.log.Timber

object ZendeskHelper {

    @JvmStatic
    fun open(anonymous: Boolean, userId: String?, userEmail: String?, userName: String?, context: Context) {
        Timber.i("Zendesk support is not available (anonymous=%s, user=%s)", anonymous, if (anonymous) "" else userId)
    }
}
