package com.zendevia.datatracking.commerce.trafficsource

/**
 * The traffic sources (e.g. `utm_source`) a shared video link came with, kept until they expire
 * and sent with purchase events.
 */
interface TrafficSourceRepository {
    suspend fun storeTrafficSources(url: String)

    suspend fun getTrafficSources(): Map<String, String>
}
