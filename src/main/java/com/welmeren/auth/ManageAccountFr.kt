/*
 * Manages the account screen by showing edit-account, change-password and account-deletion
 * controls depending on stored auth config and subscription state. On view creation it takes the
 * NewAuthViewModel from the parent fragment, shows progress, observes activeSubscription and only
 * then calls loadSubscriptionStatus. Each emission rebuilds the edit and password buttons from the
 * auth config in user prefs, then picks one of three deletion layouts from the result. Deletion
 * goes through a confirmation dialog whose outcome arrives on subscriptionCheck, which either ends
 * the flow or disables the delete button.
 */
package com.welmeren.auth

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.ManageAccountFrLayoutBinding
import uk.selrivik.app.R

class ManageAccountFr : Fragment() {
    private lateinit var viewModel: NewAuthViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?. so callbacks
     * arriving after the view is gone change nothing.
     */
    private var binding: ManageAccountFrLayoutBinding?=null

    /**
     * Read from the auth config under the keys edit_account and change_password; each decides
     * whether its button is shown.
     */
    private var editAccountConfig: MmAuthConfigUiModel?=null
    private var changePasswordConfig: MmAuthConfigUiModel?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ManageAccountFrLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no reference to the destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to the parent fragment and so shared with it; with no parent
        // fragment viewModel stays unassigned and the read on the next line throws.
        parentFragment?.let {
            viewModel = ViewModelProvider(it).get(NewAuthViewModel::class.java)
        }
        val resourceProvider = viewModel.resourceProvider

        binding?.progressBar?.visibility = View.VISIBLE
        val subscription = viewModel.activeSubscription
        subscription.observe(viewLifecycleOwner) {
            binding?.progressBar?.visibility = View.GONE
            // Read from user prefs on every emission, not taken from the subscription result.
            val mmAuthConfig = viewModel.userPrefs.authConfig
            mmAuthConfig?.let { mm->
                val authConfig = mm.data
                // A null or empty map leaves both buttons in their layout state.
                if(!authConfig.isNullOrEmpty()) {
                    editAccountConfig = authConfig["edit_account"]
                    // A missing key gives a null config, so the button is hidden just as for empty
                    // data.
                    if (!editAccountConfig?.data.isNullOrEmpty()) {
                        binding?.editAccountDetails?.visibility = View.VISIBLE
                        binding?.editAccountDetails?.text = editAccountConfig?.title
                        // Opens the auth dialog at the EDIT_ACCOUNT step with the single
                        // entitlement free; the password button below does the same with
                        // CHANGE_PASSWORD.
                        binding?.editAccountDetails?.setOnClickListener {   d->
                            AuthDialogMobile.showWithEntitlements(childFragmentManager, listOf("free"), NewAuthViewModel.AuthStep.EDIT_ACCOUNT, null)
                        }
                    }else {
                        binding?.editAccountDetails?.visibility = View.GONE
                    }
                    changePasswordConfig = authConfig["change_password"]
                    if (!changePasswordConfig?.data.isNullOrEmpty()) {
                        binding?.changePassword?.visibility = View.VISIBLE
                        binding?.changePassword?.text = changePasswordConfig?.title
                        binding?.changePassword?.setOnClickListener {   d->
                            AuthDialogMobile.showWithEntitlements(childFragmentManager, listOf("free"), NewAuthViewModel.AuthStep.CHANGE_PASSWORD, null)
                        }
                    }else {
                        binding?.changePassword?.visibility = View.GONE
                    }

                }
            }
            // Compared with false, so a null isSuccessful skips this branch and falls to the
            // subscription checks; a failed lookup hides the whole deletion section.
            if(it.isSuccessful == false){
                binding?.editAccountHorizontalDecoration?.visibility = View.GONE
                binding?.deleteWarning?.visibility = View.GONE
                binding?.delete?.visibility = View.GONE
            }else if(it.activeSubscriptions == true){
                updateActiveSubscriptionUi(resourceProvider)
            }else{
                updateNoSubscriptionUi(resourceProvider)

            }
        }
        // Called after observe is registered, so the result of this load reaches the observer
        // above.
        viewModel.loadSubscriptionStatus()
    }


    /**
     * With an active subscription the delete button gets its text but stays disabled and has no
     * click listener; a null or false deletion setting hides the section.
     */
    private fun updateActiveSubscriptionUi(resourceProvider: ResourceProvider){
        val backendConfigs = viewModel.subscriptionStore.getAccountDeletionSettings()
        val accountDeletionEnabled = backendConfigs.accountDeletionEnabled
        if(accountDeletionEnabled ==true) {
            binding?.deleteWarning?.text = resourceProvider.getString(R.string.delete_warning)
            binding?.delete?.text = resourceProvider.getString(R.string.delete_account)
            binding?.delete?.isEnabled = false
        }else{
            binding?.editAccountHorizontalDecoration?.visibility = View.GONE
            binding?.deleteWarning?.visibility = View.GONE
            binding?.delete?.visibility = View.GONE
        }
    }

    /**
     * Without a subscription the delete button is enabled and opens the confirmation dialog; a
     * null or false deletion setting hides the section as in the failure case.
     */
    private fun updateNoSubscriptionUi( resourceProvider: ResourceProvider) {
        val backendConfigs = viewModel.subscriptionStore.getAccountDeletionSettings()
        val accountDeletionEnabled = backendConfigs.accountDeletionEnabled
        if(accountDeletionEnabled ==true) {
            binding?.delete?.text = resourceProvider.getString(R.string.delete_account)
            binding?.delete?.isEnabled = true
            binding?.delete?.setOnClickListener {
                showDeleteAccountDialog(resourceProvider, it)
            }
        }else{
            binding?.editAccountHorizontalDecoration?.visibility = View.GONE
            binding?.deleteWarning?.visibility = View.GONE
            binding?.delete?.visibility = View.GONE
        }
    }

    private fun showDeleteAccountDialog(resourceProvider: ResourceProvider, view: View) {
        val inflater = LayoutInflater.from(context)

        // Inflated with a null parent because AlertDialog hosts the view itself.
        val dialogView = inflater.inflate(R.layout.delete_account_pop_up, null, false)
        val dialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .setCancelable(true)
            .create()

        val titleText = dialogView.findViewById<AppCompatTextView>(R.id.delete_account_title)
        val messageText = dialogView.findViewById<AppCompatTextView>(R.id.delete_account_message)

        val checkBox = dialogView.findViewById<CheckBox>(R.id.delete_account_checkbox)
        val cancelButton = dialogView.findViewById<AppCompatButton>(R.id.delete_account_cancel)
        val deleteButton = dialogView.findViewById<AppCompatButton>(R.id.delete_account)

        val userIdTitle = dialogView.findViewById<AppCompatTextView>(R.id.delete_account_user_id_title)
        val userId = dialogView.findViewById<AppCompatTextView>(R.id.delete_account_user_id)

        titleText.text = resourceProvider.getString(R.string.delete_account_pop_up_title)
        messageText.text = resourceProvider.getString(R.string.delete_account_pop_up_message)
        userIdTitle.text = resourceProvider.getString(R.string.my_account_user_id_label)
        userId.text = viewModel.userPrefs.getUserId()

        checkBox.text = resourceProvider.getString(R.string.delete_account_pop_up_checkbox)
        cancelButton.text = resourceProvider.getString(R.string.delete_account_pop_up_cancel)
        deleteButton.text = resourceProvider.getString(R.string.delete_account_pop_up_delete)

        // Checking or unchecking the box enables or disables the delete button, so deletion needs
        // the explicit confirmation.
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            deleteButton.isEnabled = isChecked
        }
        cancelButton.setOnClickListener { dialog.dismiss() }
        deleteButton.setOnClickListener {
            deleteAccount(it)
        }

        // Registered each time the dialog opens and bound to the view lifecycle; true dismisses
        // the dialog and calls finishFlow, false disables the delete button.
        viewModel.subscriptionCheck.observe(viewLifecycleOwner) { accountDeleted ->
            binding?.progressBar?.visibility = View.GONE
            if (accountDeleted) {
                dialog.dismiss()

                viewModel.finishFlow()
            } else {
                deleteButton.isEnabled = false
            }
        }

        dialog.show()
    }

    /**
     * Shows progress and calls loadActiveSubscription; progress is hidden again by the
     * subscriptionCheck observer set up in showDeleteAccountDialog.
     */
    private fun deleteAccount(view: View?) {
        binding?.progressBar?.visibility = View.VISIBLE
        viewModel.loadActiveSubscription()
    }
}
