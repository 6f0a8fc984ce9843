/*
 * Shows a start-up pop-up dialog whose text, colours, sizes, positions and background image all
 * come from a serialized StartUpPopUp passed in the fragment arguments. showPopUp sets a
 * process-wide showing flag, stores the settings and shows the dialog. When the host activity's
 * lifecycle reports onCreate, the observer added in onViewStateRestored reads the settings back,
 * wires the loading spinner and calls loadBackgroundImage, which starts the image load and then
 * runs bindViews to fill every section. Clicks on the CTA and sign-in text go through
 * handleDeepLink, which opens an auth dialog, a plan picker, or hands the link to MainActivity.
 * onDismiss clears the showing flag and notifies the caller.
 */
package com.welmeren.presentation.popup

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.models.StartUpPopUp
import com.welmeren.common.presentation.models.NewSubscriptionUiModel
import com.welmeren.presentation.main.MainActivity
import com.welmeren.databinding.PopUpLayoutBinding
import uk.selrivik.app.R
import com.welmeren.common.presentation.popup.BasePopUpDialog

class PopUpDialogMobile : BasePopUpDialog() {

    /**
     * Assigned in onCreateView; every bind and load method reads it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: PopUpLayoutBinding

    companion object {

        /**
         * Shared by all instances: true from showPopUp until onDismiss of any pop-up, so callers
         * can avoid stacking a second one.
         */
        private var showing: Boolean = false

        @JvmStatic
        fun isShowingPopUp(): Boolean = showing

        fun setShowing(value: Boolean) {
            showing = value
        }

        /**
         * The argument key used here must match the one read back in onViewStateRestored, or the
         * settings stay null and every section is hidden.
         */
        @JvmStatic
        fun showPopUp(
            fragmentManager: FragmentManager,
            settings: StartUpPopUp,
            callback: PopupDialogDismissedCallback?
        ) {
            // Set before show() because the fragment transaction commits later, so isShowingPopUp() is
            // already true for callers in the same frame.
            setShowing(true)
            PopUpDialogMobile().apply {
                dismissedCallback = callback
                arguments =
                    Bundle().apply { putSerializable("popup_settings_key", settings) }
                show(fragmentManager, "popup")
            }
        }
    }

    /**
     * Passed as the result callback of the login auth dialog; only a successful login closes the
     * pop-up, and a failure leaves it open for another try.
     */
    private fun onLoginResult(success: Boolean, entitlements: List<ApiSubscription>) {
        if (success) {
            dismiss()
        }
    }

    /**
     * Same as onLoginResult but for the register step; the entitlements are received and not read.
     */
    private fun onRegisterResult(success: Boolean, entitlements: List<ApiSubscription>) {
        if (success) {
            dismiss()
        }
    }

    /**
     * Clears the pending Glide request and both image slots first, so an image for the old
     * configuration cannot land after the new load starts. loadBackgroundImage also re-runs
     * bindViews, so the text sections are rebound too.
     */
    private fun reloadImage() {
        Glide.with(binding.popUpBackground.context).clear(binding.popUpBackground)
        binding.popUpBackground.setImageDrawable(null)
        binding.popUpBackground.setImageResource(0)
        loadBackgroundImage()
    }

    /**
     * The link comes from the settings and may be null; handleDeepLink decides what it means.
     */
    private fun onCtaClicked(view: View) {
        handleDeepLink(startUpPopUp?.ctaButtonDeeplink)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * Reuses the login link string so the sign-in text follows the same path as a CTA whose link
     * is the login link.
     */
    private fun onSignInClicked(view: View) {
        handleDeepLink(getString(R.string.deep_link_login))
    }

    /**
     * Branches are tried in order. Login and register links open the auth dialog only when the
     * accounts flag is exactly true; otherwise they fall to the next test. A link that is not a
     * plan, or any link when the subscriptions list is empty or unknown, goes to MainActivity, and
     * the pop-up closes only if the activity reports it handled the link. Only a plan link with
     * known subscriptions reaches the plan picker.
     */
    private fun handleDeepLink(value: String?) {

        val isSubscription = getString(R.string.deep_link_subscribe) == value
        // A plan link is the subscribe link or the literal "yearly" or "monthly"; for example
        // "monthly" with a non-empty subscriptions list takes the last branch.
        val isPlan = isSubscription || "yearly" == value || "monthly" == value
        val isLogin = getString(R.string.deep_link_login) == value
        val isRegister = getString(R.string.deep_link_register) == value

        if (isLogin && viewModel?.featureFlagDataSource?.isAccountsEnabled == true) {
            AuthDialogMobile.showWithEntitlements(
                childFragmentManager, listOf("free"),
                NewAuthViewModel.AuthStep.LOGIN, ::onLoginResult
            )
        } else if (isRegister && viewModel?.featureFlagDataSource?.isAccountsEnabled == true) {
            AuthDialogMobile.showWithEntitlements(
                childFragmentManager, listOf("free"),
                NewAuthViewModel.AuthStep.REGISTER, ::onRegisterResult
            )
        } else if (viewModel?.accountDataSource?.subscriptions?.isNotEmpty() != true || !isPlan) {
            val activity = activity
            if (activity is MainActivity && activity.handleDeepLink(Uri.parse(value))) {
                dismiss()
            }
        } else {
            // The periods map is keyed by the link value itself, so "monthly" looks up the monthly
            // entries, and the first entry's shortName becomes the single entitlement passed on.
            val plans = viewModel?.accountDataSource?.newSubscriptions?.periods
            val subscriptionPlans = plans?.get(value)
            // Falls back to the free entitlement when no plan is known for this link
            val subscriptionPlan = if (subscriptionPlans.isNullOrEmpty()) {
                "free"
            } else {
                (subscriptionPlans[0] as NewSubscriptionUiModel?)?.shortName
            }
            AuthDialogMobile.showWithPlan(
                childFragmentManager, listOf(subscriptionPlan),
                NewAuthViewModel.AuthStep.PICK_PLAN, value, null
            )
        }
    }

    /**
     * Used when no numeric description offset is configured: pins the description's top under the
     * title and its bottom above the CTA button.
     */
    private fun constrainDescriptionLayout() {
        val set = ConstraintSet()
        // Each call starts from the current constraints of the root, so only the description
        // connections below change when it is applied. The margin of 2 is in pixels.
        set.clone(binding.root)
        set.connect(
            binding.popUpDescription.id,
            ConstraintSet.TOP,
            binding.popUpTitle.id,
            ConstraintSet.BOTTOM,
            2
        )
        set.connect(
            binding.popUpDescription.id,
            ConstraintSet.BOTTOM,
            binding.popUpButton.id,
            ConstraintSet.TOP
        )
        set.applyTo(binding.root)
    }

    /**
     * Unlike the description version, this clones the constraints from the layout resource, so
     * applying it resets every view, including the description, to its XML constraints. bindViews
     * binds the title before the description so the description's later changes are not wiped.
     */
    private fun constrainTitleLayout() {
        val set = ConstraintSet()
        set.clone(context, R.layout.pop_up_layout)
        // Anchors the title to the top of the parent and its bottom 2 pixels above the
        // description.
        set.connect(binding.popUpTitle.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        set.connect(
            binding.popUpTitle.id,
            ConstraintSet.BOTTOM,
            binding.popUpDescription.id,
            ConstraintSet.TOP,
            2
        )
        set.applyTo(binding.root)
    }

    /**
     * The choice is by device type, not orientation: tablets always use the landscape image and
     * phones the portrait one, even after rotation.
     */
    private fun loadBackgroundImage() {
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        val portrait = if (isTablet) {
            startUpPopUp?.imageLandscape
        } else {
            startUpPopUp?.imagePortrait
        }
        // With no image URL the request is skipped entirely, and the sections are still bound
        // below.
        if (!portrait.isNullOrBlank()) {
            // The window background colour shows while the image loads.
            binding.popUpBackground.setBackgroundColor(
                ContextCompat.getColor(
                    binding.popUpBackground.context,
                    R.color.windowBackground
                )
            )

            Glide.with(binding.popUpBackground.context)
                .load(portrait)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the window colour stays behind the view; returning false lets
                        // Glide carry on with its normal failure handling.
                        binding.popUpBackground.setBackgroundColor(
                            ContextCompat.getColor(
                                binding.popUpBackground.context, R.color.windowBackground
                            )
                        )
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Once the image is ready the colour behind it is cleared; returning false
                        // lets Glide put the drawable into the view itself.
                        binding.popUpBackground.setBackgroundColor(Color.TRANSPARENT)
                        return false
                    }

                })
                .into(binding.popUpBackground)
        }
        // Runs straight after the request starts, not when it finishes, so text appears before the
        // image does.
        bindViews(isTablet)
    }

    /**
     * The label is the localised text when a resource provider exists and returns a value, else
     * the raw localisation key.
     */
    private fun bindCtaButton() {
        val ctaButtonLabel = viewModel?.resourceProvider
            ?.localise(startUpPopUp?.ctaButtonLocalisationKey)
            ?: startUpPopUp?.ctaButtonLocalisationKey
        binding.popUpButton.text = ctaButtonLabel
        // The same SRC_ATOP tint is applied on both paths; API 29 and later use
        // BlendModeColorFilter, older versions the PorterDuff form.
        if (Build.VERSION.SDK_INT >= 29) {
            binding.popUpButton.background.colorFilter =
                BlendModeColorFilter(parseColorOrDefault(startUpPopUp?.ctaButtonColour), BlendMode.SRC_ATOP)
        } else {
            binding.popUpButton.background.setColorFilter(
                parseColorOrDefault(startUpPopUp?.ctaButtonColour),
                PorterDuff.Mode.SRC_ATOP
            )
        }

        binding.popUpButton.setTextColor(parseColorOrDefault(startUpPopUp?.ctaButtonTextColour))
        binding.popUpButton.setOnClickListener(::onCtaClicked)
    }

    private fun bindCloseButton() {
        // A null exitOptionEnabled counts as disabled, so the close button is hidden.
        if (startUpPopUp?.exitOptionEnabled == true) {
            binding.popUpClose.visibility = View.VISIBLE
            context?.let {
                // The drawable is replaced before tinting, so the filter below lands on this icon;
                // with no context the tint goes to whatever drawable the layout already had.
                binding.popUpClose.setImageDrawable(
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_close_24dp_focusable
                    )
                )
            }
            binding.popUpClose.setOnClickListener(::onCloseClicked)

            if (Build.VERSION.SDK_INT >= 29) {
                binding.popUpClose.drawable.colorFilter =
                    BlendModeColorFilter(
                        parseColorOrDefault(startUpPopUp?.otherTextColours),
                        BlendMode.SRC_ATOP
                    )
            } else {
                binding.popUpClose.drawable.setColorFilter(
                    parseColorOrDefault(startUpPopUp?.otherTextColours),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        } else {
            binding.popUpClose.visibility = View.GONE
        }
    }

    /**
     * Sizes and offsets arrive as strings; a missing or non-numeric value (toFloatOrNull gives
     * null) selects the dimension resource or the fixed constraints. A parsed size such as "18"
     * goes through the textSize setter, which treats it as scaled pixels, while the fallback is
     * set in raw pixels.
     */
    private fun bindDescription(isTablet: Boolean) {
        if (startUpPopUp?.descriptionEnabled == true) {
            binding.popUpDescription.visibility = View.VISIBLE
            val descriptionText = viewModel?.resourceProvider
                ?.localise(startUpPopUp?.descriptionLocalisationKey)
                ?: startUpPopUp?.descriptionLocalisationKey

            binding.popUpDescription.text = descriptionText
            binding.popUpDescription.setTextColor(parseColorOrDefault(startUpPopUp?.otherTextColours))
            val popupSettings: StartUpPopUp? = startUpPopUp
            // Tablets read the landscape size and offset and phones the portrait ones, matching
            // the image choice in loadBackgroundImage.
            if (isTablet) {
                val size =
                    popupSettings?.descriptionTextSizeLandscape?.toFloatOrNull()
                if (size != null) {
                    binding.popUpDescription.textSize = size
                } else {
                    binding.popUpDescription.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.start_up_pop_up_description_text_size)
                    )
                }

                val offset = popupSettings?.descriptionOffsetLandscape?.toFloatOrNull()
                if (offset != null) {
                    // A given offset is turned into a bias for the description view instead of
                    // tying it between title and button.
                    setViewBias(binding.popUpDescription, percentToFraction(offset))
                } else {
                    constrainDescriptionLayout()
                }
            } else {
                val size =
                    popupSettings?.descriptionTextSizePortrait?.toFloatOrNull()
                if (size != null) {
                    binding.popUpDescription.textSize = size
                } else {
                    binding.popUpDescription.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.start_up_pop_up_description_text_size)
                    )
                }

                val offset = popupSettings?.descriptionOffsetPortrait?.toFloatOrNull()
                if (offset != null) {
                    setViewBias(binding.popUpDescription, percentToFraction(offset))
                } else {
                    constrainDescriptionLayout()
                }
            }
        } else {
            binding.popUpDescription.visibility = View.GONE
        }
    }

    /**
     * The section appears only when sign-in is enabled and hasSession() explicitly returns false;
     * a null viewModel or account source hides it.
     */
    private fun bindSignInSection() {
        if (startUpPopUp?.existingSignInEnabled == true &&
            viewModel?.accountDataSource?.hasSession() == false
        ) {
            binding.popUpAlreadySubscribed.visibility = View.VISIBLE
            val alreadySubscriberText = viewModel?.resourceProvider
                ?.localise(startUpPopUp?.alreadySubscriberLocalisationKey)
                ?: startUpPopUp?.alreadySubscriberLocalisationKey
            binding.popUpAlreadySubscribed.text = alreadySubscriberText
            binding.popUpAlreadySubscribed.setTextColor(parseColorOrDefault(startUpPopUp?.otherTextColours))
            binding.popUpSignIn.visibility = View.VISIBLE
            val signText =
                viewModel?.resourceProvider?.localise(startUpPopUp?.signInLocalisationKey)
                    ?: startUpPopUp?.signInLocalisationKey
            val spanned = SpannableString(signText)
            // The underline covers the whole sign-in text; a null text gives a span length of 0.
            spanned.setSpan(UnderlineSpan(), 0, signText?.length ?: 0, 0)
            binding.popUpSignIn.text = spanned
            binding.popUpSignIn.setTextColor(parseColorOrDefault(startUpPopUp?.otherTextColours))
            binding.popUpSignIn.setOnClickListener(::onSignInClicked)
        } else {
            binding.popUpAlreadySubscribed.visibility = View.GONE
            binding.popUpSignIn.visibility = View.GONE
        }
    }

    /**
     * Mirrors bindDescription for the title: the text comes from the localised key, a numeric size
     * is set in scaled pixels, and a numeric offset sets a bias. Without an offset it falls back
     * to constrainTitleLayout, which also resets the other constraints.
     */
    private fun bindTitle(isTablet: Boolean) {
        if (startUpPopUp?.titleEnabled == true) {
            binding.popUpTitle.visibility = View.VISIBLE
            val title = viewModel?.resourceProvider
                ?.localise(startUpPopUp?.titleLocalisationKey)
                ?: startUpPopUp?.titleLocalisationKey

            binding.popUpTitle.text = title
            binding.popUpTitle.setTextColor(parseColorOrDefault(startUpPopUp?.titleTextColour))

            val popupSettings: StartUpPopUp? = startUpPopUp
            if (isTablet) {
                val size =
                    popupSettings?.titleTextSizeLandscape?.toFloatOrNull()
                if (size != null) {
                    binding.popUpTitle.textSize = size
                } else {
                    binding.popUpTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.start_up_pop_up_title_text_size)
                    )
                }

                val offset = popupSettings?.titleOffsetLandscape?.toFloatOrNull()
                if (offset != null) {
                    setViewBias(binding.popUpTitle, percentToFraction(offset))
                } else {
                    constrainTitleLayout()
                }
            } else {
                val size =
                    popupSettings?.titleTextSizePortrait?.toFloatOrNull()
                if (size != null) {
                    binding.popUpTitle.textSize = size
                } else {
                    binding.popUpTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.start_up_pop_up_title_text_size)
                    )
                }

                val offset = popupSettings?.titleOffsetPortrait?.toFloatOrNull()
                if (offset != null) {
                    setViewBias(binding.popUpTitle, percentToFraction(offset))
                } else {
                    constrainTitleLayout()
                }
            }
        } else {
            binding.popUpTitle.visibility = View.GONE
        }
    }

    private fun bindViews(isTablet: Boolean) {
        // The group was hidden in onCreateView and is shown here, once the settings are read, so
        // an empty layout never flashes.
        binding.popUpGroup.visibility = View.VISIBLE
        bindCloseButton()
        bindTitle(isTablet)
        bindDescription(isTablet)
        bindCtaButton()
        bindSignInSection()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Waits 500 ms before reloading so the rotated layout can settle; the isAdded check stops
        // the reload from touching views after the fragment has been removed.
        binding.popUpBackground.postDelayed({ if (isAdded) reloadImage() }, 500L)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PopUpLayoutBinding.inflate(layoutInflater, container, false)
        // Kept hidden until bindViews runs with the settings.
        binding.popUpGroup.visibility = View.GONE
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared for every dismissal, including dismiss calls from the auth results and deep-link
        // branches.
        setShowing(false)
        // The callback is skipped while the activity is finishing or destroyed, then dropped so a
        // later dismissal cannot call it again.
        if (activity?.isFinishing != true && activity?.isDestroyed != true) {
            dismissedCallback?.onDismissed()
        }
        dismissedCallback = null
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Work that needs the settings waits for the activity lifecycle's onCreate; if the
        // activity is already past that state, the newly added observer is brought up at once. The
        // observer removes itself so each registration runs only once.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                // Observed with the view lifecycle so the spinner stops updating when the dialog's
                // view is destroyed.
                viewModel?.loading?.observe(viewLifecycleOwner) { isLoading ->
                    binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                }
                // From Tiramisu the typed getSerializable is used; older versions read the value
                // untyped and keep it only if it is a StartUpPopUp.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    startUpPopUp = arguments?.getSerializable(
                        "popup_settings_key",
                        StartUpPopUp::class.java
                    )
                } else {
                    arguments?.getSerializable("popup_settings_key")?.let {
                        if (it is StartUpPopUp) startUpPopUp = it
                    }
                }
                loadBackgroundImage()
            }

        })
    }

}
