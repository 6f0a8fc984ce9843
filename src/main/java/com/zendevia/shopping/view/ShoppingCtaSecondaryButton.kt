/*
 * Inflates an outlined button with a loader and a dim overlay, and sends clicks on the inner
 * button to the listener set on this view. bind applies a UiState. The loading state shows the
 * loader and overlay, blanks the text and disables the button, so no clicks get through.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.zendevia.shopping.databinding.FwShoppingBtnCtaSecondaryButtonBinding
import com.zendevia.utility.setOnSingleClick

/**
 * The product details' second call to action (the product's custom CTA): an outlined button with
 * the custom title, or a loader while the host works on the last click.
 */
internal class ShoppingCtaSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = FwShoppingBtnCtaSecondaryButtonBinding
        .inflate(LayoutInflater.from(context), this, true)

    private var clickListener: OnClickListener? = null

    init {
        // Taps land on the inner button rather than on this frame, so they are forwarded here to
        // the stored listener, with repeat taps filtered by setOnSingleClick.
        binding.button.setOnSingleClick {
            clickListener?.onClick(it)
        }
    }

    fun bind(state: UiState) {
        binding.loader.isVisible = state.isLoaderVisible
        binding.dimOverlay.isVisible = state.isLoaderVisible
        binding.button.text = state.text
        // A disabled button gets no clicks, so the listener is not called while isClickAllowed is
        // false.
        binding.button.isEnabled = state.isClickAllowed
        binding.loader.setIndeterminateProgressColor(state.loaderColor)
    }

    fun setStrokeColor(@ColorInt color: Int) {
        binding.button.strokeColor = ColorStateList.valueOf(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.button.setTextColor(color)
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        // The listener is kept as well, so clicks on the inner button reach it; passing null stops
        // the forwarding.
        clickListener = l
    }

    data class UiState(
        val text: String,
        val isLoaderVisible: Boolean,
        val isClickAllowed: Boolean,
        @ColorInt val loaderColor: Int,
    ) {
        companion object {
            fun enabled(text: String, @ColorInt loaderColor: Int) = UiState(text, false, true, loaderColor)

            /**
             * Loading carries empty text, shows the loader and disallows clicks; only the loader
             * colour is given.
             */
            fun loading(@ColorInt loaderColor: Int) = UiState("", true, false, loaderColor)
        }
    }
}
