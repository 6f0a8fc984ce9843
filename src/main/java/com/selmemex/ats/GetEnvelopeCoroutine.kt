/*
 * Gets an ATS envelope for one identifier, after checking that the device country is ATS-enabled
 * and that consent is present under the legal rules that apply. The rules are stored in
 * LRAtsManagerHelper.legalRule, so this call and later calls that read them use the same rules.
 * Hashed and custom identifiers are passed to getEnvelopeForIdentifier. An existing envelope is
 * refreshed through envelopeProvider, and that branch dispatches its own result. Failures are
 * dispatched as an LRError, except cancellation, which is only logged.
 */
package com.selmemex.ats

import com.selmemex.ats.model.Envelope
import com.selmemex.ats.model.LRCustomIdentifier
import com.selmemex.ats.model.LREmailIdentifier
import com.selmemex.ats.model.LREnvelopeIdentifier
import com.selmemex.ats.model.LRHashedEmailIdentifier
import com.selmemex.ats.model.LRIdentifierData
import com.selmemex.ats.model.LRPhoneIdentifier
import com.selmemex.ats.util.logD
import com.selmemex.ats.util.logE

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope

internal suspend fun getEnvelopeCoroutine(
    identifier: LRIdentifierData,
    contextScope: CoroutineScope,
) {
    // Fallback message for when a caught exception's localizedMessage is null.
    val errorString = "Unknown error occurred!"
    try {
        // Check to see if the country and the service are placed in ATS
        val countryIsPlacedInAtsService = LRAtsManagerHelper.checkIfCountryIsAtsEnabled()
        if (!countryIsPlacedInAtsService) {
            // Thrown rather than returned so the IllegalArgumentException handler below logs it
            // and dispatches it as an LRError for this identifier.
            throw IllegalArgumentException("Device country is not enabled in ATS placement.")
        }

        // At this point we know that the country is placed in our ATS and we can check which rules apply and whether the consent has been provided
        val laws = LRAtsManagerHelper.checkWhichLegalRulesApply()
        // Stored before the consent check so the refresh call below reads the rules found here.
        LRAtsManagerHelper.legalRule = laws
        val consentPresent = LRAtsManagerHelper.hasConsent(laws)

        logD(contextScope, "Consent present: $consentPresent")

        if (!consentPresent) {
            // This takes the same error path as the country check, so the user-facing error is
            // this exact message.
            throw IllegalArgumentException("No consent provided by user!")
        }

        when (identifier) {
            is LREmailIdentifier -> {
                // takeIf turns an empty hash into null, so an email with only sha256 set sends
                // SHA-1 and MD5 as null, not as empty strings.
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashMapOf(
                    "SHA-1" to identifier.sha1?.takeIf { it.isNotEmpty() },
                    "SHA-256" to identifier.sha256?.takeIf { it.isNotEmpty() },
                    "MD5" to identifier.md5?.takeIf { it.isNotEmpty() }
                ), 4, identifier)
                return
            }

            is LRHashedEmailIdentifier -> {
                // This builds the same map and passes the same number as the email branch, so both
                // kinds of identifier are sent to getEnvelopeForIdentifier in the same way.
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashMapOf(
                    "SHA-1" to identifier.sha1?.takeIf { it.isNotEmpty() },
                    "SHA-256" to identifier.sha256?.takeIf { it.isNotEmpty() },
                    "MD5" to identifier.md5?.takeIf { it.isNotEmpty() }
                ), 4, identifier)
                return
            }

            is LRPhoneIdentifier -> {
                // Unlike the email branches, the phone sha1 is passed as is, with no empty-string
                // check.
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashMapOf(
                    "SHA-1" to identifier.sha1
                ), 11, identifier)
                return
            }

            is LRCustomIdentifier -> {
                // A single CustomId entry is sent, so no hash keys are present for this kind of
                // identifier.
                LRAtsManagerHelper.getEnvelopeForIdentifier(hashMapOf(
                    "CustomId" to identifier.customId
                ), 15, identifier)
                return
            }
            is LREnvelopeIdentifier -> {
                // A missing envelopeProvider also yields null here and takes the error path. With
                // no context, the package name is empty and applicationId is just "//".
                val envelope: Envelope? =
                    LRAtsManagerHelper.envelopeProvider?.refreshEnvelope(
                        envelope = Envelope(identifier.envelope),
                        legalRule = LRAtsManagerHelper.legalRule,
                        geolocation = LRAtsManagerHelper.geolocationProvider?.lastKnownGeoLocation ?: null,
                        applicationType = 4,
                        applicationId = "//${LRAtsManagerHelper.context?.packageName ?: ""}",
                        headers = LRAtsManagerHelper.contextualHeaders()
                    )

                // A non-null envelope is passed on as is, with no error attached.
                if (envelope != null) {
                    LRAtsManagerHelper.dispatchGetEnvelopeResult(
                        envelope = envelope,
                        lrError = null,
                        identifier = identifier
                    )
                } else {
                    LRAtsManagerHelper.dispatchGetEnvelopeResult(
                        envelope = null,
                        lrError = LRError("Unable to get the envelope for identifier."),
                        identifier
                    )
                }
            }
        }
    } catch (cancellationException: CancellationException) {
        // No result is dispatched on cancellation. This catch must stay above the Exception catch,
        // because CancellationException is itself an Exception and would otherwise be dispatched
        // as an error.
        logD(
            contextScope,
            "Consent check has been canceled."
        )
    } catch (illegalArgumentException: IllegalArgumentException) {
        logE(contextScope, illegalArgumentException.localizedMessage)
        // When localizedMessage is null, errorString becomes the LRError message instead.
        LRAtsManagerHelper.dispatchGetEnvelopeResult(
            envelope = null,
            lrError = LRError(
                illegalArgumentException.localizedMessage ?: errorString
            ),
            identifier
        )
    } catch (exception: Exception) {
        // Any other failure, including one thrown inside getEnvelopeForIdentifier or
        // refreshEnvelope, is logged and dispatched as an error.
        logE(contextScope, exception.localizedMessage)
        LRAtsManagerHelper.dispatchGetEnvelopeResult(
            envelope = null,
            lrError = LRError(
                exception.localizedMessage ?: errorString
            ),
            identifier
        )
    }
}
