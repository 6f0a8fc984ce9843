// Stand-in for the SourcePoint consent library (not served by the registries here): no consent
// server is reached; a message load ends at once with the consents given so far (none apply until
// the user accepts), and accept-all grants every purpose.
package com.sourcepoint.cmplibrary.creation

import com.sourcepoint.cmplibrary.data.network.util.CampaignsEnv
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.MessageLanguage
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class SpConfigDataBuilder {
    var accountId: Int = 0
    var propertyId: Int = 0
    var propertyName: String = ""
    var messLanguage: MessageLanguage = MessageLanguage.ENGLISH
    var campaignsEnv: CampaignsEnv = CampaignsEnv.PUBLIC
    var messageTimeout: Long = 0
    private val campaigns = mutableListOf<CampaignType>()

    fun addCampaign(campaignType: CampaignType) {
        campaigns += campaignType
    }

    fun build() = SpConfig(accountId, propertyId, propertyName, messLanguage, campaignsEnv, messageTimeout, campaigns.toList())
}

fun config(block: SpConfigDataBuilder.() -> Unit): SpConfig = SpConfigDataBuilder().apply(block).build()
