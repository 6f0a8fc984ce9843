/*
 * Sends eCST data to a remote service and reports any failure as a returned LRError rather than a
 * thrown exception. postECSTData reads the configuration, asks the envelope provider for a fresh
 * envelope, and checks the payload, placement approval, ecstId and envelope in turn. It then posts
 * the payload as a JSON body. Any exception in these steps is caught and turned into an LRError,
 * and a null result means the post succeeded.
 */
package com.selmemex.ats.ecst

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.LRError
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.envelopes.EnvelopeProvider
import com.selmemex.ats.model.EnvelopeType
import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.LReCSTData
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE
import okhttp3.MediaType
import okhttp3.RequestBody

open class ECSTProvider(
    private val retrofitClient: RetrofitClient,
    private val configurationProvider: ConfigurationProvider?,
    private val envelopeProvider: EnvelopeProvider?
) {
    /**
     * Post data to the eCST service.
     * This method is used to push eCST data and report an error message if posting fails
     *
     * @param eCSTData the eCST data
     * @param legalRule the current legal rule
     * @param geolocation the current geolocation
     * @param applicationType the application type
     * @param applicationId the application id
     * @param headers the request headers
     *
     * @return the error message if any
     */
    open suspend fun postECSTData(
        eCSTData: LReCSTData,
        legalRule: LegalRule?,
        geolocation: Geolocation?,
        applicationType: Int,
        applicationId: String?,
        headers: Map<String, String>?
    ): LRError? {
        try {
            // A missing provider or a null configuration both end the call here, before any
            // envelope refresh or network work.
            val configuration = configurationProvider?.configuration
                ?: return LRError("Configuration is unavailable.")
            val ecstId = configuration.ecstId
            val isPlacementAllowed = configuration.isPlacementApproved
            // The refresh runs before the checks below, so it is called even when one of them then
            // rejects the post; a null provider or result leaves envelope null.
            val envelope = envelopeProvider
                ?.refreshEnvelopeForECST(legalRule, geolocation, applicationType, applicationId, headers)
                ?.envelope
            // eCST data validations
            if (eCSTData.getECSTObject() == null) return LRError("eCST data is null, can't post the data")
            if (isPlacementAllowed == false) return LRError("Placement is not approved yet. The eCST data will not be functionally posted to system.")
            if (ecstId == null) return LRError("ecstId is null or empty, please check the configuration and eCST Subscription")
            // isNullOrEmpty treats a null envelope and an empty string the same way.
            if (envelope.isNullOrEmpty()) return LRError("Envelope data is null or empty, can't post the eCST Data")

            logD(this, "Data sending to the eCST API: ${eCSTData.getECSTObject()}")
            // With a Retrofit Response, an HTTP error status comes back as a non-successful
            // response and does not throw, so it is handled below.
            val response = retrofitClient.getECSTService().logECSTData(
                ecstId,
                EnvelopeType.SELMEMEX.code,
                envelope,
                applicationId,
                headers,
                RequestBody.create(
                    MediaType.parse("application/json"),
                    eCSTData.getECSTObject().toString()
                )
            )
            logD(this, "eCST URL: ${response.raw().request().url()}")
            if (response.isSuccessful) {
                logD(this, "eCST Data successfully pushed - Response code: ${response.code()}")
            } else {
                // If errorBody() is null, the text "null" is written into the message.
                val errorMessage = "Failed to post eCST data. ${response.errorBody()?.string()}, response code: ${response.code()}"
                logE(this, errorMessage)
                return LRError(errorMessage)
            }
        } catch (error: Exception) {
            val errorMessage = "Failed to post eCST data. $error"
            logE(this, errorMessage)
            return LRError(errorMessage)
        }
        // Only the success branch reaches this line.
        return null
    }
}
