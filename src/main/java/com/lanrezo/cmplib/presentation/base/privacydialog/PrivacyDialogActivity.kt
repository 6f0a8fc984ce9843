/*
 * Shows the consent dialog, passes its clicks and agree taps to a PrivacySettingsManager that has
 * this activity attached as its view, and closes when consent changes. render calls decide
 * visibility: an error closes the activity, missing consent or a NONE version leaves the view
 * unchanged, and anything else shows the dialog with new data. Apart from that, any update on the
 * SDK's consents or settings streams closes the dialog.
 */
package com.lanrezo.cmplib.presentation.base.privacydialog

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.Observable

import io.reactivex.disposables.Disposable

import com.lanrezo.cmplib.CmpSdk
import com.lanrezo.cmplib.ConsentChoice
import com.lanrezo.cmplib.ConsentRecorder
import com.lanrezo.cmplib.ConsentSource
import com.lanrezo.cmplib.ConsentVersion
import com.lanrezo.cmplib.PrivacyClickListener
import com.lanrezo.cmplib.PrivacyDialogContract
import com.lanrezo.cmplib.PrivacySettingsManager
import com.lanrezo.cmplib.PrivacyTab
import com.lanrezo.cmplib.R
import com.lanrezo.cmplib.RenderState
import com.lanrezo.cmplib.presentation.privacy.settings.PrivacySettingsActivity

import timber.log.Timber

class PrivacyDialogActivity : AppCompatActivity(), PrivacyClickListener, PrivacyDialogContract {

    /**
     * Each emission from the view's agree stream becomes one AGREE choice.
     */
    override val agreeIntents: Observable<ConsentChoice>
        get() = privacyDialogView.agreeIntent.map { ConsentChoice.AGREE }

    private lateinit var privacyDialogView: PrivacyDialogView
    private var disposable: Disposable? = null
    private lateinit var privacySettingsManager: PrivacySettingsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_privacy_dialog)
        privacyDialogView = findViewById(R.id.containerPrivacy)
        privacyDialogView.setPrivacyClickListener(this)

        // Created after privacyDialogView is assigned, because render reads that lateinit field.
        privacySettingsManager = PrivacySettingsManager(consentSource = ConsentSource.PrivacyDialog)
        privacySettingsManager.attachView(this)

        subscribeToConsent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the consent subscription, so hideDialog cannot run after destruction.
        disposable?.dispose()
    }

    override fun onPurposesClicked() {
        // Opens settings on the Purposes tab with the manager's current consent version;
        // onVendorsClicked differs only in the tab.
        startActivityForResult(
                PrivacySettingsActivity.createIntent(this, privacySettingsManager.consentVersion, PrivacyTab.Purposes),
                RC_PRIVACY_SETTINGS
        )
    }

    override fun onVendorsClicked() {
        startActivityForResult(
                PrivacySettingsActivity.createIntent(this, privacySettingsManager.consentVersion, PrivacyTab.Vendors),
                RC_PRIVACY_SETTINGS
        )
    }

    /**
     * The activity closes only through hideDialog, which runs on an error render or a consent
     * update.
     */
    override fun onBackPressed() {
        // prevent closing
    }

    override fun onConsent(consentStatus: ConsentChoice) {
        ConsentRecorder.record(consentStatus)
    }

    override fun render(state: RenderState) {
        Timber.d("render $state")

        // An error takes precedence over any consent data.
        if (state.error != null) {
            hideDialog()
            return
        } else if (state.consent == null || state.version == ConsentVersion.NONE) {
            return
        }

        val dialogState = state.dialogState
        showDialog()

        privacyDialogView.setData(dialogState)
    }

    fun hideDialog() {
        privacyDialogView.visibility = View.GONE
        finish()
    }

    fun subscribeToConsent() {
        val component = CmpSdk.instance

        // Close the dialog as soon as either source reports a consent update
        disposable = Observable.merge<ConsentChoice>(
                component.consents().updates(),
                component.settings().updates()
        ).subscribe({ hideDialog() }, Timber::w)
    }

    fun showDialog() {
        // Returns early when the view is already visible, so repeated renders only refresh the
        // data.
        if (privacyDialogView.visibility == View.VISIBLE) {
            return
        }

        privacyDialogView.visibility = View.VISIBLE
    }

    companion object {

        private const val RC_PRIVACY_SETTINGS = 1000
    }
}
