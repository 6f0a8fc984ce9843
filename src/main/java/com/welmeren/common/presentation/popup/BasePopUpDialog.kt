/*
 * A base dialog fragment for start-up pop-ups. onCreate builds a per-dialog component from the
 * application component, keeps it for getComponent, and obtains a PopUpViewModel through it. The
 * dialog it creates fills the screen from onStart on. Back presses go first through the child
 * fragment back stack, then either dismiss the dialog or finish the activity, depending on
 * startUpPopUp. Subclasses get helpers for vertical placement and color parsing.
 */
package com.welmeren.common.presentation.popup

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import com.welmeren.common.R
import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.api.models.StartUpPopUp
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import io.reactivex.disposables.CompositeDisposable

abstract class BasePopUpDialog : AppCompatDialogFragment(), DaggerUtils.HasComponent<PopUpDialogComponent> {

    var viewModel: PopUpViewModel? = null
        private set

    /**
     * Read by the back-press handling; a null value counts the same as an exit option that is
     * turned off.
     */
    var startUpPopUp: StartUpPopUp? = null

    var dismissedCallback: PopupDialogDismissedCallback? = null

    private val disposables = CompositeDisposable()
    private var component: PopUpDialogComponent? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): AppCompatDialog =
        object : AppCompatDialog(requireContext(), R.style.PopUpDialogTheme) {
            override fun onBackPressed() {
                // Child pages are popped only while more than one is stacked, so the last child
                // page is never popped by back.
                val count = childFragmentManager.backStackEntryCount
                if (count > 1) {
                    childFragmentManager.popBackStack()
                } else if (startUpPopUp?.exitOptionEnabled == true) {
                    this@BasePopUpDialog.dismiss()
                } else {
                    // Without an exit option, backing out of the pop-up closes the whole screen
                    activity?.finish()
                }
            }
        }

    fun setViewBias(
        view: View,
        bias: Float,
    ) {
        // The cast requires the view's direct parent to be a ConstraintLayout, or a
        // ClassCastException is thrown. Pinning both top and bottom to the parent lets
        // verticalBias place the view, e.g. 0.0 at the top, 0.5 centered, 1.0 at the bottom.
        with(view.layoutParams as ConstraintLayout.LayoutParams) {
            this.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            this.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            this.verticalBias = bias
            view.requestLayout()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val dialogComponent =
            DaggerPopUpDialogComponent
                .builder()
                .appComponent(SSApplication.getAppComponent(context))
                .build()
        // Kept so that getComponent returns it; before onCreate runs, getComponent returns null.
        component = dialogComponent

        // The factory injects the view model from the dialog's component.
        viewModel = SSViewModelUtils.getViewModel(PopUpViewModel::class.java, dialogComponent, this)

        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.PopUpDialogTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onStart() {
        super.onStart()
        // The size is set here because the window only exists once the dialog is created; this
        // overrides the theme's default dialog size.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * Converts a percentage to a bias value, e.g. 25f gives 0.25f.
     */
    fun percentToFraction(percent: Float): Float = percent / 100f

    fun parseColorOrDefault(
        colorString: String?,
    ): Int =
        try {
            // Null or empty input and strings that Color.parseColor rejects (it accepts #RRGGBB,
            // #AARRGGBB or a color name) all fall back to magenta.
            if (colorString.isNullOrEmpty()) Color.MAGENTA else Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            Color.MAGENTA
        }

    interface PopupDialogDismissedCallback {
        fun onDismissed()
    }

    override fun getComponent() = component
}
