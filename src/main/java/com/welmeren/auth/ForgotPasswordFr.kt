/*
 * Takes NewAuthViewModel from the parent fragment, so it must be shown as a child of the auth
 * dialog. It fills its labels from the view model's resourceProvider. The button checks that the
 * e-mail is not blank, posts loading, calls forgotPassword on the io scheduler and handles the
 * result on the main thread. Success shows a confirmation text, and failure goes to postError.
 */
package com.welmeren.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.databinding.AuthForgotPasswordFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import uk.selrivik.app.R

/**
 * The forgot-password step: sends a reset link to the e-mail address entered. It shares
 * NewAuthViewModel with the dialog and shows its errors through the dialog's error message.
 */
class ForgotPasswordFr : Fragment() {

    private lateinit var viewModel: NewAuthViewModel
    /**
     * Set to null in onDestroyView so the view is not held. Later binding?. calls then do nothing.
     */
    private var binding: AuthForgotPasswordFragmentBinding? = null
    /**
     * Cleared only in onDestroy. A request still running after the view is destroyed still posts
     * loading and errors, but its view updates find binding null.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.auth_forgot_password_fragment, container, false)
        binding = AuthForgotPasswordFragmentBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireParentFragment throws when the fragment has no parent fragment.
        viewModel = ViewModelProvider(requireParentFragment())[NewAuthViewModel::class.java]
        val strings = viewModel.resourceProvider
        binding?.forgotPasswordTitle?.text = strings.getString(R.string.forgot_password_title)
        binding?.forgotPasswordSubtitle?.text = strings.getString(R.string.forgot_password_subtitle)
        binding?.forgotPasswordEmailLabel?.text = strings.getString(R.string.registration_email_label)
        binding?.resetPasswordButton?.text = strings.getString(R.string.forgot_password_button)
        binding?.resetPasswordButton?.setOnClickListener { sendResetLink() }
    }

    private fun sendResetLink() {
        // Missing text gives an empty string, which the blank check below rejects.
        val email = binding?.emailEditText?.text?.toString().orEmpty()
        // The previous error is cleared before each attempt.
        binding?.forgotPasswordEmailLayout?.error = null
        // Only blank input is rejected; any other text is sent as typed.
        if (email.isBlank()) {
            binding?.forgotPasswordEmailLayout?.error = viewModel.resourceProvider.getString(R.string.invalid_email)
            return
        }
        viewModel.loading.postValue(true)
        // The request runs on the io scheduler, and both callbacks run on the main thread.
        disposables.add(viewModel.authRepository.mmAuthRepo.forgotPassword(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.loading.postValue(false)
                binding?.sendResetLinkResult?.text = viewModel.resourceProvider.getString(R.string.forgot_password_link_sent)
                binding?.sendResetLinkResult?.visibility = View.VISIBLE
            }, {
                viewModel.loading.postValue(false)
                viewModel.postError(it)
            }))
    }
}
