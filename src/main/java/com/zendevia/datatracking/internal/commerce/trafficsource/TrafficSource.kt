/*
 * Keeps selected query parameters of shared URLs with their store time and returns only those that
 * have not expired. On store, the repository asks the commerce config which parameter names count,
 * stamps each match with the current time, merges the matches over the stored map and saves the
 * result as JSON. On read, it drops entries older than the configured hours.
 */
package com.zendevia.datatracking.internal.commerce.trafficsource

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.datatracking.internal.commerce.CommerceSettingsRepository
import com.zendevia.datatracking.internal.log.TrackingLogger
import com.zendevia.storage.KeyValueStorage
import com.zendevia.utility.TimeHelper
import java.util.concurrent.TimeUnit

/** A traffic source value with the time it was stored. */
internal data class TimestampedValue(val value: String, val timestampMillis: Long)

internal class TrafficSourceTimestamper(private val timeHelper: TimeHelper) {
    fun stamp(value: String) = TimestampedValue(value, timeHelper.nowTimeMillis)

    /**
     * An entry expires only when strictly past its window. For example, one stored at 1,000 ms
     * with a 1-hour window expires once now exceeds 3,601,000 ms.
     */
    fun isExpired(value: TimestampedValue, expirationHours: Int) =
        value.timestampMillis + TimeUnit.HOURS.toMillis(expirationHours.toLong()) < timeHelper.nowTimeMillis
}

internal class TrafficSourceStorage(
    private val keyValueStorage: KeyValueStorage,
    private val gson: Gson,
    private val logger: TrackingLogger,
) {
    /**
     * A failed read or parse is logged and yields an empty map, and a null result from Gson also
     * becomes empty.
     */
    fun load(): Map<String, TimestampedValue> = runCatching {
        gson.fromJson<Map<String, TimestampedValue>>(
            keyValueStorage.getString(KEY),
            object : TypeToken<Map<String, TimestampedValue>>() {}.type,
        )
    }.onFailure { logger.w("Stored traffic sources unreadable", it) }.getOrNull().orEmpty()

    fun save(sources: Map<String, TimestampedValue>) = keyValueStorage.setValue(KEY, gson.toJson(sources))

    private companion object {
        const val KEY = "traffic_sources"
    }
}

/** Keeps the query parameters of shared links that the commerce config names as traffic sources. */
internal class TrafficSourceRepositoryImpl(
    private val commerceSettingsRepository: CommerceSettingsRepository,
    private val trafficSourceStorage: TrafficSourceStorage,
    private val timeHelper: TimeHelper,
    private val asteriskNotationFilterMatcher: AsteriskNotationFilterMatcher,
    private val trafficSourceTimestamper: TrafficSourceTimestamper,
    private val logger: TrackingLogger,
) : TrafficSourceRepository {

    override suspend fun storeTrafficSources(url: String) {
        val parameters = commerceSettingsRepository.loadCommerceConfig().trafficSourceParameters
        val uri = Uri.parse(url)
        val found = uri.queryParameterNames
            .filter { asteriskNotationFilterMatcher.matches(it, parameters) }
            .associateWith { trafficSourceTimestamper.stamp(uri.getQueryParameter(it).orEmpty()) }
        if (found.isEmpty()) return
        logger.v("Traffic sources at ${timeHelper.nowTimeMillis}: ${found.keys}")
        // Map plus puts the new entries last, so a parameter seen again replaces its value and
        // resets its timestamp, while parameters absent from this URL keep their entries.
        trafficSourceStorage.save(trafficSourceStorage.load() + found)
    }

    override suspend fun getTrafficSources(): Map<String, String> {
        val expirationHours = commerceSettingsRepository.loadCommerceConfig().trafficSourceExpirationHours
        // Expired entries are only left out of the result; storage keeps them.
        return trafficSourceStorage.load()
            .filterValues { !trafficSourceTimestamper.isExpired(it, expirationHours) }
            .mapValues { it.value.value }
    }
}
