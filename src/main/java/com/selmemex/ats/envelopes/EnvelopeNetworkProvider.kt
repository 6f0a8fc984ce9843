/*
 * Requests new envelopes and refreshes existing ones from a remote service, using the service
 * object supplied by retrofitClient. Both public methods first run the consent checks for the
 * given legal rule and geolocation. They then gather the configuration pId and the consent values,
 * call the service, and pass any HTTP-successful response to onGetEnvelopeSuccess, which copies
 * each typed entry from the body into an Envelope's fields. Error responses, unexpected status
 * codes and exceptions are logged, and the caller gets null. getEnvelope fills a new Envelope,
 * while refreshEnvelope updates the Envelope it was given, in place.
 */
package com.selmemex.ats.envelopes

import com.selmemex.ats.ConfigurationProvider
import com.selmemex.ats.communication.RetrofitClient
import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.EnvelopeResponse
import com.selmemex.ats.model.EnvelopeType
import com.selmemex.ats.model.Geolocation
import com.selmemex.ats.model.LegalRule
import com.selmemex.ats.util.ConsentTypeProvider
import com.selmemex.ats.util.Constants.ResponseCode
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logW
import retrofit2.Response

/**
 * Both providers are nullable, so without them pId and every consent argument are sent as null.
 */
internal open class EnvelopeNetworkProvider(
    private val retrofitClient: RetrofitClient,
    private val configurationProvider: ConfigurationProvider?,
    private val consentTypeProvider: ConsentTypeProvider?
) {

    open suspend fun getEnvelope(
        sha1: String?,
        sha256: String?,
        md5: String?,
        customId: String?,
        hashType: Int,
        legalRule: LegalRule,
        geolocation: Geolocation,
        applicationType: Int,
        applicationId: String?,
        srcForForceRefresh: Map<String, Any?> = emptyMap(),
        headers: Map<String, String> = emptyMap()
    ): Envelope? {
        // This instance is filled only when the response has code OK; otherwise it is dropped and
        // null is returned.
        val envelope = Envelope()

        // These checks run outside the try block, so an exception thrown by them reaches the
        // caller instead of being logged.
        consentTypeProvider?.checkConsentString(legalRule)
        consentTypeProvider?.checkConsentType(legalRule, geolocation)

        try {
            val envelopeService = retrofitClient.getEnvelopeService()
            val pId = configurationProvider?.getConfiguration()?.pId
            // Each type argument is paired with its value: if only sha256 is non-null, only
            // sha256Type carries hashType and the other three type arguments are null.
            val sha1Type = if (sha1 != null) hashType else null
            val sha256Type = if (sha256 != null) hashType else null
            val md5Type = if (md5 != null) hashType else null
            val customIdType = if (customId != null) hashType else null
            val consentType = consentTypeProvider?.getConsentType()
            val consentValue = consentTypeProvider?.getConsentValue()
            val usStateId = consentTypeProvider?.getUsStateId()
            val gppString = consentTypeProvider?.getGppString()

            val response = envelopeService.retrieveEnvelope(
                pId, sha1Type, sha1, sha256Type, sha256, md5Type, md5, customIdType, customId,
                consentType, consentValue, usStateId, gppString, applicationType, applicationId,
                srcForForceRefresh, headers
            )

            if (response.isSuccessful) {
                // Passing true makes every log line use the "retrieve" wording rather than
                // "refresh".
                return onGetEnvelopeSuccess(response, envelope, true)
            } else {
                // The error body can be absent, in which case the log shows null.
                onGetEnvelopeFailed(response.errorBody()?.string(), true)
            }
        } catch (exception: Exception) {
            // Any exception from building or executing the call ends here, so the method returns
            // null rather than throwing.
            logW("Failed to retrieve envelope. ${exception.message}")
        }
        return null
    }

    open suspend fun refreshEnvelope(
        envelope: Envelope,
        legalRule: LegalRule,
        geolocation: Geolocation,
        applicationType: Int,
        applicationId: String?,
        headers: Map<String, String>
    ): Envelope? {
        consentTypeProvider?.checkConsentString(legalRule)
        consentTypeProvider?.checkConsentType(legalRule, geolocation)

        try {
            val envelopeService = retrofitClient.getEnvelopeService()
            val pId = configurationProvider?.getConfiguration()?.pId
            // Only the SelmeMex and Facebook envelopes are sent for refresh, each with its type
            // code only when its value is present.
            val selmemexEnvelopeType = if (envelope.envelope != null) EnvelopeType.SELMEMEX.code else null
            val facebookEnvelopeType = if (envelope.envelope24 != null) EnvelopeType.FACEBOOK.code else null
            val consentType = consentTypeProvider?.getConsentType()
            val consentValue = consentTypeProvider?.getConsentValue()
            val usStateId = consentTypeProvider?.getUsStateId()
            val gppString = consentTypeProvider?.getGppString()

            val response = envelopeService.refreshEnvelope(
                pId,
                selmemexEnvelopeType,
                envelope.envelope,
                facebookEnvelopeType,
                envelope.envelope24,
                consentType,
                consentValue,
                usStateId,
                gppString,
                applicationType,
                applicationId,
                headers
            )

            if (response.isSuccessful) {
                // The caller's envelope is updated in place, so fields whose types are missing
                // from the response keep their previous values.
                return onGetEnvelopeSuccess(response, envelope, false)
            } else {
                onGetEnvelopeFailed(response.errorBody()?.string(), false)
            }
        } catch (exception: Exception) {
            logW("Failed to refresh envelope. ${exception.message}")
        }
        return null
    }

    private fun onGetEnvelopeSuccess(
        response: Response<EnvelopeResponse>,
        envelope: Envelope,
        isEnvelopeCreated: Boolean
    ): Envelope? {
        // isSuccessful covers the whole 2xx range, so this second switch is what decides the
        // result: only OK returns an envelope.
        when (response.code()) {
            ResponseCode.OK.value -> {
                logD("${if (isEnvelopeCreated) "Generating new" else "Refreshing"} envelope: ${response.raw().request.url}")
                logD("${if (isEnvelopeCreated) "Response get envelope:" else "Response refresh envelope:"} ${response.body()?.envelopes}")
                // If the body or its list is null, no field changes, but the envelope is still
                // returned as a success. For each entry, an error clears the matching field and
                // otherwise its value is copied, even a null value. A later entry of the same type
                // overwrites an earlier one, and entries of any other type are ignored.
                response.body()?.envelopes?.forEach {
                    if (it.type == EnvelopeType.SELMEMEX.code) {
                        if (it.error != null) {
                            logW("${if (isEnvelopeCreated) "Failed to retrieve SelmeMex envelope:" else "Failed to refresh SelmeMex envelope:"} ${it.error}")
                            envelope.envelope = null
                        } else it.value.also { envelope.envelope = it }
                    } else if (it.type == EnvelopeType.FACEBOOK.code) {
                        if (it.error != null) {
                            logW("${if (isEnvelopeCreated) "Failed to retrieve Facebook envelope:" else "Failed to refresh Facebook envelope:"} ${it.error}")
                            envelope.envelope24 = null
                        } else it.value.also { envelope.envelope24 = it }
                    } else if (it.type == EnvelopeType.PAIR.code) {
                        if (it.error != null) {
                            logW("${if (isEnvelopeCreated) "Failed to retrieve Pair envelope:" else "Failed to refresh Pair envelope:"} ${it.error}")
                            envelope.envelope25 = null
                        } else it.value.also { envelope.envelope25 = it }
                    } else if (it.type == EnvelopeType.ATSDIRECT.code) {
                        if (it.error != null) {
                            logW("${if (isEnvelopeCreated) "Failed to retrieve ATS Direct envelope:" else "Failed to refresh ATS Direct envelope:"} ${it.error}")
                            envelope.envelope26 = null
                        } else it.value.also { envelope.envelope26 = it }
                    } else if (it.type == EnvelopeType.GOOGLESSP.code) {
                        if (it.error != null) {
                            logW("${if (isEnvelopeCreated) "Failed to retrieve Google SSP envelope:" else "Failed to refresh Google SSP envelope:"} ${it.error}")
                            envelope.envelope27 = null
                        } else it.value.also { envelope.envelope27 = it }
                    }
                }

                return envelope
            }
            // NO_CONTENT is logged only and then falls through to return null, leaving the
            // envelope unchanged.
            ResponseCode.NO_CONTENT.value -> logW("Backend response no content. Please check placement configuration.")
            else -> onGetEnvelopeFailed(response.errorBody()?.string(), isEnvelopeCreated)
        }
        // Reached for NO_CONTENT and for any other successful code that is not OK, which is logged
        // through onGetEnvelopeFailed.
        return null
    }

    /**
     * Only logs the failure and has no other effect. Each caller then returns null itself.
     */
    private fun onGetEnvelopeFailed(error: String?, isEnvelopeCreated: Boolean) {
        logW("${if (isEnvelopeCreated) "Failed to retrieve envelope:" else "Failed to refresh envelope:"} $error")
    }
}
