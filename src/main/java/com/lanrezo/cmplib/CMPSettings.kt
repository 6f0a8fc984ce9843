/*
 * Carries the site host and privacy policy strings, a version string with a default, and a
 * replaceable theme.
 */
package com.lanrezo.cmplib

import androidx.annotation.Keep

@Keep
data class CMPSettings(
    val siteHost: String,
    val privacyPolicy: String,
    val privacyConfigVersion: String = "8",
    var theme: ThemeSettings = ThemeSettings(),
)
