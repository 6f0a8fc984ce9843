/*
 * Supplies the current SimpleStreamConfig from a Firebase Remote Config JSON string, falling back
 * to built-in values for anything missing. The first call to current starts one fetch-and-activate
 * without waiting for it, so that call reads the values already active; every call then re-reads
 * the string and parses it afresh, with no parsed result cached.
 */
package com.renrirex.networking.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject
import timber.log.Timber

@Singleton
class SimpleStreamConfigProvider @Inject constructor() {

    private val remoteConfig by lazy(FirebaseRemoteConfig::getInstance)
    private val fetchTriggered = AtomicBoolean(false)

    private val configKey: String
        get() = KEY_PROD_CONFIG

    fun current(): SimpleStreamConfig {
        // compareAndSet lets only one caller, even under concurrency, start the fetch; a failed
        // fetch is logged and never retried.
        if (fetchTriggered.compareAndSet(false, true)){
            remoteConfig.fetchAndActivate()
                .addOnFailureListener { e -> Timber.e(e, "[RemoteConfig] %s fetch failed", configKey) }
        }
        val raw = remoteConfig.getString(configKey)
        val parsed = parse(raw)
        Timber.d(
            "[RemoteConfig] %s: %s; Streams API: %s; member: [%s], non-member: [%s], GVS: %s",
            configKey,
            raw.ifBlank { "not set; built-in values" },
            parsed.baseUrl,
            parsed.queryParams(true),
            parsed.queryParams(false),
            parsed.isGvsSupported,
        )
        return parsed
    }

    private fun parse(raw: String): SimpleStreamConfig {
        // Blank or malformed JSON becomes an empty object, so every field below takes its
        // fallback.
        val json = runCatching { JSONObject(raw) }.getOrNull() ?: JSONObject()
        // A present but blank adQueryParam is kept, so queryParams then adds no ad flag; only a
        // missing key uses the default.
        return SimpleStreamConfig(
            baseUrl = json.optString(KEY_BASE_URL)
                .takeIf { it.isNotBlank() && !it.equals(BUILT_IN_HOST_VALUE, ignoreCase = true) }
                ?: BaseUrls.simpleStream,
            additionalQueryParams = json.optString(KEY_ADDITIONAL_QUERY_PARAMS),
            adQueryParam = if (json.has(KEY_AD_QUERY_PARAM)) json.optString(KEY_AD_QUERY_PARAM) else DEFAULT_AD_QUERY_PARAM,
            memberShowAd = json.optBoolean(KEY_MEMBER_SHOW_AD, false),
            nonMemberShowAd = json.optBoolean(KEY_NON_MEMBER_SHOW_AD, true),
            isGvsSupported = json.optBoolean(KEY_IS_GVS_SUPPORTED, true),
        )
    }

    private companion object {
        const val DEFAULT_AD_QUERY_PARAM = ""
        const val BUILT_IN_HOST_VALUE = "Default"
        const val PROD_FLAVOR = "prod"
        const val KEY_PROD_CONFIG = "app_prod_simplestream_config"
        const val KEY_STAGING_CONFIG = "app_staging_simplestream_config"
        const val KEY_BASE_URL = "baseUrl"
        const val KEY_ADDITIONAL_QUERY_PARAMS = "additionalQueryParams"
        const val KEY_AD_QUERY_PARAM = "adQueryParam"
        const val KEY_MEMBER_SHOW_AD = "memberShowAd"
        const val KEY_NON_MEMBER_SHOW_AD = "nonMemberShowAd"
        const val KEY_IS_GVS_SUPPORTED = "isGvsSupported"
    }
}
