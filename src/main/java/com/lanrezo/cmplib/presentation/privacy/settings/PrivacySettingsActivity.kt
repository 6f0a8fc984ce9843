/*
 * Shows the privacy settings screen. A launch intent carries the consent version and the tab as
 * enum ordinals. onCreate styles the window and toolbar, then reuses or adds one
 * PrivacySettingsFragment. The PrivacySettingsView methods keep no state of their own: each
 * forwards to that fragment's presenter, so they must only be called after onCreate has assigned
 * the fragment.
 */
package com.lanrezo.cmplib.presentation.privacy.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.lanrezo.cmplib.BaseActivity
import com.lanrezo.cmplib.ConsentVersion
import com.lanrezo.cmplib.PrivacySettingsView
import com.lanrezo.cmplib.PrivacyTab
import com.lanrezo.cmplib.PurposeType
import com.lanrezo.cmplib.R
import com.lanrezo.cmplib.ThemeUtils
import com.lanrezo.cmplib.ToolbarUtils
import com.lanrezo.cmplib.domain.privacy.model.PrivacySettings
import com.jakewharton.rxrelay2.PublishRelay

class PrivacySettingsActivity : BaseActivity(), PrivacySettingsView {
    companion object {
        /**
         * Both enums are stored by ordinal, so whatever reads the extras must map the same
         * ordinals back, and reordering either enum's constants changes what an existing intent
         * means. For example, the third PrivacyTab constant travels as 2.
         */
        fun createIntent(
            context: Context,
            consentVersion: ConsentVersion,
            privacyTab: PrivacyTab
        ): Intent {
            return Intent(context, PrivacySettingsActivity::class.java).apply {
                putExtra("consent_version", consentVersion.ordinal)
                putExtra("privacy_tab", privacyTab.ordinal)
            }
        }
    }

    /**
     * Assigned in onCreate from either the restored fragment or a new one; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var privacySettingsFragment: PrivacySettingsFragment

    override fun getPrivacySettings(): PrivacySettings {
        return privacySettingsFragment.getPresenter().getPrivacySettings()
    }

    override fun setPurposeConsent(type: PurposeType, id: Int, allowed: Boolean) {
        privacySettingsFragment.getPresenter().setPurposeConsent(type, id, allowed)
    }

    override fun isPurposeEnabled(purpose: PurposeType, id: Int): Boolean {
        return privacySettingsFragment.getPresenter().isPurposeEnabled(purpose, id)
    }

    override fun getConsentVersion(): ConsentVersion {
        return privacySettingsFragment.getPresenter().getConsentVersion()
    }

    override fun getChangesRelay(): PublishRelay<Any> {
        return privacySettingsFragment.getPresenter().getChangesRelay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()

        val statusBarColor = ThemeUtils.resolveColor(theme, R.attr.privacySettingsStatusBarColor)
        setStatusBarColor(statusBarColor)

        setContentView(R.layout.activity_privacy_settings)

        setupToolbar()

        // After recreation the fragment manager restores the fragment under its tag. Reusing it
        // keeps a second copy from being added to the container.
        val restoredFragment =
            supportFragmentManager.findFragmentByTag(PrivacySettingsFragment.TAG) as? PrivacySettingsFragment
        if (restoredFragment != null) {
            privacySettingsFragment = restoredFragment
        } else {
            // Passes the activity's extras, including consent_version and privacy_tab, to the
            // fragment factory.
            privacySettingsFragment = PrivacySettingsFragment.newInstance(intent.extras) as PrivacySettingsFragment
            supportFragmentManager.beginTransaction()
                .add(R.id.privacy_container, privacySettingsFragment, PrivacySettingsFragment.TAG)
                .commit()
        }
    }

    fun setupToolbar() {
        // Zeroes the elevation before styling. The toolbar field is inherited from BaseActivity,
        // and the toolbar's back navigation is routed to onBackPressed.
        toolbar = findViewById<Toolbar>(R.id.toolbar).apply { elevation = 0f }
        val title = getString(R.string.settings_privacy_settings)
        val collapsingToolbarBackground =
            ThemeUtils.resolveColor(theme, R.attr.privacySettingsToolbarColor)

        ToolbarUtils.style(
            theme,
            toolbar,
            collapsingToolbarBackground,
            title,
            { onBackPressed() }
        )
    }
}
