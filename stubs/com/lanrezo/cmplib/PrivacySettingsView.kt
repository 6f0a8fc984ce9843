// Stand-in for the consent library's privacy settings contract (absent, not served): what the
// privacy settings screen answers for its pages.
package com.lanrezo.cmplib

import com.jakewharton.rxrelay2.PublishRelay
import com.lanrezo.cmplib.domain.privacy.model.PrivacySettings

interface PrivacySettingsView {
    fun getPrivacySettings(): PrivacySettings
    fun setPurposeConsent(type: PurposeType, id: Int, allowed: Boolean)
    fun isPurposeEnabled(purpose: PurposeType, id: Int): Boolean
    fun getConsentVersion(): ConsentVersion
    fun getChangesRelay(): PublishRelay<Any>
}
