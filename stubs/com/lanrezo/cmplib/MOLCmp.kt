// Stand-in for the consent library's entry point (MOLCmp is absent and not served). There is no
// consent server: init reads the consent init data (purposes and special features, the library's
// PurposesData, the vendor groups, and the privacy dialog's texts) from the settings' init
// address; while no consent is stored it starts the privacy dialog, as the library does at init.
// The privacy selection page holds the library's settings rows, the privacy settings screen lists
// the purposes and vendors, and the reader's choices are kept in the application's preferences. No
// TCF consent string is built, so ad requests are left undecorated.
package com.lanrezo.cmplib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lanrezo.cmplib.domain.privacy.model.PurposesData
import com.lanrezo.cmplib.domain.privacy.model.VendorGroup
import com.lanrezo.cmplib.presentation.base.privacydialog.PrivacyDialogActivity
import com.lanrezo.cmplib.presentation.privacy.selection.PrivacySelectionActivity
import timber.log.Timber
import java.net.URL
import kotlin.concurrent.thread

class MOLCmp(private val activity: Activity, private val callback: (Consent) -> Unit) {

    /** Opens the library's privacy selection page (its settings rows). */
    fun startPrivacySettings() {
        activity.startActivity(Intent(activity, PrivacySelectionActivity::class.java))
    }

    companion object {
        private var prefs: SharedPreferences? = null
        private var listener: ((Consent) -> Unit)? = null

        /** The consent init data read by the last init, or null until it arrives. */
        @Volatile
        @JvmStatic
        var purposesData: PurposesData? = null
            private set

        /** The vendor groups of the consent init data, none until it arrives. */
        @Volatile
        var vendorGroups: List<VendorGroup> = emptyList()
            private set

        /** The privacy dialog's part of the consent init data, or null until it arrives. */
        @Volatile
        var dialogState: ConsentDialogState? = null
            private set

        @JvmStatic
        fun init(settings: CMPSettings, activity: Activity, callback: (Consent) -> Unit) {
            prefs = activity.applicationContext.getSharedPreferences("lanrezo_cmp", Context.MODE_PRIVATE)
            listener = callback
            purposesData = null
            dialogState = null
            CmpSdk.instance = CmpSdk(settings)
            thread(name = "cmp-init") {
                try {
                    val body = URL(settings.siteHost).readText()
                    dialogState = Gson().fromJson(body, ConsentDialogState::class.java)
                    vendorGroups = Gson().fromJson(body, VendorList::class.java).vendorGroups.orEmpty()
                    purposesData = Gson().fromJson(body, PurposesData.Builder::class.java).build()
                    if (consent() == Consent.NOT_SET && dialogState?.consentDialog != null) {
                        activity.runOnUiThread { activity.startActivity(Intent(activity, PrivacyDialogActivity::class.java)) }
                    }
                } catch (e: Exception) {
                    Timber.w(e, "consent init data not read")
                }
            }
            callback(consent())
        }

        private class VendorList(@SerializedName("vendorGroups") val vendorGroups: List<VendorGroup>?)

        fun consentVersion(): ConsentVersion = if (purposesData == null) ConsentVersion.NONE else ConsentVersion.TCF_V2

        fun isPurposeEnabled(type: PurposeType, id: Int): Boolean = prefs?.getBoolean("${type.name}_$id", false) == true

        /** Keeps the reader's choice and reports the changed consent. */
        fun setPurposeConsent(type: PurposeType, id: Int, allowed: Boolean) {
            prefs?.edit()?.putBoolean("${type.name}_$id", allowed)?.apply()
            listener?.invoke(Consent.CONSENT_CHANGED)
            CmpSdk.instance.settings().accept(ConsentChoice.CUSTOM)
        }

        /** Accept all: every purpose and special feature allowed, reported as the consent. */
        fun agreeToAll() {
            val data = purposesData ?: return
            prefs?.edit()?.apply {
                data.purposes.forEach { putBoolean("${PurposeType.PURPOSE.name}_${it.id}", true) }
                data.specialFeatures.forEach { putBoolean("${PurposeType.SPECIAL_FEATURE.name}_${it.id}", true) }
            }?.apply()
            listener?.invoke(consent())
        }

        /** NOT_SET until the reader has chosen; then AGREE, PARTIAL or NOT_AGREE over the purposes. */
        fun consent(): Consent {
            val purposes = purposesData?.purposes ?: return Consent.NOT_SET
            val chosen = purposes.filter { prefs?.contains("${PurposeType.PURPOSE.name}_${it.id}") == true }
            if (chosen.isEmpty()) return Consent.NOT_SET
            val allowed = purposes.count { isPurposeEnabled(PurposeType.PURPOSE, it.id) }
            return when (allowed) {
                purposes.size -> Consent.AGREE
                0 -> Consent.NOT_AGREE
                else -> Consent.PARTIAL
            }
        }

        /** The request parameters with the consent strings added: none, no consent string is built. */
        @JvmStatic
        fun appendCmpParams(params: String, options: AdRequestDecoratorOptions): String = params

        /** Whether the reader allowed the purpose (vendors are not listed, so each vendor follows its purpose). */
        @JvmStatic
        fun notApplicableOrConsented(purpose: Int, vendorId: Int?, registry: CMPVendorRegistry): Boolean =
            isPurposeEnabled(PurposeType.PURPOSE, purpose)
    }
}
