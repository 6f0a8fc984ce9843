/*
 * Shows an edit-account form and reports the result of submitting it. The fragment takes the
 * NewAuthViewModel owned by its parent fragment. When userProfile emits, it fills the title and
 * info text from the auth config entry for "edit_account", builds the form fields into a container
 * with AuthFormBuilder and wires the confirm button. A tap that passes AuthValidator collects the
 * field values and submits them through the view model. Each laravelResponse emission then opens a
 * dialog showing either the joined error texts or a success message.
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
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigResponseUiModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.EditAccountFrLayoutBinding
import uk.selrivik.app.R

class EditAccountFr : Fragment() {
    private lateinit var viewModel: NewAuthViewModel
    private var strings: ResourceProvider? = null
    /**
     * Only set between onCreateView and onDestroyView, so every access goes through a safe call.
     */
    private var binding: EditAccountFrLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EditAccountFrLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragment?.let {
            // Scoping to the parent fragment makes this the same view model instance the parent
            // holds, so userPrefs, profile and responses are shared with it.
            viewModel = ViewModelProvider(it)[NewAuthViewModel::class.java]
        }
        strings = viewModel.resourceProvider

        val authConfig: MmAuthConfigResponseUiModel? =
            viewModel.userPrefs?.authConfig

        // Runs on every profile emission: buildForm is called again for the container and the
        // confirm click listener is replaced each time.
        viewModel.userProfile.observe(viewLifecycleOwner) {

            binding?.progressBar?.visibility = View.GONE
            binding?.logoImage?.visibility = View.VISIBLE
            val authConfigKey = "edit_account"

            // With no config entries the title and info views keep their layout state, and only
            // the form and button are revealed.
            if (authConfig?.data?.isNotEmpty() == true) {

                //to access the title and subtitle of given authConfigKey
                val currentConfig: MmAuthConfigUiModel? =
                    authConfig.data?.get(authConfigKey)

                binding?.editAccountTitle?.visibility = View.VISIBLE
                binding?.editAccountTitle?.text = currentConfig?.title

                // A missing or blank subtitle falls back to the edit_account_info string, so the
                // info view ends up visible in both branches.
                if (currentConfig?.subtitle?.isNotBlank() == true) {
                    binding?.editAccountInfo?.visibility = View.VISIBLE
                    binding?.editAccountInfo?.text = currentConfig?.subtitle
                } else {
                    binding?.editAccountInfo?.visibility = View.VISIBLE
                    binding?.editAccountInfo?.text = strings?.getString(R.string.edit_account_info)
                }
            }
            binding?.editAccountViewContainer?.visibility = View.VISIBLE
            //to access the viewItems list of given authConfigKey
            val viewItemsList = AuthFormBuilder.buildForm(
                authConfigKey,
                binding?.editAccountViewContainer,
                strings,
                viewModel.userPrefs,
                resources
            )

            binding?.confirmEditAccount?.visibility = View.VISIBLE
            binding?.confirmEditAccount?.text = strings?.getString(R.string.confirm)

            binding?.confirmEditAccount?.setOnClickListener {
                // Nothing is submitted unless every field passes validation; the server result
                // arrives later through laravelResponse, not here.
                if (AuthValidator.validateAll(viewItemsList)) {
                    val formValues = viewModel.collectFormValues(viewItemsList)
                    viewModel.submitLaravelForm(formValues)
                }
            }

        }

        // Loading starts only after the profile observer above is registered, which then builds
        // the form from the loaded data.
        viewModel.loadUserProfile()

        // Each response builds and shows a new dialog from the confirmation layout.
        viewModel.laravelResponse.observe(viewLifecycleOwner) {
            val inflater = LayoutInflater.from(context)
            val inflatedView = inflater.inflate(R.layout.edit_account_confirmation_pop_up, null, false)

            val confirmationPopUp = AlertDialog.Builder(context)
                .setView(inflatedView)
                .setCancelable(true)
                .create()

            val image = inflatedView.findViewById<ImageView>(R.id.editAccountImage)
            val title = inflatedView.findViewById<AppCompatTextView>(R.id.editAccountTitle)
            val message = inflatedView.findViewById<AppCompatTextView>(R.id.editAccountMessage)
            val confirm = inflatedView.findViewById<AppCompatButton>(R.id.editAccountConfirm)

            val errors = it.errors

            // A null or empty errors map takes the success branch.
            if (errors?.isEmpty() == false) {
                val errorMessage = errors.let { errors ->
                    StringBuilder().apply {
                        errors.forEach { error ->
                            append(error.value.text)
                            append("\n")
                        }
                    }
                }
                // StringBuilder.replace edits the builder in place and drops the final newline, so
                // errors with texts "A" and "B" build "A\nB\n" and end as "A\nB".
                errorMessage.replace(errorMessage.lastIndexOf("\n"), errorMessage.length, "")

                image.setImageResource(R.drawable.ic_edit_account_failed)
                // In the failure case the title comes from the response message rather than a
                // string resource.
                title.text = it.message
                message.text = errorMessage.toString()
                confirm.text = strings?.getString(R.string.edit_account_pop_up_confirm)
            } else {
                image.setImageResource(R.drawable.ic_edit_account_success)
                title.text = strings?.getString(R.string.edit_account_pop_up_title)
                message.text = strings?.getString(R.string.edit_account_pop_up_message)
                confirm.text = strings?.getString(R.string.edit_account_pop_up_confirm)
            }

            // Since the dialog is cancelable, the back key also closes it besides this button.
            confirm.setOnClickListener {
                confirmationPopUp.dismiss()
            }

            confirmationPopUp.show()

        }
    }

}
