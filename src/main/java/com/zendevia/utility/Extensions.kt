/*
 * Gives callers one call for Bundle and PackageManager lookups on every API level. On API 33
 * (TIRAMISU) and up each function uses the typed overload, and below that the deprecated one. Both
 * package lookups query the calling context's own package, and a null flags argument becomes 0.
 */
package com.zendevia.utility

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import java.io.Serializable

/**
 * Because T is reified, the old path does a checked cast, so a stored value of another type gives
 * null instead of throwing.
 */
inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
}

fun Context.getApplicationInfoCompat(flags: Int? = null): ApplicationInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of((flags ?: 0).toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        packageManager.getApplicationInfo(packageName, flags ?: 0)
    }
}

fun Context.getPackageInfoCompat(flags: Int? = null): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of((flags ?: 0).toLong())
        )
    } else {
        @Suppress("DEPRECATION")
        packageManager.getPackageInfo(packageName, flags ?: 0)
    }
}
