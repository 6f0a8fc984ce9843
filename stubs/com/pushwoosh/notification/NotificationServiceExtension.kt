// Stand-in for the Pushwoosh push SDK's message hook (not served by the registries here): the
// app's subclass, named in the manifest's `com.pushwoosh.notification_service_extension` meta-data
// as the SDK reads it, sees each push handed to [deliver]; nothing is shown by the stand-in itself.
package com.pushwoosh.notification

import android.content.Context
import android.content.pm.PackageManager

abstract class NotificationServiceExtension {
    /** The application context the SDK hands over; set when the app registers its extension. */
    var applicationContext: Context? = null

    /** Returns true when the push was handled and must not be shown. */
    open fun onMessageReceived(pushMessage: PushMessage?): Boolean = pushMessage?.isSilent == true

    companion object {
        private const val EXTENSION_META_DATA = "com.pushwoosh.notification_service_extension"

        /**
         * Hands a received push to the app's declared extension, as the SDK does for each push;
         * false when the app declares none or it did not handle the push.
         */
        @JvmStatic
        fun deliver(context: Context, pushMessage: PushMessage): Boolean {
            val app = context.applicationContext
            val name = app.packageManager
                .getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.getString(EXTENSION_META_DATA) ?: return false
            val extension = Class.forName(name).getDeclaredConstructor()
                .apply { isAccessible = true }.newInstance() as NotificationServiceExtension
            extension.applicationContext = app
            return extension.onMessageReceived(pushMessage)
        }
    }
}
