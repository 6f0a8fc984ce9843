/*
 * Shows a login screen inside a parent dialog fragment and shares one NewAuthViewModel with that
 * parent, which runs the login and registration calls. The form fields and titles are built from
 * the auth config keyed by section name. When the view model's redirectToRegistration flag turns
 * true, a second form for the "complete_registration" section is inflated from a stub, and its
 * submit reuses the login email and password. The view model must be fetched in onViewCreated
 * before onViewStateRestored registers the back handler, because that handler reads it when
 * closing the dialog.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welmeren.common.auth.AuthDialog
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.fromHtml
import com.welmeren.databinding.AuthFormBinding
import com.welmeren.databinding.LoginFrV2LayoutBinding
import uk.selrivik.app.R

class LoginFrV2 : Fragment() {
    /**
     * Set from outside through setAuthDialogCallback and read only when a back press closes the
     * dialog, to report the session state and subscriptions.
     */
    private var authDialogCallback: AuthDialog.AuthResultListener? = null

    /**
     * Assigned in onViewCreated from the parent fragment's ViewModelProvider, so parent and child
     * get the same instance.
     */
    private lateinit var viewModel: NewAuthViewModel
    private var stringProvider: ResourceProvider? = null
    /**
     * Stays null until formStub inflates, when the listener set in onCreateView binds it.
     */
    private var authFormBinding: AuthFormBinding? = null
    private var binding: LoginFrV2LayoutBinding? = null
    /**
     * Kept so the back handler is registered only once, even though onViewStateRestored runs again
     * whenever the view is recreated.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    fun setAuthDialogCallback(callback: AuthDialog.AuthResultListener?) {
        authDialogCallback = callback
    }

    /**
     * The forgot-password label is wrapped in the underlined format string and then parsed as
     * HTML, so it shows as underlined text.
     */
    private fun setButtonLabels() {
        binding?.loginButton?.text = stringProvider?.getString(R.string.login_continue_button_text)
        binding?.forgotPasswordTv?.text =
            getString(R.string.underlined, stringProvider?.getString(R.string.forgot_password)).fromHtml()

        binding?.dontHaveAccountTv?.text = stringProvider?.getString(R.string.do_not_have_an_account)

        binding?.loginRegisterButton?.text = stringProvider?.getString(R.string.login_register_btn_text)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LoginFrV2LayoutBinding.inflate(layoutInflater)
        // The listener is attached before any inflate call can happen, so authFormBinding is bound
        // the moment the stub inflates.
        binding?.formStub?.setOnInflateListener { _, view ->
            authFormBinding = AuthFormBinding.bind(view)
        }
        return binding?.root
    }

    override fun onDestroy() {
        binding = null
        authFormBinding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.let {
            viewModel = ViewModelProvider(it).get(NewAuthViewModel::class.java)
        }
        stringProvider = viewModel.resourceProvider

        // The returned fields are captured by both the login and the complete-registration click
        // handlers, for validation and for reading the email and password.
        val loginFields =
            AuthFormBuilder.buildForm(
                "login",
                binding?.loginViewContainer,
                stringProvider,
                viewModel.userPrefs,
                resources
            )

        val authConfigData = viewModel.userPrefs?.authConfig
        // The title is shown whenever the config data has any entries. If "login" is missing, the
        // section is null and the visible title gets null text. The subtitle is shown only when it
        // is not blank.
        if (!authConfigData?.data.isNullOrEmpty()) {
            val section = authConfigData?.data?.get("login")
            binding?.loginTitle?.visibility = View.VISIBLE
            binding?.loginTitle?.text = section?.title

            if (!section?.subtitle.isNullOrBlank()) {
                binding?.subtitleText?.visibility = View.VISIBLE
                binding?.subtitleText?.text = section?.subtitle
            }
        }

        setButtonLabels()

        // A null data map makes the comparison false, so the register prompt is hidden.
        if (viewModel.userPrefs.authConfig.data?.containsKey("register") == true) {
            binding?.loginRegisterButton?.visibility = View.VISIBLE
            binding?.dontHaveAccountTv?.visibility = View.VISIBLE
        } else {
            binding?.loginRegisterButton?.visibility = View.GONE
            binding?.dontHaveAccountTv?.visibility = View.GONE
        }

        // Resetting the flag to false stops the observer below from reopening the
        // complete-registration form.
        binding?.loginRegisterButton?.setOnClickListener {
            viewModel.stepSubject.onNext(NewAuthViewModel.AuthStep.REGISTER)
            viewModel.redirectToRegistration.postValue(false)
        }

        binding?.loginButton?.setOnClickListener {
            // Nothing is sent unless every login field validates. The email and password are then
            // looked up among those fields by the two keys given.
            if (AuthValidator.validateAll(loginFields)) {
                val emailValue = AuthValidator.findInputText(loginFields, "text", "email")
                val passwordValue = AuthValidator.findInputText(loginFields, "password", "password")

                viewModel.login(emailValue, passwordValue)
            }
        }

        binding?.forgotPasswordTv?.setOnClickListener {
            viewModel.stepSubject.onNext(NewAuthViewModel.AuthStep.FORGOT_PASSWORD)
        }

        // A true value hides the loading view and shows the complete-registration form. A false
        // value changes nothing.
        viewModel.redirectToRegistration.observe(viewLifecycleOwner) { redirectToRegistration ->
            if (redirectToRegistration) {
                binding?.loadingView?.visibility = View.INVISIBLE

                binding?.formStub?.let {
                    // A ViewStub loses its parent once it inflates, so the form is built only on
                    // the first true value. Later true values only make it visible again.
                    if (it.parent != null) {
                        binding?.formStub?.inflate()
                        val registrationFields =
                            AuthFormBuilder.buildForm(
                                "complete_registration",
                                authFormBinding?.contentLayout,
                                stringProvider,
                                viewModel.userPrefs,
                                resources
                            )

                        val authConfigData = viewModel.userPrefs?.authConfig
                        if (!authConfigData?.data.isNullOrEmpty()) {
                            val section = authConfigData?.data?.get("complete_registration")
                            authFormBinding?.titleText?.visibility = View.VISIBLE
                            authFormBinding?.titleText?.text = section?.title

                            if (!section?.subtitle.isNullOrBlank()) {
                                authFormBinding?.subtitleText?.visibility = View.VISIBLE
                                authFormBinding?.subtitleText?.text = section?.subtitle
                            }
                        }

                        authFormBinding?.confirmButton?.text = stringProvider?.getString(R.string.confirm)
                        authFormBinding?.confirmButton?.setOnClickListener {
                            // email and password come from the login form fields
                            if (AuthValidator.validateAll(registrationFields)) {
                                // Registration takes its credentials from the login form, not the
                                // registration form, plus the collected extra field values.
                                val emailValue = AuthValidator.findInputText(loginFields, "text", "email")
                                val passwordValue = AuthValidator.findInputText(loginFields, "password", "password")

                                val values = viewModel.collectFormValues(registrationFields)

                                viewModel.registerUser(emailValue, passwordValue, values, true)
                            }
                        }
                    }
                }

                authFormBinding?.root?.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The callback is added to the parent dialog's dispatcher with the parent as lifecycle
        // owner, so it is removed when the parent is destroyed.
        if (backPressedCallback == null) {
            val callback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A back press first hides a visible complete-registration form and restores
                    // the loading view. Otherwise it pops the parent's child back stack when it
                    // holds more than one entry, and closes the dialog when it does not.
                    if (authFormBinding?.root?.visibility == View.VISIBLE) {
                        binding?.loadingView?.visibility = View.VISIBLE
                        authFormBinding?.root?.visibility = View.GONE
                    } else {
                        parentFragment?.childFragmentManager?.let {
                            if (it.backStackEntryCount > 1) {
                                parentFragment?.childFragmentManager?.popBackStack()
                            } else {
                                closeDialog()
                            }
                        } ?: { closeDialog() }
                    }
                }

                // Dismisses the parent dialog and then disables this callback, so later back
                // presses pass to other handlers. It reports hasSession and the subscriptions to
                // the listener, and returns null when no listener is set.
                private fun closeDialog(): Unit? {
                    ((parentFragment as AuthDialogMobile).dialog as AppCompatDialog).dismiss()
                    isEnabled = false

                    return authDialogCallback?.let {
                        it.onAuthFinished(
                            viewModel.subscriptionStore.hasSession(),
                            viewModel.subscriptionStore.subscriptions
                        )
                    }
                }
            }
            backPressedCallback = callback

            ((parentFragment as AuthDialogMobile).dialog as AppCompatDialog).onBackPressedDispatcher.addCallback(
                parentFragment as AppCompatDialogFragment,
                callback
            )
        }
    }
}
