/*
 * Shows the registration step of an auth flow whose NewAuthViewModel belongs to the parent
 * fragment. onViewCreated fetches that view model and builds the form fields into the container
 * with AuthFormBuilder. It then wires the buttons: login moves the flow to the LOGIN step, and
 * register validates the built sections and passes the email, password and collected values to
 * registerUser. bindButtonLabels and bindLegalLinks fill in text from the resource provider. They
 * rely on viewModel, resourceProvider and binding, which onViewCreated sets first.
 */
package com.welmeren.auth

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.RegisterFrV2LayoutBinding

import uk.selrivik.app.R

class RegisterFrV2 : Fragment() {

    /**
     * Stays null when the fragment has no parent fragment; all later uses go through safe calls,
     * so taps then do nothing.
     */
    private var viewModel: NewAuthViewModel? = null
    private var resourceProvider: ResourceProvider? = null
    private var binding: RegisterFrV2LayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RegisterFrV2LayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // This drops the binding reference once the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Repeats the clearing done in onDestroyView and has no effect if that already ran.
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.let {
            // Scoping to the parent fragment gives this step the same view model instance as the
            // other screens under that parent.
            viewModel = ViewModelProvider(it)[NewAuthViewModel::class.java]
        }

        resourceProvider = viewModel?.resourceProvider

        val authConfigSections = AuthFormBuilder.buildForm(
            "register", binding?.registerViewContainer, resourceProvider,
            viewModel?.userPrefs, resources
        )

        // Login click
        binding?.registerLoginButton?.setOnClickListener {
            viewModel?.stepSubject?.onNext(NewAuthViewModel.AuthStep.LOGIN)
        }

        // Register click
        binding?.registerButton?.setOnClickListener {
            // Nothing is sent unless every section passes validation; the email, password and form
            // values are read only after that check.
            if (AuthValidator.validateAll(authConfigSections)) {
                val email = AuthValidator.findInputText(authConfigSections, "text", "email")
                val password = AuthValidator.findInputText(authConfigSections, "password", "password")
                val data = viewModel?.collectFormValues(authConfigSections)
                viewModel?.registerUser(email, password, data, true)
            }
        }

        bindButtonLabels()
        bindLegalLinks()
    }

    fun bindButtonLabels() {
        binding?.registerTitle?.text = resourceProvider?.getString(R.string.register)
        binding?.registerButton?.text = resourceProvider?.getString(R.string.register_continue_button_text)
        binding?.alreadyHaveAccountTv?.text = resourceProvider?.getString(R.string.register_already_have_an_account)
        binding?.registerLoginButton?.text = resourceProvider?.getString(R.string.register_login_btn_text)
    }

    fun bindLegalLinks() {
        // Without this movement method, the anchors rendered below would appear but would not
        // respond to taps.
        binding?.termsAndPolicyTextView?.movementMethod = LinkMovementMethod.getInstance()
        // Missing config values or labels fall back to empty strings, so the format calls always
        // get non-null arguments.
        val termsUrl = viewModel?.clientConfig?.termsUrl ?: ""
        val termsLabel = viewModel?.resourceProvider?.getString(R.string.register_terms_of_use) ?: ""
        val privacyUrl = viewModel?.clientConfig?.privacyUrl ?: ""
        val privacyLabel = viewModel?.resourceProvider?.getString(R.string.register_privacy_policy) ?: ""
        // Each link is built from the a_href resource with a URL and a label. Both links are then
        // inserted into the privacy text and parsed as HTML; with no resource provider the text is
        // left unchanged.
        resourceProvider?.getString(R.string.registration_privacy_text)?.let { baseString ->
            binding?.termsAndPolicyTextView?.text = Html.fromHtml(
                String.format(
                    baseString,
                    getString(R.string.a_href, termsUrl, termsLabel),
                    getString(R.string.a_href, privacyUrl, privacyLabel)
                )
            )
        }
    }
}
