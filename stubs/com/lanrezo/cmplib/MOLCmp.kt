// Stand-in for the consent library's entry point (MOLCmp is absent and not served). Consent
// management is not rebuilt: no consent dialog exists, so consent stays NOT_SET, ad requests are
// left undecorated and nothing counts as consented.
package com.lanrezo.cmplib

import android.app.Activity

class MOLCmp(private val activity: Activity, private val callback: (Consent) -> Unit) {

    /** Would open the privacy settings screen; reports the unchanged consent instead. */
    fun startPrivacySettings() {
        callback(Consent.NOT_SET)
    }

    companion object {
        @JvmStatic
        fun init(settings: CMPSettings, activity: Activity, callback: (Consent) -> Unit) {
            callback(Consent.NOT_SET)
        }

        /** The request parameters with the consent strings added: none without consent. */
        @JvmStatic
        fun appendCmpParams(params: String, options: AdRequestDecoratorOptions): String = params

        @JvmStatic
        fun notApplicableOrConsented(purpose: Int, vendorId: Int?, registry: CMPVendorRegistry): Boolean = false
    }
}
