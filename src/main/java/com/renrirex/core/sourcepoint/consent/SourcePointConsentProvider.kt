/*
 * Reduces the consent library's GDPR and CCPA results to a single personalization flag, exposes it
 * as a StateFlow and persists it in private SharedPreferences. The flag starts from the stored
 * value at construction, so it survives restarts. Null means that no applicable regime was seen or
 * that no decision is stored. updateConsentFromData computes the flag, publishes it and writes it,
 * in that order, and any exception resets both the flow and the store to null.
 */
package com.renrirex.core.sourcepoint.consent

import android.content.Context
import android.content.SharedPreferences
import com.renrirex.core.sourcepoint.configuration.SourcePointConfiguration
import com.sourcepoint.cmplibrary.model.exposed.CcpaStatus
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class SourcePointConsentProvider @Inject constructor(
    @ApplicationContext private val context: Context,
    private val spConfiguration: SourcePointConfiguration
) {
    private companion object {
        const val CONSENT_PREFERENCES = "SOURCEPOINT_CONSENT_PREFERENCES"
        const val PERSONALIZED_CONSENT_KEY = "PERSONALIZED_CONSENT_KEY"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(CONSENT_PREFERENCES, Context.MODE_PRIVATE)

    /**
     * loadStoredConsent runs during construction. This works because preferences is declared above
     * and is therefore initialized first.
     */
    private val _personalizedConsent = MutableStateFlow<Boolean?>(loadStoredConsent())
    val personalizedConsent: StateFlow<Boolean?> = _personalizedConsent.asStateFlow()

    fun refreshConsent() {
    }

    fun updateConsentFromData(consents: SPConsents) {
        try {
            var hasPersonalizedConsent: Boolean? = null

            // GDPR counts only when it applies, and then one vendor granting either purpose is
            // enough. One vendor with purpose 4 true and all others false gives true.
            consents.gdpr?.consent?.let { consent ->
                if (consent.applies == true) {
                    val vendorConsents = consent.grants.values
                    // GDPR purposes 3 and 4
                    val personalizedContentAndAds = vendorConsents.any {
                        it.purposeGrants["3"] == true
                    }
                    val personalizedAds = vendorConsents.any {
                        it.purposeGrants["4"] == true
                    }
                    hasPersonalizedConsent = personalizedContentAndAds || personalizedAds
                }
            }

            // CCPA counts only when it applies.
            consents.ccpa?.consent?.let { consent ->
                if (consent.applies == true) {
                    val status = consent.status
                    val notSpecified =
                        status == CcpaStatus.rejectedNone || status == CcpaStatus.consentedAll

                    // rejectedNone and consentedAll give true, and rejectedAll gives false. Any
                    // other status gives true only when no category is rejected.
                    val ccpaPersonalizedConsent = when {
                        notSpecified -> true
                        status == CcpaStatus.rejectedAll -> false
                        else -> consent.rejectedCategories.isEmpty()
                    }
                    // When both regimes apply, the results are ORed, so GDPR false with CCPA true
                    // gives true. With no GDPR result, the CCPA value is used alone.
                    hasPersonalizedConsent = hasPersonalizedConsent?.let {
                        it || ccpaPersonalizedConsent
                    } ?: ccpaPersonalizedConsent
                }
            }

            // The in-memory value is set before the write, so collectors see the change even
            // though apply() writes to disk asynchronously.
            _personalizedConsent.value = hasPersonalizedConsent
            persistConsent(hasPersonalizedConsent)
        } catch (e: Exception) {
            _personalizedConsent.value = null
            persistConsent(null)
        }
    }

    private fun loadStoredConsent(): Boolean? {
        // The contains check turns an absent key into null, so getBoolean's false default is never
        // reached for a missing key.
        return if (preferences.contains(PERSONALIZED_CONSENT_KEY)) {
            preferences.getBoolean(PERSONALIZED_CONSENT_KEY, false)
        } else {
            null
        }
    }

    /**
     * Null removes the key instead of storing false, so loadStoredConsent later reads it back as
     * null.
     */
    private fun persistConsent(consent: Boolean?) {
        preferences.edit()
            .apply {
                if (consent == null) remove(PERSONALIZED_CONSENT_KEY)
                else putBoolean(PERSONALIZED_CONSENT_KEY, consent)
            }
            .apply()
    }
}
