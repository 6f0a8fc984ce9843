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
 * The settings' version line: app name, version and build, then the region on a second line when
 * the region check placed the user in one, e.g. "Selrivik 1.2.0 (120)" and "Country: GB".
 */
fun getVersionLabel(context: Context, countryFormat: String, strings: ResourceProvider, versionInfo: String?, regionInfo: String?): String {
    val build = androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(
        context.packageManager.getPackageInfo(context.packageName, 0))
    val version = strings.getString(R.string.app_name) + " " + orEmpty(versionInfo) + " (" + build + ")"
    return if (regionInfo.isNullOrEmpty()) version else version + "\n" + String.format(countryFormat, regionInfo)
}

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
 * Density-independent pixels in screen pixels, e.g. 30 gives 90 at density 3.
 */
fun dp(value: Int): Int = Math.round(value * android.content.res.Resources.getSystem().displayMetrics.density)

/**
 * A programme's slot, e.g. "18:00 - 19:30"; "" when either end is missing.
 */
fun formatStartEndTime(start: org.joda.time.DateTime?, end: org.joda.time.DateTime?): String =
    if (start == null || end == null) "" else "${start.toString("HH:mm")} - ${end.toString("HH:mm")}"

/**
 * A date in the given pattern, e.g. "12 Mar 2024" for "dd MMM yyyy"; "" without a date.
 */
fun formatDate(date: java.util.Date?, pattern: String): String =
    if (date == null) "" else org.joda.time.DateTime(date).toString(pattern)

/**
 * A length in seconds as hours and minutes, e.g. 5400 gives "1h 30m" and 1800 gives "30m".
 */
fun formatDuration(seconds: Int, strings: ResourceProvider): String {
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    return if (hours > 0) strings.getString(R.string.duration_hours_minutes, hours, minutes)
    else strings.getString(R.string.duration_minutes, minutes)
}

/**
 * "S2 E4" for a resume tile with a season and an episode; "" when either is missing.
 */
fun formatResumeText(strings: ResourceProvider, season: Long?, episode: Long?): String =
    if (season == null || episode == null) "" else strings.getString(R.string.season_episode_short, season, episode)

fun isEmptyString(value: String?): Boolean = value.isNullOrEmpty()

/**
 * Whether an ISO date-time has passed; a missing or unreadable one counts as expired.
 */
fun isExpired(validUntil: String?): Boolean = try {
    org.joda.time.DateTime.parse(validUntil).isBeforeNow
} catch (e: RuntimeException) {
    true
}

/**
 * True when every one of the permissions is granted (and there is at least one).
 */
fun allPermissionsGranted(context: Context, permissions: Array<out String>?): Boolean =
    !permissions.isNullOrEmpty() && permissions.all {
        androidx.core.content.ContextCompat.checkSelfPermission(context, it) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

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
 * Content that names the entitlements it needs; content with none asks the user to register.
 */
fun hasEntitlements(entitlements: List<String>?): Boolean = !entitlements.isNullOrEmpty()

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

/**
 * Loads the first of the settings' Google ads that has a known size and an ad unit into the
 * container, targeted with the audience keys ("cvc") when there are any, with the given top and
 * bottom padding; a failed load (no fill) empties the container again.
 */
fun loadBannerAd(
    ads: List<com.welmeren.common.data.models.ads.GoogleAd>?,
    container: android.view.View?,
    targeting: Set<String>?,
    paddingTop: Int,
    paddingBottom: Int
) {
    val adContainer = container as? android.view.ViewGroup ?: return
    val ad = ads?.firstOrNull { Utils.getAdSize(it.adSize) != null && !it.adTag.isNullOrEmpty() } ?: return
    val adView = com.google.android.gms.ads.admanager.AdManagerAdView(adContainer.context)
    adView.adUnitId = ad.adTag!!
    adView.setAdSize(Utils.getAdSize(ad.adSize)!!)
    adContainer.setPadding(adContainer.paddingLeft, paddingTop, adContainer.paddingRight, paddingBottom)
    adContainer.removeAllViews()
    adContainer.addView(adView)
    adView.adListener = object : com.google.android.gms.ads.AdListener() {
        override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
            adView.destroy()
            adContainer.removeAllViews()
        }
    }
    var builder = com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder()
    if (!targeting.isNullOrEmpty()) {
        builder = builder.addCustomTargeting("cvc", targeting.toList())
    }
    adView.loadAd(builder.build())
}
