// Stand-in for the SourcePoint consent library (not served by the registries here): no consent
// server is reached; a message load ends at once with the consents given so far (none apply until
// the user accepts), and accept-all grants every purpose.
package com.sourcepoint.cmplibrary.model.exposed

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage

enum class CcpaStatus { rejectedAll, rejectedSome, rejectedNone, consentedAll }

enum class NativeMessageActionType { ACCEPT_ALL, REJECT_ALL }

class GDPRPurposeGrants(val granted: Boolean, val purposeGrants: Map<String, Boolean>)

class GDPRConsent(val applies: Boolean?, val grants: Map<String, GDPRPurposeGrants>)

class SPGDPRConsent(val consent: GDPRConsent)

class CCPAConsent(val applies: Boolean?, val status: CcpaStatus?, val rejectedCategories: List<String>)

class SPCCPAConsent(val consent: CCPAConsent)

class SPConsents(val gdpr: SPGDPRConsent? = null, val ccpa: SPCCPAConsent? = null)

class SpConfig(
    val accountId: Int,
    val propertyId: Int,
    val propertyName: String,
    val messageLanguage: MessageLanguage,
    val campaignsEnv: CampaignsEnv,
    val messageTimeout: Long,
    val campaigns: List<CampaignType>,
)
