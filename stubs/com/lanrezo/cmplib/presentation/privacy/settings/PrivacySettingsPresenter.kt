// Stand-in for the consent library's privacy settings presenter (absent, not served): reads and
// keeps the reader's choices in the consent state of the MOLCmp stand-in.
package com.lanrezo.cmplib.presentation.privacy.settings

import com.jakewharton.rxrelay2.PublishRelay
import com.lanrezo.cmplib.ConsentVersion
import com.lanrezo.cmplib.MOLCmp
import com.lanrezo.cmplib.PurposeType
import com.lanrezo.cmplib.domain.privacy.model.PrivacySettings

class PrivacySettingsPresenter(private val consentVersion: ConsentVersion) {
    private val changesRelay = PublishRelay.create<Any>()

    fun getPrivacySettings(): PrivacySettings = PrivacySettings(MOLCmp.purposesData, MOLCmp.vendorGroups)

    fun setPurposeConsent(type: PurposeType, id: Int, allowed: Boolean) {
        MOLCmp.setPurposeConsent(type, id, allowed)
        changesRelay.accept(type)
    }

    fun isPurposeEnabled(purpose: PurposeType, id: Int): Boolean = MOLCmp.isPurposeEnabled(purpose, id)

    fun getConsentVersion(): ConsentVersion = consentVersion

    fun getChangesRelay(): PublishRelay<Any> = changesRelay
}
