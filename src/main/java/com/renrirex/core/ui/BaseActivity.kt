/*
 * Base screen that sets a subclass-supplied layout, styles the system bars to match the night
 * mode, and hosts a consent library that is built on first use. onCreate sets the content view and
 * then styles the bars, and onResume styles them again. The consent library is configured from the
 * injected configuration and reports through the inner LocalClient. LocalClient forwards consent
 * to the injected provider and adds or removes the library's message views.
 */
package com.renrirex.core.ui

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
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
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import javax.inject.Inject
import org.json.JSONObject

abstract class BaseActivity : AppCompatActivity() {

    @Inject
    lateinit var sourcePointConsentProvider: SourcePointConsentProvider

    @Inject
    lateinit var spConfiguration: SourcePointConfiguration

    /**
     * Built on first read, not at construction. The block reads the lateinit spConfiguration, so
     * reading spConsentLib before injection has set it throws
     * UninitializedPropertyAccessException.
     */
    val spConsentLib: SpConsentLib by spConsentLibLazy {
        activity = this@BaseActivity
        spClient = LocalClient()
        spConfig = spConfiguration.configuration
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the bars are styled, and layoutId must be a valid layout
        // resource supplied by the subclass.
        setContentView(layoutId)
        applySystemBarIconAppearance()
    }

    override fun onResume() {
        super.onResume()
        // Applied again on each resume, so a default night mode that changed while this activity
        // was stopped takes effect when it returns.
        applySystemBarIconAppearance()
    }

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow acts like Back and the event is consumed. Any other item returns false
        // without calling super, which leaves it to other handlers.
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    /**
     * Declared inner so its callbacks can reach the activity's provider and consent library.
     * onAction passes the action through unchanged, and the other ignored callbacks return Unit.
     */
    inner class LocalClient : SpClient {

        override fun onAction(
            view: View,
            consentAction: ConsentAction,
        ): ConsentAction = consentAction

        override fun onConsentReady(consent: SPConsents) {
            sourcePointConsentProvider.updateConsentFromData(consent)
        }

        override fun onError(error: Throwable) = Unit

        override fun onMessageReady(message: JSONObject) = Unit

        override fun onNativeMessageReady(
            message: MessageStructure,
            messageController: NativeMessageController
        ) = Unit

        override fun onNoIntentActivitiesFound(url: String) = Unit

        /**
         * Both this callback and onConsentReady push consent to the provider, so the provider can
         * be updated from either one.
         */
        override fun onSpFinished(sPConsents: SPConsents) {
            sourcePointConsentProvider.updateConsentFromData(sPConsents)
        }

        override fun onUIFinished(view: View) {
            spConsentLib.removeView(view)
        }

        /**
         * The library hands over its message view to be shown on this activity, and onUIFinished
         * removes it through the same library instance.
         */
        override fun onUIReady(view: View) {
            spConsentLib.showView(view)
        }
    }

    fun loadPrivacyManager() {
        spConsentLib.loadPrivacyManager(
            "YOUR_PRIVACY_MANAGER_ID",
            PMTab.PURPOSES,
            CampaignType.GDPR
        )
    }

    private fun applySystemBarIconAppearance() {
        // An explicit MODE_NIGHT_YES or MODE_NIGHT_NO wins. Any other default, such as following
        // the system, falls back to the night bits of the current configuration.
        val isDarkMode = when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> true
            AppCompatDelegate.MODE_NIGHT_NO -> false
            else -> {
                val isSystemInDarkMode = resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                isSystemInDarkMode
            }
        }
        val lightIcons = !isDarkMode
        // In light mode the status bar is white and both bars are flagged as light, so the system
        // draws dark icons. In dark mode the bar gets the darker colour and the icons are drawn
        // light.
        window.statusBarColor = if (lightIcons) {
            Color.parseColor("#FFFFFF")
        } else {
            Color.parseColor("#212121")
        }
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = lightIcons
        controller.isAppearanceLightNavigationBars = lightIcons
    }
}
