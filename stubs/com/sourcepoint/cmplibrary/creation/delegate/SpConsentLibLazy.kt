// Stand-in for the SourcePoint consent library (not served by the registries here): no consent
// server is reached; a message load ends at once with the consents given so far (none apply until
// the user accepts), and accept-all grants every purpose.
package com.sourcepoint.cmplibrary.creation.delegate

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.GDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.GDPRPurposeGrants
import com.sourcepoint.cmplibrary.model.exposed.NativeMessageActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import com.sourcepoint.cmplibrary.model.exposed.SPGDPRConsent
import com.sourcepoint.cmplibrary.model.exposed.SpConfig

class ConsentLibDelegateBuilder {
    lateinit var activity: Activity
    lateinit var spClient: SpClient
    lateinit var spConfig: SpConfig
}

fun spConsentLibLazy(block: ConsentLibDelegateBuilder.() -> Unit): Lazy<SpConsentLib> = lazy {
    val b = ConsentLibDelegateBuilder().apply(block)
    // The builder's spConfig is never read here, so the account, property, campaigns and timeout
    // set through config() have no effect, whereas the SourcePoint library takes its consent
    // campaigns and property from that configuration.
    LocalConsentLib(b.activity, b.spClient)
}

private class LocalConsentLib(private val activity: Activity, private val client: SpClient) :
    SpConsentLib, NativeMessageController {
    private var consents = SPConsents()

    override fun loadMessage() = client.onSpFinished(consents)

    override fun loadPrivacyManager(pmId: String, pmTab: PMTab, campaignType: CampaignType) =
        client.onSpFinished(consents)

    override fun sendConsent(actionType: NativeMessageActionType, campaignType: CampaignType) {
        val granted = actionType == NativeMessageActionType.ACCEPT_ALL
        val grants = mapOf("vendor" to GDPRPurposeGrants(granted, (1..10).associate { it.toString() to granted }))
        consents = SPConsents(gdpr = SPGDPRConsent(GDPRConsent(applies = true, grants = grants)))
        client.onConsentReady(consents)
        client.onSpFinished(consents)
    }

    override fun showView(view: View) {
        activity.addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun removeView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    override fun dispose() = Unit
}
