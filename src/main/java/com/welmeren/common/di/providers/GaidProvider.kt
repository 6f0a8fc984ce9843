package com.welmeren.common.di.providers

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import javax.inject.Provider

class GaidProvider(private val context: Context, private val contentResolver: ContentResolver) :
    Provider<String> {

    /**
     * Returns an empty string, never null, when tracking is limited, no id exists, or Play
     * services fails. This blocks on Play services, so call it off the main thread.
     */
    override fun get(): String {
        try {
            // Amazon devices expose the advertising id through secure settings
            if ("google".equals("amazon", true)) {
                // A non-zero limit_ad_tracking means the user opted out, so no id is returned.
                if (Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0) {
                    return ""
                }
                return Settings.Secure.getString(contentResolver, "advertising_id") ?: return ""
            } else {
                // Honour the opt-out before reading the id.
                if (AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled) {
                    return ""
                }
                return AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: return ""
            }
        } catch (e: IOException) {
            // Unrecoverable error connecting to Google Play services (e.g.,
            // the old version of the service doesn't support getting AdvertisingId).
            e.printStackTrace()
        } catch (e: GooglePlayServicesNotAvailableException) {
            // Google Play services is not available entirely.
            e.printStackTrace()
        } catch (e: GooglePlayServicesRepairableException) {
            e.printStackTrace()
        }

        // Reached only after a caught failure; other exceptions propagate to the caller.
        return ""
    }

}
