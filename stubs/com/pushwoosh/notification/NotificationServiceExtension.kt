// Stand-in for the Pushwoosh push SDK's message hook (not served by the registries here): the
// app's subclass sees each received push; nothing is shown by the stand-in itself.
package com.pushwoosh.notification

import android.content.Context

abstract class NotificationServiceExtension {
    /** The application context the SDK hands over; set when the app registers its extension. */
    var applicationContext: Context? = null

    /** Returns true when the push was handled and must not be shown. */
    open fun onMessageReceived(pushMessage: PushMessage?): Boolean = pushMessage?.isSilent == true
}
