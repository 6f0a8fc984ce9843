package com.welmeren.clientspecific

import android.app.Activity
import com.welmeren.common.data.models.api.models.mailonlinecmpsettings.MailOnlineCmpSetting

/**
 * A consent-management library the app can use: it is set up with the settings' consent
 * configuration, reports the user's consent and decorates ad requests with it.
 */
abstract class CmpLib {
    abstract fun cmpParams(): String

    abstract fun initialize(context: Activity, settings: MailOnlineCmpSetting, privacyUrl: String, callback: (CmpConsent) -> Unit)

    abstract fun isConsentRequired(): Boolean

    abstract fun openPrivacySettings()
}
