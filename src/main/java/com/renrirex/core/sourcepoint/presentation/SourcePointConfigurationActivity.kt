/*
 * Runs a Sourcepoint GDPR consent flow in a full-screen activity and reports the outcome to its
 * caller as an activity result. An intent extra picks the mode: the first-layer message, the
 * privacy manager, or an automatic accept-all. onResume starts the chosen flow once, and the load
 * is retried on a timer until the LocalClient callbacks flip uiReady or errorOccured. The
 * callbacks also pass consents to SourcePointConsentProvider, set RESULT_OK or RESULT_CANCELED and
 * finish. onDestroy cancels pending retries and then disposes the library.
 */
package com.renrirex.core.sourcepoint.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.renrirex.core.sourcepoint.configuration.SourcePointConfiguration
import com.renrirex.core.sourcepoint.consent.SourcePointConsentProvider
import com.sourcepoint.cmplibrary.NativeMessageController
import com.sourcepoint.cmplibrary.SpClient
import com.sourcepoint.cmplibrary.SpConsentLib
import com.sourcepoint.cmplibrary.core.nativemessage.MessageStructure
import com.sourcepoint.cmplibrary.creation.delegate.spConsentLibLazy
import com.sourcepoint.cmplibrary.exception.CampaignType
import com.sourcepoint.cmplibrary.model.ConsentAction
import com.sourcepoint.cmplibrary.model.PMTab
import com.sourcepoint.cmplibrary.model.exposed.NativeMessageActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

@AndroidEntryPoint
class SourcePointConfigurationActivity : Hilt_SourcePointConfigurationActivity() {

    @Inject
    lateinit var sourcePointConsentProvider: SourcePointConsentProvider
    /**
     * Set in onResume and reset in onCreate.
     */
    private var consentFlowStarted = false
    /**
     * Set by onError and onSpFinished so the accept-all fallback timer does not replace a result
     * the library already produced.
     */
    private var consentOutcomeDelivered = false
    /**
     * While true, onUIReady sends ACCEPT_ALL instead of showing the view.
     */
    private var waitingForAcceptAllAutoFlow = false
    /**
     * Keeps ACCEPT_ALL to at most one send per accept-all flow, even though several callbacks and
     * the fallback all try to send it.
     */
    private var acceptAllSent = false
    private var launchMode: Int = LAUNCH_MODE_FIRST_LAYER
    /**
     * Has its own Job so that onDestroy can cancel every pending retry at once; each retry check
     * switches to Main before it touches the flags or the library.
     */
    private val retryScope = CoroutineScope(Dispatchers.IO + Job())

    @Inject
    lateinit var spConfiguration: SourcePointConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any value other than 1 or 2 falls through to the else branch in onResume and loads the
        // first-layer message.
        launchMode = intent.getIntExtra(EXTRA_LAUNCH_MODE, LAUNCH_MODE_FIRST_LAYER)
        // A recreated activity starts the flow again, because the library of the previous
        // instance has been disposed.
        consentFlowStarted = false
        setContentView(com.renrirex.core.R.layout.activity_source_point_configuration)

        // Hides the status and navigation bars; a swipe brings them back only briefly.
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    override fun onResume() {
        super.onResume()
        // Runs the flow once per activity instance. Without it, every return to the foreground
        // would load the message again.
        if (consentFlowStarted) return
        consentFlowStarted = true
        when (launchMode) {
            LAUNCH_MODE_PRIVACY_MANAGER -> loadPrivacyManagerWithRetry()
            LAUNCH_MODE_ACCEPT_ALL -> startAcceptAllWithNativeMessageCallback()
            else -> loadSourcePointMessage()
        }
    }

    // Reloads the privacy manager until its UI is ready, an error occurs or the repeats run out.
    fun loadPrivacyManagerWithRetry(remainingRepeats: Int = RELEAT_COUNT) {
        spConsentLib.loadPrivacyManager(
            pmId = "YOUR_PRIVACY_MANAGER_ID",
            pmTab = PMTab.PURPOSES,
            campaignType = CampaignType.GDPR
        )
        retryScope.launch {
            delay(REPEAT_DELAY)
            withContext(Dispatchers.Main) {
                // With RELEAT_COUNT 8 and REPEAT_DELAY 5000, the privacy manager is loaded up to 9
                // times, about 5 s apart, and the last check falls roughly 45 s after the first
                // load.
                if (!uiReady && !errorOccured) {
                    if (remainingRepeats > 0) loadPrivacyManagerWithRetry(remainingRepeats - 1)
                }
            }
        }
    }

    private fun startAcceptAllWithNativeMessageCallback() {
        // Set before loading, so the first onUIReady or onNativeMessageReady triggers ACCEPT_ALL
        // rather than showing the message.
        waitingForAcceptAllAutoFlow = true
        acceptAllSent = false
        loadSourcePointMessage()

        // Fallback: try accept-all once more after the delay, then give up with an error result.
        CoroutineScope(Dispatchers.Main).launch {
            delay(ACCEPT_ALL_FALLBACK_DELAY_MS)
            // The first check comes 15 s after start and retries ACCEPT_ALL. The second comes
            // after another 15 s, about 30 s in total, and gives up if there is still no outcome.
            // isFinishing stops either step once the activity is closing.
            if (!consentOutcomeDelivered && !errorOccured && !isFinishing) {
                trySendAcceptAll()
                delay(ACCEPT_ALL_FALLBACK_DELAY_MS)
            }
            if (!consentOutcomeDelivered && !errorOccured && !isFinishing) {
                waitingForAcceptAllAutoFlow = false
                val resultIntent = Intent().apply { putExtra(ERROR_MESSAGE, "Unable to apply consent automatically. Please try again.") }
                setResult(RESULT_CANCELED, resultIntent)
                finish()
            }
        }
    }

    /**
     * The default argument is the library cast to NativeMessageController; if it is not one, the
     * controller is null and nothing is sent.
     */
    private fun trySendAcceptAll(messageController: NativeMessageController? = spConsentLib as? NativeMessageController) {
        if (launchMode != LAUNCH_MODE_ACCEPT_ALL || !waitingForAcceptAllAutoFlow || acceptAllSent) return
        val controller = messageController ?: return
        // Marked before sending, so a callback that arrives during or after the send cannot send a
        // second ACCEPT_ALL.
        acceptAllSent = true
        controller.sendConsent(NativeMessageActionType.ACCEPT_ALL, CampaignType.GDPR)
    }

    // Reloads the consent message until its UI is ready, an error occurs or the repeats run out.
    fun loadSourcePointMessage(remainingRepeats: Int = RELEAT_COUNT) {
        spConsentLib.loadMessage()
        retryScope.launch {
            delay(REPEAT_DELAY)
            withContext(Dispatchers.Main) {
                if (!uiReady && !errorOccured) {
                    if (remainingRepeats > 0) loadSourcePointMessage(remainingRepeats - 1)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_CONSENT_FLOW_STARTED, consentFlowStarted)
    }

    /**
     * Built on first access, which normally happens in onResume, after injection has filled
     * spConfiguration.
     */
    private val spConsentLib: SpConsentLib by spConsentLibLazy {
        this.activity = this@SourcePointConfigurationActivity
        this.spClient = LocalClient()
        this.spConfig = spConfiguration.configuration
    }

    /**
     * Read by both retry loops: either flag being true stops further reloads.
     */
    var uiReady = false
    var errorOccured = false

    companion object {
        const val ERROR_MESSAGE = "message"
        private const val STATE_CONSENT_FLOW_STARTED = "state_consent_flow_started"
        const val EXTRA_LAUNCH_MODE = "extra_sourcepoint_launch_mode"
        private const val ACCEPT_ALL_FALLBACK_DELAY_MS = 15_000L
        const val LAUNCH_MODE_FIRST_LAYER = 0
        const val LAUNCH_MODE_PRIVACY_MANAGER = 1
        const val LAUNCH_MODE_ACCEPT_ALL = 2
        const val RELEAT_COUNT = 8
        const val REPEAT_DELAY = 5000L

        /**
         * Builds the intent a caller should use to start this activity for a result in the given
         * mode.
         */
        fun createStartIntent(context: Context, launchMode: Int = LAUNCH_MODE_FIRST_LAYER): Intent {
            return Intent(context, SourcePointConfigurationActivity::class.java).apply {
                putExtra(EXTRA_LAUNCH_MODE, launchMode)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Retries are cancelled before dispose so that no pending reload reaches a disposed
        // library.
        retryScope.cancel()
        spConsentLib.dispose()
    }

    inner class LocalClient: SpClient {

        override fun onAction(
            view: View,
            consentAction: ConsentAction
        ): ConsentAction {
            // Returns the action unchanged, so the library handles every user choice with its
            // defaults.
            return consentAction
        }
        override fun onConsentReady(consent: SPConsents) {
            sourcePointConsentProvider.updateConsentFromData(consent)
        }
        override fun onError(error: Throwable) {
            errorOccured = true
            consentOutcomeDelivered = true
            waitingForAcceptAllAutoFlow = false
            // The message extra is added only when the throwable has one; otherwise the caller
            // gets RESULT_CANCELED with no ERROR_MESSAGE.
            val resultIntent = Intent().apply { error.message?.let { putExtra(ERROR_MESSAGE, it) } }
            setResult(RESULT_CANCELED, resultIntent)
            finish()
        }
        override fun onMessageReady(message: JSONObject) {
        }

        override fun onSpFinished(sPConsents: SPConsents) {
            // Stores the final consents before RESULT_OK, so the caller can read them as soon as
            // the result arrives.
            sourcePointConsentProvider.updateConsentFromData(sPConsents)
            consentOutcomeDelivered = true
            waitingForAcceptAllAutoFlow = false
            setResult(RESULT_OK)
            finish()
        }
        override fun onNoIntentActivitiesFound(url: String) {
        }

        override fun onUIFinished(view: View) {
            spConsentLib.removeView(view)
        }

        override fun onUIReady(view: View) {
            if (waitingForAcceptAllAutoFlow) {
                trySendAcceptAll()
            } else {
                // In the first-layer and privacy-manager modes, the view only appears once the
                // library calls this.
                spConsentLib.showView(view)
            }
            // Set in both branches, which ends the retry loop whether the view was shown or
            // accept-all was sent.
            uiReady = true
        }

        override fun onNativeMessageReady(
            message: MessageStructure,
            messageController: NativeMessageController
        ) {
            // Uses the controller passed in here rather than a cast of the library, so a native
            // message can still receive ACCEPT_ALL; outside accept-all mode, trySendAcceptAll
            // returns without sending.
            trySendAcceptAll(messageController)
        }
    }
}
