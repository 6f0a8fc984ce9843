/*
 * Adapts the MOLCmp consent library to the CmpLib contract. initialize wraps the caller's callback
 * so each library Consent is reported as the matching CmpConsent. It then initializes the library
 * with the setting's init URL, the privacy URL and the config version, and creates the MOLCmp
 * instance that cmpParams and openPrivacySettings depend on. Before initialize, cmpParams returns
 * an empty string and openPrivacySettings does nothing.
 */
package com.welmeren.clientspecific

import android.app.Activity
import com.lanrezo.cmplib.AdRequestDecoratorOptions
import com.lanrezo.cmplib.CMPSettings
import com.lanrezo.cmplib.Consent
import com.lanrezo.cmplib.MOLCmp
import com.welmeren.common.data.models.api.models.mailonlinecmpsettings.MailOnlineCmpSetting

class LanreZoCmpLib : CmpLib() {
    /**
     * Null until initialize runs; the other members check it before doing anything.
     */
    var molCmp: MOLCmp? = null

    override fun cmpParams(): String {
        return molCmp?.let {
            // Appends CMP parameters to an empty base string with all three decorator options
            // true; the instance is only checked for null, never called.
            return@let MOLCmp.appendCmpParams(
                "",
                AdRequestDecoratorOptions(
                    true,
                    true,
                    true
                )
            )
        } ?: run {
            return@run ""
        }
    }

    override fun initialize(context: Activity, settings: MailOnlineCmpSetting, privacyUrl: String, callback: (CmpConsent) -> Unit) {

        val cmpCallback: (Consent) -> Unit = {
            when (it) {
                Consent.AGREE -> callback(CmpConsent.AGREE)
                Consent.NOT_AGREE -> callback(CmpConsent.NOT_AGREE)
                Consent.PARTIAL -> callback(CmpConsent.PARTIAL)
                Consent.NOT_SET -> callback(CmpConsent.NOT_SET)
                Consent.CONSENT_CHANGED -> callback(CmpConsent.CHANGED)
            }
        }
        MOLCmp.init(
            CMPSettings(
                settings.initUrl,
                privacyUrl,
                settings.privacyConfigVersion
            ),
            context,
            cmpCallback
        )

        molCmp = MOLCmp(context, cmpCallback)
        // Reports CHANGED right after setup, whatever the library later reports through
        // cmpCallback.
        callback(CmpConsent.CHANGED)
    }

    override fun isConsentRequired(): Boolean {
        // Always false, whether or not initialize has run.
        return false
    }

    override fun openPrivacySettings() {
        // Does nothing if initialize has not yet created molCmp.
        molCmp?.startPrivacySettings()
    }
}
