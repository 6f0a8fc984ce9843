// Stand-in for the consent library's privacy settings manager (absent, not served): renders the
// MOLCmp stand-in's consent state and dialog texts into the privacy dialog and hands each agree
// intent back to it as a consent.
package com.lanrezo.cmplib

import io.reactivex.disposables.Disposable

class PrivacySettingsManager(val consentSource: ConsentSource) {
    private var agreements: Disposable? = null

    val consentVersion: ConsentVersion
        get() = MOLCmp.consentVersion()

    fun attachView(view: PrivacyDialogContract) {
        view.render(RenderState(MOLCmp.consent(), consentVersion, MOLCmp.dialogState))
        agreements?.dispose()
        agreements = view.agreeIntents.subscribe { view.onConsent(it) }
    }
}
