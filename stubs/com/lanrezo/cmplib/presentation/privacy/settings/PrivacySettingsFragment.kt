// Stand-in for the consent library's privacy settings page (absent, not served): lists the
// purposes and special features of the consent init data, each with a switch that keeps the
// reader's choice through the presenter.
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
import com.lanrezo.cmplib.PurposeType
import com.lanrezo.cmplib.domain.privacy.model.Purpose

class PrivacySettingsFragment : Fragment() {
    private val settingsPresenter by lazy {
        PrivacySettingsPresenter(ConsentVersion.values()[requireArguments().getInt("consent_version")])
    }

    fun getPresenter(): PrivacySettingsPresenter = settingsPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val data = settingsPresenter.getPrivacySettings().purposesData
        if (data != null) {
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

    companion object {
        const val TAG = "PrivacySettingsFragment"

        fun newInstance(extras: Bundle?): Fragment = PrivacySettingsFragment().apply { arguments = extras }
    }
}
