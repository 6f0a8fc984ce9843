/*
 * Shows the TV consent dialog and closes once consent is settled. onCreate inflates the binding
 * and attaches the PrivacyPresenter and a PrivacySettingsManager. It also points both settings
 * buttons at the TV settings screen and subscribes to consent from both SDK dialog parts. The
 * presenter drives the screen through onStateChanged, which either finishes or binds texts and
 * visibility. getConsentActions feeds the presenter a stream in which every emission means
 * agreement. The subscription is kept in disposable and released in onDestroy.
 */
package com.lanrezo.cmplib.presentation.privacy.tv

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.lanrezo.cmplib.ActivityPrivacyInfoTvBinding
import com.lanrezo.cmplib.ConsentChoice
import com.lanrezo.cmplib.ConsentDialogState
import com.lanrezo.cmplib.ConsentSource
import com.lanrezo.cmplib.ConsentTracker
import com.lanrezo.cmplib.ConsentVersion
import com.lanrezo.cmplib.CmpSdk
import com.lanrezo.cmplib.PrivacyClickListener
import com.lanrezo.cmplib.PrivacyInfoView
import com.lanrezo.cmplib.PrivacyPresenter
import com.lanrezo.cmplib.PrivacySettingsManager
import com.lanrezo.cmplib.PrivacyStateUpdate
import com.lanrezo.cmplib.PrivacyTab
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import z7.a_2

class PrivacyInfoTVActivity : AppCompatActivity(), PrivacyClickListener, PrivacyInfoView {
    private var disposable: Disposable? = null

    /**
     * Merged into getConsentActions, so any value accepted by this relay is reported as an AGREE
     * choice.
     */
    private val relay = PublishRelay.create<Any>()

    /**
     * Constructed with this activity before the binding exists; attach is called only after
     * setContentView in onCreate.
     */
    private val consentDialogController = PrivacyPresenter(this)

    private lateinit var binding: ActivityPrivacyInfoTvBinding

    private lateinit var privacySettingsManager: PrivacySettingsManager

    fun bindViewData(
        viewData: ConsentDialogState
    ) {
        // Parts are only ever made visible, never hidden. When both flags are set, focus ends on
        // the secondary agree button because it is requested last.
        if (viewData.flags.showPrimary) {
            binding.primaryContainer.visibility = View.VISIBLE
            binding.agreeButton.requestFocus()
        }

        if (viewData.flags.showSecondary) {
            binding.secondaryContainer.visibility = View.VISIBLE
            binding.agreeButtonSecondary.requestFocus()
        }

        // Texts are set only when the state carries dialog text. The primary and secondary agree
        // buttons share one formatted string, and the two settings buttons share another.
        viewData.dialog?.apply {
            binding.titleText.text = consentDialogController.format(title)
            binding.descriptionText.text = consentDialogController.format(description)
            binding.agreeButton.text = consentDialogController.format(agree)
            binding.settingsButton.text = consentDialogController.format(privacySettings)
            binding.privacyLinkText.text = consentDialogController.format(privacyLink)
            binding.agreeButtonSecondary.text = consentDialogController.format(agree)
            binding.settingsButtonSecondary.text = consentDialogController.format(privacySettings)
        }
    }

    override fun onConsentStatus(consentStatus: ConsentChoice) {
        ConsentTracker.track(consentStatus)
    }

    override fun onStateChanged(state: PrivacyStateUpdate) {
        // A result takes priority and finishes the screen. Otherwise the view is rebound only when
        // consent is present and the version is not NONE, and any other state is ignored.
        when {
            state.result != null -> {
                finish()
            }
            state.consent != null && state.version != ConsentVersion.NONE -> {
                bindViewData(state.viewData)
            }
        }
    }

    /**
     * Reads binding, so it must not run before onCreate has inflated it.
     */
    override fun getConsentActions(): Observable<ConsentChoice> = Observable
        .merge(
            a_2.a(binding.agreeButton),
            a_2.a(binding.agreeButtonSecondary),
            relay
        )
        .map { ConsentChoice.AGREE }


    /**
     * Consent reported by either dialog part finishes the activity, and errors are only logged as
     * warnings.
     */
    fun subscribeToConsent() {
        val sdk = CmpSdk.get()
        disposable = Observable.merge(
            sdk.dialogFirstPart().observeConsent(),
            sdk.dialogSecondPart().observeConsent()
        ).subscribe({
            finish()
        }, Timber::w)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivacyInfoTvBinding.inflate(layoutInflater)
        setContentView(binding.root)

        consentDialogController.attach(this)

        binding.settingsButton.setOnClickListener {
            openPrivacySettings()
        }

        binding.settingsButtonSecondary.setOnClickListener {
            openPrivacySettings()
        }

        privacySettingsManager = PrivacySettingsManager(source = ConsentSource.PrivacyDialog)
        privacySettingsManager.attach(this)

        subscribeToConsent()
    }

    override fun openPrivacySettings() {
        startActivity(
            PrivacySettingsTVActivity.createIntent(
                this,
                privacySettingsManager.getConsentVersion(),
                PrivacyTab.Purposes
            )
        )
    }

    override fun onPrivacySettingsClick() {
        startActivity(
            PrivacySettingsTVActivity.createIntent(
                this,
                privacySettingsManager.getConsentVersion(),
                PrivacyTab.Purposes
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a consent event arriving after destruction from calling finish.
        disposable?.dispose()
    }
}
