package com.welmeren.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import uk.selrivik.app.R

/**
 * "" for a missing text.
 */
fun orEmpty(value: String?): String = value ?: ""

/**
 * App name and installed version, e.g. "Selrivik 1.2.0".
 */
fun formatAppInfo(context: Context, strings: ResourceProvider): String =
    strings.getString(R.string.app_name) + " " +
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

/**
 * Opens this app's page in the store, to upgrade or rate it.
 */
fun openStoreListing(activity: Activity) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
}

/**
 * False when the user has turned animations off (animator duration scale 0).
 */
fun isAnimationAllowed(context: Context): Boolean =
    android.provider.Settings.Global.getFloat(context.contentResolver,
        android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f

/**
 * A programme's slot, e.g. "18:00 - 19:30"; "" when either end is missing.
 */
fun formatStartEndTime(start: org.joda.time.DateTime?, end: org.joda.time.DateTime?): String =
    if (start == null || end == null) "" else "${start.toString("HH:mm")} - ${end.toString("HH:mm")}"

/**
 * True when a network is connected.
 */
fun isNetworkAvailable(context: Context): Boolean =
    !Utils.isOffline(context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager?)

/**
 * Whether the device has a WebView, which the web sign-in steps need.
 */
fun supportsWebviewAuth(context: Context): Boolean =
    context.packageManager.hasSystemFeature(android.content.pm.PackageManager.FEATURE_WEBVIEW)

/**
 * Content that free users may watch gets a plan offered before sign-in.
 */
fun isUpsellEligible(requiredEntitlements: List<String>?): Boolean =
    requiredEntitlements?.any { it.equals("free", ignoreCase = true) } == true

/**
 * The text read as HTML (links, underlines) for a TextView.
 */
fun String.fromHtml(): android.text.Spanned =
    androidx.core.text.HtmlCompat.fromHtml(this, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
