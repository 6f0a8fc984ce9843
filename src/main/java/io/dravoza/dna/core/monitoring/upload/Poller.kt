package io.dravoza.dna.core.monitoring.upload

/**
 * Asks a service for the upload-throttling URLs; null when there is no answer.
 */
interface Poller {
    suspend fun poll(): Map<UTUrlType, String>?
}
