/*
 * AccountFr is a fragment that draws the signed-in user's account screen from a NewAuthViewModel
 * it shares with its parent fragment. onViewCreated fetches that view model, shows a progress bar
 * and observes activeSubscription. On each emission it hides the bar and fills the screen. If the
 * stored auth config has data, AuthFormBuilder builds the screen from that config. Otherwise it
 * fills a legacy layout with member-since date, email and user id, and the subscription section is
 * shown last. The observer is registered before loadSubscriptionStatus is called, and every view
 * access goes through the nullable binding that onDestroyView clears.
 */
package com.welmeren.auth

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.models.api.MmAuthConfigUiModel
import com.welmeren.common.data.models.api.models.subscribe.ActiveSubscription
import com.welmeren.databinding.AccountFrLayoutBinding
import com.welmeren.common.utils.ResourceProvider
import uk.selrivik.app.R
import java.text.SimpleDateFormat
import java.util.Locale

class AccountFr : Fragment() {

    /**
     * Assigned in onViewCreated, so getMemberSinceText and the click handlers may only run after
     * that point.
     */
    lateinit var viewModel: NewAuthViewModel

    /**
     * Holds the views from onCreateView until onDestroyView; every access uses ?., so a callback
     * that runs after the view is gone changes nothing.
     */
    private var binding: AccountFrLayoutBinding? = null
    /**
     * Set to the "account" entry of the stored auth config when that config has data.
     */
    private var authConfig: MmAuthConfigUiModel? = null

    /**
     * Parses the stored creation timestamp and reformats it with the same formatter after
     * applyPattern. Returns an empty string when parse yields null or cannot read the text at all.
     * SimpleDateFormat.parse ignores anything after the seconds.
     */
    fun getMemberSinceText(resourceProvider: ResourceProvider): String {
        // The input pattern has no zone or fraction, so the text is read in the device's default
        // time zone.
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val date = try {
            inputDateFormat.parse(viewModel.userPrefs.getAccountCreatedAt())
        } catch (e: Exception) {
            null
        }
        if (date != null) {
            // The same local formatter is reused for output, giving a three-letter weekday, month
            // abbreviation, two-digit day and four-digit year in the default locale.
            inputDateFormat.applyPattern("EEE MMM dd yyyy")
            return resourceProvider.getFormattedString(
                R.string.my_account_member_since,
                inputDateFormat.format(date),
            )
        }
        return ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The root returned here is the view that onViewCreated receives.
        binding = AccountFrLayoutBinding.inflate(layoutInflater)
        return binding?.root
    }

    private fun showSubscriptionDetails(
        resourceProvider: ResourceProvider,
        subscription: ActiveSubscription,
    ) {
        binding?.subscriptionGroup?.setVisibility(View.VISIBLE)
        binding?.subscriptionStatus?.setText(resourceProvider.getString(R.string.subscription_status))

        // Capitalise the provider name for display
        var subscriptionSource = subscription.getProviders()
        if (subscriptionSource != null) {
            if (subscriptionSource.isNotEmpty()) {
                // Only the first character is uppercased, using Locale.ROOT so the result does not
                // vary with device language; "android" becomes "Android", and null or empty values
                // pass through unchanged.
                subscriptionSource =
                    subscriptionSource[0].toString().uppercase(Locale.ROOT) + subscriptionSource.substring(
                        1
                    )
            }
        }

        binding?.subscriptionSource?.setText(
            resourceProvider.getFormattedString(
                R.string.subscription_source,
                subscriptionSource
            )
        )

        var resId: Int? = null
        // Matches the raw, case-sensitive provider value, not the capitalised copy; any other
        // value leaves resId null and subscriptionInfo keeps its previous text.
        when (subscription.getProviders()) {
            "amazon" -> resId = R.string.subscription_info_amazon
            "ios" -> resId = R.string.subscription_info_ios
            "recurly" -> resId = R.string.subscription_info_web
            "android" -> resId = R.string.subscription_info_android
        }

        if (resId != null) {
            binding?.subscriptionInfo?.setText(
                resourceProvider.getFormattedString(
                    R.string.subscription_info,
                    resourceProvider.getString(resId),
                )
            )
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed views are not held by the fragment.
        binding = null
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Scoping to the parent gives this fragment the same NewAuthViewModel instance as its
        // parent; with no parent, viewModel stays unassigned and the next line throws.
        parentFragment?.let {
            viewModel = ViewModelProvider(it).get(
                NewAuthViewModel::class.java
            )
        }

        val resourceProvider = viewModel.resourceProvider
        // Stays visible until the first subscription emission.
        binding?.progressBar?.setVisibility(View.VISIBLE)

        // Tied to the view lifecycle, so updates stop once the view is destroyed; if
        // activeSubscription is null, only the progress bar is ever shown.
        viewModel.activeSubscription?.observe(viewLifecycleOwner) { subscription ->
            binding?.progressBar?.setVisibility(View.GONE)
            binding?.accountTitle?.setVisibility(View.VISIBLE)
            binding?.accountTitle?.setText(resourceProvider?.getString(R.string.my_account))
            binding?.logout?.setVisibility(View.VISIBLE)
            binding?.logout?.setText(resourceProvider?.getString(R.string.logout))

            val mmAuthConfig = viewModel.userPrefs?.authConfig
            // A non-empty config map selects the config-driven layout; a null or empty map falls
            // back to the legacy fields.
            if (mmAuthConfig?.data?.isNotEmpty() == true) {
                binding?.loginLogoImage?.setVisibility(View.VISIBLE)
                binding?.legacyAccountInfoGroup?.setVisibility(View.GONE)
                binding?.accountViewContainer?.setVisibility(View.VISIBLE)

                authConfig = mmAuthConfig.data?.get("account")
                AuthFormBuilder.buildForm(
                    "account",
                    binding?.accountViewContainer,
                    resourceProvider,
                    viewModel.userPrefs,
                    resources,
                )

                val editAccount = mmAuthConfig.data?.get("edit_account")
                // The manage button appears only when the "edit_account" entry itself carries
                // non-empty data.
                if (editAccount?.data?.isNotEmpty() == true) {
                    binding?.manageAccount?.setVisibility(View.VISIBLE)
                    binding?.manageAccount?.setText(resourceProvider.getString(R.string.manage_account))
                    binding?.manageAccount?.setOnClickListener {
                        // Opens the dialog at the MANAGE_ACCOUNT step with the single entitlement
                        // "free"; if it reports authComplete false, a back press leaves the
                        // screen, and pin is not used.
                        AuthDialogMobile.showWithEntitlements(
                            childFragmentManager,
                            listOf("free"),
                            NewAuthViewModel.AuthStep.MANAGE_ACCOUNT,
                        ) { authComplete, pin ->
                            if (!authComplete) {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            }
                        }
                    }
                    binding?.manageAccountHorizontalDecoration?.setVisibility(View.VISIBLE)
                }
            } else {
                binding?.accountInfoGroup?.setVisibility(View.VISIBLE)
                binding?.accountTitle?.setText(resourceProvider.getString(R.string.my_account))

                // Receives an empty string when the stored creation time cannot be parsed.
                binding?.memberSince?.setText(getMemberSinceText(resourceProvider))
                binding?.emailTitle?.setText(resourceProvider.getString(R.string.my_account_email_label))
                binding?.email?.setText(viewModel.userPrefs.getUserEmail())

                binding?.userIdTitle?.setText(
                    resourceProvider.getString(R.string.my_account_user_id_label)
                )
                binding?.userId?.setText(viewModel.userPrefs.getUserId())
                // Tapping the id copies it to the clipboard as plain text with a null label and
                // confirms with a short toast.
                binding?.userId?.setOnClickListener {
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(null, viewModel.userPrefs.getUserId())
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(
                        requireContext(),
                        resourceProvider.getString(R.string.referAFriendCopiedClipboard),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                binding?.editDetailsInfo?.setText(
                    resourceProvider.getString(R.string.my_account_edit_details)
                )
            }

            // Compared with true because the value may be null; null or false hides the whole
            // subscription group.
            if (subscription.getActiveSubscriptions() == true) {
                showSubscriptionDetails(resourceProvider, subscription)
            } else {
                binding?.subscriptionGroup?.setVisibility(View.GONE)
            }
        }

        // Requests the status that the observer above renders.
        viewModel.loadSubscriptionStatus()
        binding?.logout?.setOnClickListener {
            // Logout is handed to checkActiveSubscription on the shared view model rather than
            // handled here.
            viewModel.checkActiveSubscription()
        }
    }
}
