/*
 * Hosts the privacy selection fragment in a single-fragment layout. It closes when the toolbar
 * navigation is clicked and tints the status bar with the theme's settings toolbar color so the
 * two match.
 */
package com.lanrezo.cmplib.presentation.privacy.selection

import android.os.Bundle
import android.view.View
import com.lanrezo.cmplib.BaseActivity
import com.lanrezo.cmplib.R
import com.lanrezo.cmplib.ThemeUtils
import com.lanrezo.cmplib.ToolbarHost

class PrivacySelectionActivity : BaseActivity(), ToolbarHost {
    companion object {
        private const val FRAGMENT_SETTINGS = "FRAGMENT_PRIVACY_SETTINGS"
    }

    /**
     * Navigation clicks finish the activity and set no result.
     */
    override fun getNavigationClickListener(): View.OnClickListener {
        return View.OnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindow()
        setContentView(R.layout.activity_single_fragment)

        replaceFragment(R.id.single_fragment_anchor, PrivacySelectionFragment.newInstance(), FRAGMENT_SETTINGS)

        val color = ThemeUtils.resolveColor(theme, R.attr.settingsToolbarColor)
        setStatusBarColor(color)
    }
}
