package com.zendevia.environmentsettings

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zendevia.di.functions.module
import com.zendevia.network.http.HttpClient
import com.zendevia.network.http.HttpRequest
import com.zendevia.network.http.RequestState
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Which events the ESSENTIAL_ONLY tracking level drops (the allow list wins over the block list). */
data class EventTrackingConfig(
    @SerializedName("event_block_list") val eventBlockList: List<String> = emptyList(),
    @SerializedName("event_allow_list") val eventAllowList: List<String> = emptyList(),
)

/** How long an engagement counts towards a purchase, and which events count as engagement. */
data class CommerceTrackingConfig(
    @SerializedName("engagement_tracking_expiration_hours") val engagementTrackingExpirationHours: Int = 24,
    @SerializedName("engagement_tracking_block_list") val engagementTrackingBlockList: List<String> = emptyList(),
    @SerializedName("engagement_tracking_allow_list") val engagementTrackingAllowList: List<String> = emptyList(),
    @SerializedName("traffic_source_expiration_hours") val trafficSourceExpirationHours: Int = 24,
    @SerializedName("traffic_source_parameters") val trafficSourceParameters: List<String> = emptyList(),
)

data class EnvironmentConfig(
    @SerializedName("event_tracking") val eventTrackingConfig: EventTrackingConfig = EventTrackingConfig(),
    @SerializedName("commerce_tracking") val commerceTrackingConfig: CommerceTrackingConfig = CommerceTrackingConfig(),
)

data class EnvironmentSettingsResult(val environmentConfig: EnvironmentConfig)

/**
 * The SDK's remote settings, fetched from `/api/sdk/environment_settings` once and kept; when the
 * fetch fails the defaults are used and the next call tries again.
 */
class EnvironmentSettingsRepository(private val httpClient: HttpClient, private val gson: Gson) {
    private val mutex = Mutex()
    private var cached: EnvironmentSettingsResult? = null

    suspend fun fetch(): EnvironmentSettingsResult = mutex.withLock {
        cached ?: run {
            val request = HttpRequest.Builder("/api/sdk/environment_settings").method(HttpRequest.Method.GET).build()
            when (val state = httpClient.execute(request)) {
                is RequestState.Success -> runCatching { gson.fromJson(state.value, EnvironmentConfig::class.java) }
                    .getOrNull()?.let { EnvironmentSettingsResult(it) }?.also { cached = it }
                is RequestState.Error -> null
            } ?: EnvironmentSettingsResult(EnvironmentConfig())
        }
    }
}

internal val environmentSettingsModule = module {
    singleProvide<EnvironmentSettingsRepository> { EnvironmentSettingsRepository(get(), get()) }
}
