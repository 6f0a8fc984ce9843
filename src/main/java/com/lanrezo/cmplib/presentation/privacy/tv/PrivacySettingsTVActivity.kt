/*
 * Shows privacy consent settings on a TV screen, swapping purposes and vendors fragments in one
 * container and passing every consent decision to a view model. The creating intent carries the
 * consent version and tab as enum ordinals, and the view model reads the version lazily on first
 * use. The view model is attached in onCreate once the binding exists and detached in onDestroy.
 * Button texts and the save listener arrive later through setButtonTexts, and the not-agree dialog
 * sends the chosen answer back to the view model.
 */
package com.lanrezo.cmplib.presentation.privacy.tv

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lanrezo.cmplib.BaseActivity
import com.lanrezo.cmplib.BrowserUtils
import com.lanrezo.cmplib.CmpSdk
import com.lanrezo.cmplib.ConsentChoice
import com.lanrezo.cmplib.ConsentSource
import com.lanrezo.cmplib.ConsentVersion
import com.lanrezo.cmplib.PrivacySettingsTvBinding
import com.lanrezo.cmplib.PrivacySettingsViewModel
import com.lanrezo.cmplib.PrivacyTab
import com.lanrezo.cmplib.PrivacyTvView
import com.lanrezo.cmplib.PrivacySettingsView
import com.lanrezo.cmplib.PurposeType
import com.lanrezo.cmplib.PurposesFragment
import com.lanrezo.cmplib.R
import com.lanrezo.cmplib.VendorsFragment
import com.lanrezo.cmplib.domain.privacy.model.PrivacySettings
import com.jakewharton.rxrelay2.PublishRelay

class PrivacySettingsTVActivity : BaseActivity(), PrivacySettingsView, PrivacyTvView {

    companion object {
        /**
         * Enums travel as ordinals, so the reader maps them back with values()[ordinal];
         * reordering the enum constants changes what a stored number means.
         */
        fun createIntent(context: Context?, consentVersion: ConsentVersion, privacyTab: PrivacyTab): Intent {
            val intent = Intent(context, PrivacySettingsTVActivity::class.java)
            intent.putExtra("consent_version", consentVersion.ordinal)
            intent.putExtra("privacy_tab", privacyTab.ordinal)
            return intent
        }
    }

    val viewModel: PrivacySettingsViewModel by lazy {
        // If the intent has no extras the index falls back to 0, the first constant; if extras
        // exist but lack the key, GDPR's ordinal is used instead.
        val version = intent.extras?.getInt("consent_version", ConsentVersion.GDPR.ordinal) ?: 0
        PrivacySettingsViewModel(ConsentVersion.values()[version], ConsentSource.PrivacySettings)
    }

    private lateinit var binding: PrivacySettingsTvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = PrivacySettingsTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.purposesButton.setOnClickListener { onPurposesClicked(it) }
        binding.vendorsButton.setOnClickListener { onVendorsClicked(it) }
        binding.privacyPolicyButton.setOnClickListener { onPrivacyPolicyClicked(it) }
        // Binding must be assigned before attaching, because view callbacks such as setButtonTexts
        // and getAllowButton read the lateinit binding, which throws if still unassigned.
        viewModel.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.detachView()
    }

    override fun getAllowButton(): Button {
        return binding.btnAllow
    }

    override fun getSettings(): PrivacySettings {
        return viewModel.getPrivacySettings()
    }

    override fun getConsentVersion(): ConsentVersion = viewModel.getConsentVersion()

    override fun onSettingsLoaded() {
    }

    override fun onSettingsError() {
    }

    override fun showPurposesFragment() {
        // Focus moves to the purposes button so remote navigation starts beside the fragment being
        // shown.
        binding.purposesButton.requestFocus()

        // This uses add rather than replace, so calling it while a fragment already fills the
        // container places a second one on top.
        supportFragmentManager.beginTransaction()
                .add(R.id.privacyTvFragment, PurposesFragment(), "PurposesFragmentTag")
                .commit()
    }

    override fun setButtonTexts(allowButtonText: String, dontAllowButtonText: String) {

        binding.purposesButton.text = viewModel.getPurposesButtonText()
        binding.vendorsButton.text = viewModel.getVendorsButtonText()

        binding.btnAllow.text = allowButtonText
        binding.dontAllowButton.text  = dontAllowButtonText

        // The save listener is only wired here, so the don't-allow button does nothing until the
        // view model has delivered its texts.
        binding.dontAllowButton.setOnClickListener { onSaveClicked(it) }
    }

    override fun showNotAgreeDialog(title: String, message: String, allowButtonText: String, dontAllowButtonText: String) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.richview_privacy_not_agree_dialog, null)

        dialogView.findViewById<TextView>(R.id.tvTitle).text = title
        dialogView.findViewById<TextView>(R.id.tvMessage).text = message

        val allowButton = dialogView.findViewById<Button>(R.id.btnAllow)
        allowButton.text = allowButtonText

        val dontAllowButton = dialogView.findViewById<Button>(R.id.btnDontAllow)
        dontAllowButton.text = dontAllowButtonText

        builder.setView(dialogView)

        // show() both builds and displays the dialog; the click listeners are set afterwards
        // because they need this dialog reference to dismiss it.
        val alertDialog: Dialog = builder.show()

        allowButton.setOnClickListener { onAgreeClicked(alertDialog, it) }
        dontAllowButton.setOnClickListener { onNotAgreeClicked(alertDialog, it) }
    }

    private fun onAgreeClicked(dialog: Dialog, view: View) {
        // The choice is applied before dismissing, so the view model sees it even if dismissal
        // triggers further callbacks.
        viewModel.applyConsentChoice(ConsentChoice.AGREE)
        dialog.dismiss()
    }

    private fun onNotAgreeClicked(dialog: Dialog, view: View) {
        viewModel.applyConsentChoice(ConsentChoice.NOT_AGREE)
        dialog.dismiss()
    }

    override fun getRelay(): PublishRelay<Any> {
        return viewModel.getRelay()
    }

    fun onVendorsClicked(view: View) {
        val fragment = supportFragmentManager.findFragmentByTag("VendorsFragmentTag")
        // An already visible vendors fragment is kept as is, so repeated clicks do not rebuild it;
        // otherwise replace removes whatever the container holds.
        if (fragment != null && fragment.isVisible && fragment.isAdded) {
            return
        }

        supportFragmentManager.beginTransaction()
                .replace(R.id.privacyTvFragment, VendorsFragment(), "VendorsFragmentTag")
                .commit()
    }

    override fun finishWithResult() {
        // RESULT_OK tells a caller that started this activity for a result that the flow ended
        // normally.
        setResult(RESULT_OK)
        finish()
    }

    fun onPrivacyPolicyClicked(view: View) {
        // The policy address comes from the SDK's global config, so it is read at click time
        // rather than stored here.
        BrowserUtils.openUrl(this, CmpSdk.getInstance().getConfig().privacyPolicy)
    }

    fun onSaveClicked(view: View) {
        viewModel.saveSettings()
    }

    fun onPurposesClicked(view: View) {
        val fragment = supportFragmentManager.findFragmentByTag("PurposesFragmentTag")
        // Same guard as for vendors: a visible purposes fragment is left untouched instead of
        // being replaced by a new instance.
        if (fragment != null && fragment.isVisible && fragment.isAdded) {
            return
        }

        supportFragmentManager.beginTransaction()
                .replace(R.id.privacyTvFragment, PurposesFragment(), "PurposesFragmentTag")
                .commit()
    }

    override fun isPurposeAllowed(purpose: PurposeType, id: Int): Boolean {
        return viewModel.isPurposeAllowed(purpose, id)
    }

    override fun setPurposeState(type: PurposeType, id: Int, allow: Boolean) {
        viewModel.setPurposeState(type, id, allow)
    }

}
