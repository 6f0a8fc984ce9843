// Stand-in for the consent library's privacy selection page (absent, not served): the library's
// settings rows under the page's toolbar, whose back arrow does what the host screen says: the
// purposes and the vendors (the privacy settings screen on that tab) and the privacy policy the
// library was set up with (the web content page).
package com.lanrezo.cmplib.presentation.privacy.selection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.lanrezo.cmplib.CmpSdk
import com.lanrezo.cmplib.MOLCmp
import com.lanrezo.cmplib.PrivacyTab
import com.lanrezo.cmplib.R
import com.lanrezo.cmplib.ThemeUtils
import com.lanrezo.cmplib.ToolbarHost
import com.lanrezo.cmplib.ToolbarUtils
import com.lanrezo.cmplib.presentation.privacy.settings.PrivacySettingsActivity
import com.lanrezo.cmplib.presentation.web.WebContentActivity

class PrivacySelectionFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.privacy_selection, rootKey)
        findPreference<Preference>("Purposes")!!.summary = MOLCmp.purposesData?.descriptionPurposes
        for (tab in PrivacyTab.values()) {
            findPreference<Preference>(tab.name)!!.setOnPreferenceClickListener {
                startActivity(PrivacySettingsActivity.createIntent(requireContext(), MOLCmp.consentVersion(), tab))
                true
            }
        }
        findPreference<Preference>("privacy_policy")!!.setOnPreferenceClickListener {
            startActivity(WebContentActivity.newIntent(requireContext(), CmpSdk.instance.config.privacyPolicy))
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = inflater.inflate(R.layout.fragment_privacy_selection, container, false) as ViewGroup
        page.addView(super.onCreateView(inflater, page, savedInstanceState))
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)
        val theme = requireActivity().theme
        val navigation = (requireActivity() as ToolbarHost).getNavigationClickListener()
        ToolbarUtils.style(theme, toolbar, ThemeUtils.resolveColor(theme, R.attr.settingsToolbarColor),
            getString(R.string.privacy_selection_title)) { navigation.onClick(toolbar) }
        return page
    }

    companion object {
        fun newInstance(): PrivacySelectionFragment = PrivacySelectionFragment()
    }
}
