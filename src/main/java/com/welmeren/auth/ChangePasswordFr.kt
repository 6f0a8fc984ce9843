/*
 * Shows a change-password form built from the "change_password" auth config, submits it through a
 * NewAuthViewModel shared with the parent fragment, and reports the server response in a pop-up.
 * In onViewCreated, the view model is taken from the parent fragment, and AuthFormBuilder fills
 * the container and returns the sections. The confirm button is enabled only when that produced
 * views. A click runs submitAuthSections, which validates, collects and submits. Each
 * laravelResponse emission opens a dialog showing either the joined error texts or a success
 * message, and closing that dialog clears the form's text fields.
 */
package com.welmeren.auth

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigSectionUiModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import com.welmeren.databinding.ChangePasswordFrLayoutBinding
import com.welmeren.common.utils.ResourceProvider
import uk.selrivik.app.R

class ChangePasswordFr : Fragment() {

    /**
     * Owned by the parent fragment, so this fragment and its parent work on the same instance.
     */
    private lateinit var viewModel : NewAuthViewModel
    /**
     * Nullable so the view hierarchy can be released, and every access goes through ?. so calls
     * after teardown do nothing.
     */
    private var binding : ChangePasswordFrLayoutBinding? = null
    private var strings : ResourceProvider? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ChangePasswordFrLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Drops the binding so the fragment no longer holds views that belong to the finished view
        // lifecycle.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment must be hosted in a parent fragment, or viewModel is never assigned before
        // the next statement reads it.
        parentFragment?.let {
            viewModel = ViewModelProvider(it)[NewAuthViewModel::class.java]
        }

        strings = viewModel.resourceProvider

        // The returned sections are the ones later validated and read when the user confirms.
        val authSections = AuthFormBuilder.buildForm(
            "change_password",
            binding?.changePasswordViewContainer,
            strings,
            viewModel.userPrefs,
            resources
        )

        // Declared outside the observer so the dialog's dismiss listener can reach the same field
        // views to clear them.
        var changePasswordDataModel: MmAuthConfigUiModel? = null

        viewModel.userPrefs?.authConfig?.data?.let{

            // The title shows whenever the config map is non-empty, even without a
            // "change_password" entry, in which case its text is null.
            if (!it.isEmpty()) {
                changePasswordDataModel = it.get("change_password")

                binding?.changePasswordTitle?.visibility = View.VISIBLE
                binding?.changePasswordTitle?.text = changePasswordDataModel?.title

            }
        }

        binding?.changePasswordViewContainer?.let {
            // Zero children means the builder produced no fields, for example with no matching
            // config, so the button stays disabled.
            if (it.childCount > 0){
                binding?.confirmChangePassword?.isEnabled = true
                binding?.confirmChangePassword?.text = strings?.getString(R.string.confirm)
                binding?.confirmChangePassword?.setOnClickListener {
                    submitAuthSections(authSections, this, it)
                }
            }
            else {
                binding?.confirmChangePassword?.isEnabled = false
            }
        }

        /// START Change Password Confirmation Pop Up
        viewModel.laravelResponse.observe(viewLifecycleOwner) { response ->
            val inflater = LayoutInflater.from(context)
            // A fresh dialog is built for each emitted response, inflated without a parent because
            // the dialog hosts it.
            val view = inflater.inflate(R.layout.edit_account_confirmation_pop_up, null, false)
            val dialogBuilder = AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(true)
            val dialog = dialogBuilder.create()

            val image = view.findViewById<ImageView>(R.id.editAccountImage)
            val title = view.findViewById<AppCompatTextView>(R.id.editAccountTitle)
            val message = view.findViewById<AppCompatTextView>(R.id.editAccountMessage)
            val confirm = view.findViewById<AppCompatButton>(R.id.editAccountConfirm)

            // For errors {a: "Too short", b: "Mismatch"} the loop builds "Too short\nMismatch\n".
            if (!response.errors.isNullOrEmpty()) {
                val builder = StringBuilder()
                for (entry in response.errors.entries) {
                    builder.append(entry.value.text)
                    builder.append("\n")
                }
                // Cuts from the last newline to the end, giving "Too short\nMismatch", and a
                // non-empty map guarantees such a newline exists.
                builder.replace(builder.lastIndexOf("\n"), builder.length, "")
                image.setImageResource(R.drawable.ic_edit_account_failed)
                title.text = response.message
                message.text = builder.toString()
                confirm.text = strings?.getString(R.string.edit_account_pop_up_confirm)
            }
            else {
                image.setImageResource(R.drawable.ic_edit_account_success)
                title.text = strings?.getString(R.string.change_password_pop_up_title)
                message.text = strings?.getString(R.string.edit_account_pop_up_message)
                confirm.text = strings?.getString(R.string.edit_account_pop_up_confirm)
            }

            // Both outcomes close the dialog, but only an error-free response finishes the flow,
            // so after errors the user stays on the form.
            confirm.setOnClickListener {
                dialog.dismiss()
                if (!response.errors.isNullOrEmpty()) {
                    return@setOnClickListener
                }
                viewModel.finishFlow()
            }

            // Runs on every dismissal, including back or an outside touch since the dialog is
            // cancelable, so the fields are cleared after both success and failure.
            dialog.setOnDismissListener {
                changePasswordDataModel?.data?.forEach {

                    (it?.view as? TextInputLayout)?.editText?.text?.clear()

                }
            }

            dialog.show()

        }
        /// END Change Password Confirmation Pop Up

    }


    companion object {
        /**
         * Takes the fragment to reach its private viewModel, and sends nothing unless every
         * section passes validation.
         */
        fun submitAuthSections(
            authSections: List<MmAuthConfigSectionUiModel>,
            changePasswordFr: ChangePasswordFr,
            view: View
        ) {
            if (AuthValidator.validateAll(authSections)) {
                val values = changePasswordFr.viewModel.collectFormValues(authSections)
                changePasswordFr.viewModel.submitLaravelForm(values)
            }
        }
    }

}
