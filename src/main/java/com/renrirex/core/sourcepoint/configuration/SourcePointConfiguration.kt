/*
 * Builds the consent library's SpConfig once per instance. It sets English messages, the public
 * campaigns environment and a message timeout, and registers both GDPR and CCPA campaigns, so
 * consent data can come back for either regime.
 */
package com.renrirex.core.sourcepoint.configuration

import com.sourcepoint.cmplibrary.creation.config
import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SpConfig
import javax.inject.Inject

private const val MessageTimeout: Long = 15000

class SourcePointConfiguration @Inject constructor() {
    val configuration: SpConfig = config {
        accountId = 0
        propertyId = 0
        propertyName = "YOUR_PROPERTY_NAME"
        messLanguage = MessageLanguage.ENGLISH
        campaignsEnv = CampaignsEnv.PUBLIC
        messageTimeout = MessageTimeout
        addCampaign(CampaignType.GDPR)
        addCampaign(CampaignType.CCPA)
    }
}
