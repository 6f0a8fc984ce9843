package com.selmemex.ats.envelopes

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.database.DatabaseManager
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.EnvelopeData
import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.util.Constants
import com.selmemex.ats.util.logD
import java.util.Calendar

/**
 * Manages Envelope data persistence, making sure they are refreshed when needed or generated when not existing.
 *
 * Database is first checked before querying the network if needed.
 */
open class EnvelopeProvider(
    var networkProvider: EnvelopeNetworkProvider?,
    private val databaseManager: DatabaseManager?,
    private val configurationProvider: ConfigurationProvider?
) {

    /**
     * Only identifier types in this set take the force-refresh branch of getEnvelope. Any other
     * type with an old envelope falls through to the ordinary refresh.
     */
    private val validForceRefreshIdentifiers = setOf(4, 11, 15)

    /**
     * Attempt to fetch a cached Envelope from the database or fetch a new one from the backend
     * if one does not exist.
     *
     * Envelopes must be refreshed if they have not been updated within the configured refresh interval; in the
     * process of fetching a cached Envelope, check whether or not a refresh is necessary.
     */
    open suspend fun getEnvelope(
        sha1: String?, sha256: String?, md5: String?, customId: String?, it: Int,
        legalRule: LegalRule?, geolocation: Geolocation?, applicationType: Int, applicationId: String?,
        srcForForceRefresh: Map<String, Any> = emptyMap(), headers: Map<String, String> = emptyMap()
    ): Envelope? {

        // check if an envelope exists in the database
        return getCachedEnvelope()?.let { foundEnvelope ->

            val envelope = Envelope(
                foundEnvelope.envelope19,
                foundEnvelope.envelope24,
                foundEnvelope.envelope25,
                foundEnvelope.envelope26,
                foundEnvelope.envelope27
            )

            // if envelope exists but has expired, generate a new one
            if (isEnvelopeExpired(foundEnvelope)) {
                // The expired record is deleted before the network call. If fetching fails, the
                // caller gets null and the cache stays empty, so an expired envelope is never
                // returned.
                deleteCachedEnvelope(foundEnvelope.id)
                return generateNewEnvelope(
                    getNewEnvelope(
                        sha1,
                        sha256,
                        md5,
                        customId,
                        it,
                        legalRule,
                        geolocation,
                        applicationType,
                        applicationId,
                        headers = headers
                    )
                )
            }

            // if envelope exists but does not require a refresh, don't do anything
            if (!doesEnvelopeNeedRefresh(foundEnvelope)) {
                logD(this, "Envelope is up to date: $foundEnvelope")
                return envelope
            }

            // if envelope was created more than a day ago and the identifier type allows it, force a refresh
            if (doesEnvelopeNeedForceRefresh(foundEnvelope) && it in validForceRefreshIdentifiers) {

                // This branch requests a brand-new envelope rather than refreshing the cached one,
                // and always sends the fixed src marker.
                val forceRefreshedEnvelope = networkProvider?.getEnvelope(
                    sha1,
                    sha256,
                    md5,
                    customId,
                    it,
                    legalRule,
                    geolocation,
                    applicationType,
                    applicationId,
                    mapOf("src" to 9),
                    headers
                )

                // if force refresh fails, use existing envelope
                if (forceRefreshedEnvelope == null) {
                    // The cached record is left untouched, so createdAt stays old. The next call
                    // that needs a refresh will try the force refresh again.
                    return envelope
                }

                // Delete-then-save gives a fresh record with createdAt = now. That restarts both
                // the TTL and the 24-hour force-refresh clock.
                deleteCachedEnvelope(foundEnvelope.id)
                saveEnvelope(forceRefreshedEnvelope)
                return forceRefreshedEnvelope
            }

            // if envelope needs to be refreshed
            networkProvider?.refreshEnvelope(
                envelope,
                legalRule,
                geolocation,
                applicationType,
                applicationId,
                headers
            ) // refreshed envelope
                ?.also { refreshedEnvelope ->
                    updateEnvelope(foundEnvelope, refreshedEnvelope)
                } // on failure, generate a new envelope
                ?: getNewEnvelope(
                    sha1,
                    sha256,
                    md5,
                    customId,
                    it,
                    legalRule,
                    geolocation,
                    applicationType,
                    applicationId,
                    headers = headers
                )?.also {newEnvelope ->
                    deleteCachedEnvelope(foundEnvelope.id)
                    saveEnvelope(newEnvelope)
                } // on failure, return the envelope we already had
                ?: envelope
        } ?:
        // if an envelope does not exist, generate a new one
        generateNewEnvelope(
            getNewEnvelope(
                sha1,
                sha256,
                md5,
                customId,
                it,
                legalRule,
                geolocation,
                applicationType,
                applicationId,
                headers = headers
            )
        )
    }

    /**
     * Note: On failure, this attempts to return a cached envelope,
     * if one exists, rather than invalidating the cache.
     */
    suspend fun refreshEnvelope(envelope: Envelope, legalRule: LegalRule?, geolocation: Geolocation?,
                              applicationType: Int, applicationId: String?,
                              headers: Map<String, String>): Envelope? {

        // check if an envelope exists in the database
        return getCachedEnvelope()?.let { foundEnvelope ->

            if (envelope.envelope == foundEnvelope.envelope19) {
                // Matching envelopes, so the new request can be ignored.
                // Handle the cached Envelope based on its status
                return updateEnvelopeBasedOnStatus(foundEnvelope, legalRule, geolocation, applicationType, applicationId, headers)
            } else {
                // Received an envelope different from the last known state
                // Register it again

                // Attempt to refresh received envelope
                return networkProvider?.refreshEnvelope(
                    envelope,
                    legalRule,
                    geolocation,
                    applicationType,
                    applicationId,
                    headers
                )?.apply {
                    // The record is replaced rather than updated, so the received envelope starts
                    // a new createdAt and TTL.
                    deleteCachedEnvelope(foundEnvelope.id)
                    saveEnvelope(this)
                } // If fail, fall back to the cached envelope based on its status
                ?: updateEnvelopeBasedOnStatus(foundEnvelope, legalRule, geolocation, applicationType, applicationId, headers)
            }

        } ?: run {
        // if an envelope does not exist, register the new one
            networkProvider?.refreshEnvelope(
                envelope,
                legalRule,
                geolocation,
                applicationType,
                applicationId,
                headers
            )?.apply { saveEnvelope(this) }
        }
    }

    /**
     * Refreshes the cached envelope if it has content; if that yields nothing,
     * returns whatever is still cached.
     */
    suspend fun refreshEnvelopeForECST(legalRule: LegalRule?, geolocation: Geolocation?,
                                     applicationType: Int, applicationId: String?,
                                     headers: Map<String, String>): Envelope? {
        // Without a cached envelope with content, this returns null and makes no network call.
        val currentEnvelope = getCachedEnvelope() ?: return null
        if (currentEnvelope.envelope19.isNullOrEmpty()) return null

        val refreshedEnvelope: Envelope? = updateEnvelopeBasedOnStatus(
            currentEnvelope,
            legalRule,
            geolocation,
            applicationType,
            applicationId,
            headers
        )

        // A null result means either the record expired and was deleted, or the network refresh
        // failed.
        if (refreshedEnvelope != null) return refreshedEnvelope

        // After a failed refresh, the record is still present and is returned as is, even though
        // it is due for refresh. After expiry, this lookup finds nothing and yields null.
        val afterGet = getCachedEnvelope()
        return afterGet?.let { envelopeDataToEnvelope(it) }
    }

    private fun envelopeDataToEnvelope(envelopeData: EnvelopeData): Envelope {
        return Envelope(
            envelopeData.envelope19,
            envelopeData.envelope24,
            envelopeData.envelope25,
            envelopeData.envelope26,
            envelopeData.envelope27
        )
    }

    /**
     * Returns null when the envelope has expired (the record is deleted first) or when the refresh
     * fails. It never requests a new envelope.
     */
    private suspend fun updateEnvelopeBasedOnStatus(
        envelopeData: EnvelopeData,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        applicationType: Int,
        applicationId: String?,
        headers: Map<String, String>
    ): Envelope? {
        // Check TTL Status
        if (isEnvelopeExpired(envelopeData)) {
            deleteCachedEnvelope(envelopeData.id)
            return null
        }

        // Check Refresh Status
        if (!doesEnvelopeNeedRefresh(envelopeData)) {
            logD(this, "Envelope is up to date: $envelopeData")
            return envelopeDataToEnvelope(envelopeData)
        }

        // Attempt to refresh
        return networkProvider?.refreshEnvelope(
            envelopeDataToEnvelope(envelopeData),
            legalRule,
            geolocation,
            applicationType,
            applicationId,
            headers
        )?.apply { updateEnvelope(envelopeData, this) }
    }

    /**
     * A null envelope, such as from a failed fetch, is passed through without touching the
     * database.
     */
    private suspend fun generateNewEnvelope(envelope: Envelope?): Envelope? {
        return envelope?.also {
            saveEnvelope(it)
        }
    }

    suspend fun getCachedEnvelope(): EnvelopeData? = databaseManager?.getEnvelope()

    /**
     * A record with no lastRefreshTime never needs a refresh. The interval is compared against
     * millisecond differences, so it must be in milliseconds. The comparison is strict: exactly
     * the interval is not yet due.
     */
    private fun doesEnvelopeNeedRefresh(envelopeData: EnvelopeData): Boolean {

        val now = Calendar.getInstance().timeInMillis

        envelopeData.lastRefreshTime?.run {
            return now - this > (configurationProvider?.configuration?.envelope?.minimumRefreshTime ?: Constants.ENVELOPE_DEFAULT_REFRESH_INTERVAL)
        } ?: return false
    }

    private fun doesEnvelopeNeedForceRefresh(envelope: EnvelopeData): Boolean {
        val now = Calendar.getInstance().timeInMillis
        envelope.createdAt?.run {
            // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in Int. A null createdAt never
            // forces a refresh.
            return now - this > 24 * 60 * 60 * 1000
        } ?: return false
    }

    /**
     * Expiry is measured from createdAt, not lastRefreshTime, so ordinary refreshes never extend
     * an envelope's lifetime.
     */
    private fun isEnvelopeExpired(envelopeData: EnvelopeData): Boolean {

        val envelopTtl = configurationProvider?.configuration?.envelope?.expirationTime ?: Constants.ENVELOPE_DEFAULT_TTL

        val createdAt = envelopeData.createdAt
        val now = Calendar.getInstance().timeInMillis
        // A record without createdAt never expires.
        return createdAt != null && now - createdAt > envelopTtl
    }

    private suspend fun getNewEnvelope(
        sha1: String?, sha256: String?, md5: String?, customId: String?, identifierType: Int,
        legalRule: LegalRule?, geolocation: Geolocation?,
        applicationType: Int, applicationId: String?, headers: Map<String, String>
    ): Envelope? = networkProvider?.getEnvelope(
        sha1,
        sha256,
        md5,
        customId,
        identifierType,
        legalRule,
        geolocation,
        applicationType,
        applicationId,
        headers = headers
    )

    /**
     * Both timestamps start at the same instant, so a newly saved envelope is neither due for
     * refresh nor force refresh.
     */
    private suspend fun saveEnvelope(envelope: Envelope) {
        val now = Calendar.getInstance().timeInMillis
        databaseManager?.saveEnvelope(
            EnvelopeData(
            userId = null,
            envelope19 = envelope.envelope,
            envelope24 = envelope.envelope24,
            envelope25 = envelope.envelope25,
            envelope26 = envelope.envelope26,
            envelope27 = envelope.envelope27,
            createdAt = now,
            lastRefreshTime = now)
        )
    }

    /**
     * Only lastRefreshTime moves forward. createdAt and id are carried over, so the same row is
     * updated and the TTL keeps counting from creation.
     */
    private suspend fun updateEnvelope(envelopeToUpdate: EnvelopeData, envelope: Envelope) {
        databaseManager?.updateEnvelope(
            EnvelopeData(
                userId = envelopeToUpdate.userId,
                envelope19 = envelope.envelope,
                envelope24 = envelope.envelope24,
                envelope25 = envelope.envelope25,
                envelope26 = envelope.envelope26,
                envelope27 = envelope.envelope27,
                createdAt = envelopeToUpdate.createdAt,
                lastRefreshTime = Calendar.getInstance().timeInMillis
            ).apply {
                id = envelopeToUpdate.id
            }
        )
    }

    /**
     * This does nothing when there is no databaseManager, as do the other database helpers.
     */
    private suspend fun deleteCachedEnvelope(id: Long) {
        databaseManager?.deleteEnvelope(id)
    }
}
