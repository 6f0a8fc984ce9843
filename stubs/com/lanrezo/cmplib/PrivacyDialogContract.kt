// Stand-in for the consent library's privacy dialog contracts and state (absent, not served):
// what the dialog screen offers its manager, what its links and buttons call, and the state
// it renders (the consent, its version and the dialog's texts from the consent init data).
package com.lanrezo.cmplib

import com.google.gson.annotations.SerializedName
import com.lanrezo.cmplib.domain.privacy.model.ConsentDialog
import io.reactivex.Observable

interface PrivacyDialogContract {
    val agreeIntents: Observable<ConsentChoice>

    fun onConsent(consentStatus: ConsentChoice)

    fun render(state: RenderState)
}

interface PrivacyClickListener {
    fun onPurposesClicked()

    fun onVendorsClicked()

    /** The dialog's privacy settings buttons open the purposes. */
    fun onPrivacySettingsClick() = onPurposesClicked()
}

data class RenderState(
    val consent: Consent?,
    val version: ConsentVersion,
    val dialogState: ConsentDialogState?,
    val error: Throwable? = null,
)

/** The dialog part of the consent init data. */
data class ConsentDialogState(
    val consentDialog: ConsentDialog,
    val regulations: Regulations,
)

data class Regulations(
    @SerializedName("gdpr") val isGdpr: Boolean,
    @SerializedName("ccpa") val isCcpa: Boolean,
)
