// Stand-in for the consent library's privacy settings page (absent, not served): on the purposes
// tab it lists the purposes and special features of the consent init data, each with a switch that
// keeps the reader's choice through the presenter; on the vendors tab the vendor groups, each
// vendor with the cookies of its device storage disclosure.
package com.lanrezo.cmplib.presentation.privacy.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.lanrezo.cmplib.ConsentVersion
import com.lanrezo.cmplib.CookieItem
import com.lanrezo.cmplib.CookiesView
import com.lanrezo.cmplib.PrivacyTab
import com.lanrezo.cmplib.PurposeType
import com.lanrezo.cmplib.domain.privacy.model.Partner
import com.lanrezo.cmplib.domain.privacy.model.Purpose
import com.lanrezo.cmplib.presentation.privacy.settings.vendors.cookies.CookiesPresenter

class PrivacySettingsFragment : Fragment() {
    private val settingsPresenter by lazy {
        PrivacySettingsPresenter(ConsentVersion.values()[requireArguments().getInt("consent_version")])
    }

    fun getPresenter(): PrivacySettingsPresenter = settingsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val settings = settingsPresenter.getPrivacySettings()
        val data = settings.purposesData
        if (PrivacyTab.values()[requireArguments().getInt("privacy_tab")] == PrivacyTab.Vendors) {
            settings.vendorGroups.forEach { group ->
                list.addView(TextView(requireContext()).apply { text = group.description })
                group.list.forEach { partner ->
                    list.addView(TextView(requireContext()).apply { text = partner.name })
                    list.addView(cookies(partner))
                }
            }
        } else if (data != null) {
            list.addView(TextView(requireContext()).apply { text = data.descriptionPurposes })
            data.purposes.forEach { list.addView(row(PurposeType.PURPOSE, it)) }
            data.specialFeatures.forEach { list.addView(row(PurposeType.SPECIAL_FEATURE, it)) }
        }
        return ScrollView(requireContext()).apply { addView(list) }
    }

    private fun row(type: PurposeType, purpose: Purpose): View {
        return SwitchCompat(requireContext()).apply {
            text = purpose.name
            isChecked = settingsPresenter.isPurposeEnabled(type, purpose.id)
            setOnCheckedChangeListener { _, allowed -> settingsPresenter.setPurposeConsent(type, purpose.id, allowed) }
        }
    }

    /** The vendor's cookies, loaded once the page's view is created; hidden when it has none. */
    private fun cookies(partner: Partner): View {
        val view = object : LinearLayout(requireContext()), CookiesView {
            override fun showEmpty() {
                visibility = View.GONE
            }

            override fun showCookies(cookieItems: List<CookieItem>) {
                cookieItems.forEach { addView(TextView(context).apply { text = it.identifier }) }
            }
        }
        view.orientation = LinearLayout.VERTICAL
        viewLifecycleOwner.lifecycle.addObserver(CookiesPresenter(view, partner.deviceStorageDisclosureUrl))
        return view
    }

    companion object {
        const val TAG = "PrivacySettingsFragment"

        fun newInstance(extras: Bundle?): Fragment = PrivacySettingsFragment().apply { arguments = extras }
    }
}
