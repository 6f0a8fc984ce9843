/*
 * Context helpers that read system services, this package's info and a key from the dna.properties
 * asset.
 */
package io.dravoza.dna.core.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import java.util.Properties

@SuppressLint("NewApi")
fun Context.isLowRamDevice(): Boolean {
    return (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice
}

internal fun Context.loadProperty(property: String): String? =
    Properties().apply { assets.open("dna.properties").use { load(it) } }.getProperty(property)

internal fun Context.packageInfo(): PackageInfo {
    return packageManager.getPackageInfo(packageName, 0)
}

internal fun Context.isVpnConnected(): Boolean {
    // If the connectivity service is unavailable, no VPN is reported.
    return (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)?.isVpnConnected() ?: false
}
