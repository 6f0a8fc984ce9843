package com.zendevia.utility

import android.content.Context
import android.os.Build
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** Facts about the device and the host app, sent with tracking and log requests. */
interface EnvironmentInfoProvider {
    val os: String
    val osVersion: String
    val platform: String
    val countryCode: String
    val language: String
    val hostAppVersionName: String?

    /** The system's preferred locales as language tags, comma separated. */
    fun getSystemCommaSeparatedLocales(): String
}

object EnvironmentInfoProviderFactory {
    fun create(context: Context): EnvironmentInfoProvider = object : EnvironmentInfoProvider {
        override val os: String = "android"
        override val osVersion: String = Build.VERSION.RELEASE ?: ""
        override val platform: String = "android"
        override val countryCode: String get() = Locale.getDefault().country
        override val language: String get() = Locale.getDefault().language
        override val hostAppVersionName: String? =
            runCatching { context.getPackageInfoCompat().versionName }.getOrNull()

        override fun getSystemCommaSeparatedLocales(): String =
            ConfigurationCompat.getLocales(context.resources.configuration).toLanguageTags()
    }
}

/** Fresh random ids. */
fun interface UniqueIdProvider {
    fun getUUID(): String
}
