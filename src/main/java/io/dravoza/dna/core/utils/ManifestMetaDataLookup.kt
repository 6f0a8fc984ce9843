/*
 * Reads a named string from the app's manifest meta-data, returning null when it is absent.
 */
package io.dravoza.dna.core.utils

import android.content.Context
import android.content.pm.PackageManager

object ManifestMetaDataLookup {
    fun getString(context: Context, name: String): String? {
        return try {
            val applicationInfo =
                context.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            applicationInfo?.metaData?.getString(name)
        } catch (e: Exception) {
            throw IllegalAccessException("Impossible to fetch DravozaKey").initCause(e)
        }
    }
}
