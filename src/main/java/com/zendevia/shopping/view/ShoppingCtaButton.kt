/*
 * A frame layout that inflates a button, a loader and a dim overlay, and redraws them from an
 * immutable UiState passed to bind. Callers build that state through the enabled or loading
 * factories and call bind again whenever it changes. A listener given to setOnClickListener is
 * kept in a field and invoked when the inner button is clicked, so the listener can be set before
 * or after construction.
 */
package com.zendevia.shopping.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingCtaButtonOptions
import com.zendevia.shopping.databinding.FwShoppingBtnCtaButtonBinding
import com.zendevia.utility.setOnSingleClick

@SuppressLint("ClickableViewAccessibility", "ViewConstructor")
internal class ShoppingCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Inflating with attachToRoot set to true makes the button, loader and overlay direct children
     * of this layout.
     */
    private val binding = FwShoppingBtnCtaButtonBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Stays null until setOnClickListener is called, and while it is null, clicks on the inner
     * button do nothing.
     */
    private var clickListener: OnClickListener? = null

    init {
        // The field is read at click time rather than captured here, so a listener assigned after
        // init still receives the clicks.
        binding.button.setOnSingleClick {
            clickListener?.onClick(it)
        }
    }

    /**
     * Visibility, label and enabled state are overwritten on every call. The four style fields are
     * applied only when non-null, so a null value keeps whatever an earlier bind set: binding
     * enabled with a red background and then loading with a null background leaves the button red.
     */
    fun bind(state: UiState) {
        binding.loader.isVisible = state.isLoaderVisible
        binding.dimOverlay.isVisible = state.isDimOverlayVisible

        // Custom text wins; otherwise fall back to the default label
        binding.button.text = state.text.takeIf { !it.isNullOrEmpty() } ?: when (state.defaultText) {
            ShoppingCtaButtonOptions.Text.ADD_TO_CART -> context.getString(R.string.fw_shopping__add_to_cart)
            ShoppingCtaButtonOptions.Text.SHOP_NOW -> context.getString(R.string.fw_shopping__shop_now)
            // loading uses NONE, so with a null text the label is empty and only the loader shows.
            ShoppingCtaButtonOptions.Text.NONE -> ""
        }
        state.backgroundColor?.let { binding.button.setBackgroundColor(it) }
        state.textColor?.let { binding.button.setTextColor(it) }
        // The size is applied in raw pixels, not scaled pixels, so callers must convert it
        // themselves.
        state.fontSize?.let { binding.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        state.typeface?.let { binding.button.typeface = it }

        binding.button.isEnabled = state.isClickAllowed

        binding.loader.setIndeterminateProgressColor(state.loaderColor)
    }

    /**
     * The listener is also registered on the frame itself, so clicks on either the frame or the
     * inner button reach it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        clickListener = l
    }

    /**
     * loaderColor has no default, so every state must supply one, because bind always applies it.
     */
    data class UiState(
        val defaultText: ShoppingCtaButtonOptions.Text = ShoppingCtaButtonOptions.Text.ADD_TO_CART,
        val text: String? = null,
        val isLoaderVisible: Boolean = false,
        val isDimOverlayVisible: Boolean = false,
        val isClickAllowed: Boolean = false,
        @ColorInt val loaderColor: Int,
        @ColorInt val backgroundColor: Int? = null,
        @ColorInt val textColor: Int? = null,
        val fontSize: Float? = null,
        val typeface: Typeface? = null,
    ) {
        companion object {
            fun enabled(
                defaultText: ShoppingCtaButtonOptions.Text,
                text: String?,
                @ColorInt backgroundColor: Int? = null,
                @ColorInt textColor: Int? = null,
                fontSize: Float? = null,
                typeface: Typeface? = null,
                @ColorInt loaderColor: Int,
            ) = UiState(
                defaultText = defaultText,
                text = text,
                isLoaderVisible = false,
                isDimOverlayVisible = false,
                isClickAllowed = true,
                backgroundColor = backgroundColor,
                textColor = textColor,
                fontSize = fontSize,
                typeface = typeface,
                loaderColor = loaderColor,
            )

            /**
             * Font size, text color and typeface are left null, so a bind with this state keeps
             * the previous text styling.
             */
            fun loading(
                @ColorInt loaderColor: Int,
                @ColorInt backgroundColor: Int? = null,
            ) = UiState(
                defaultText = ShoppingCtaButtonOptions.Text.NONE,
                text = null,
                isLoaderVisible = true,
                isDimOverlayVisible = false,
                isClickAllowed = false,
                backgroundColor = backgroundColor,
                loaderColor = loaderColor,
            )
        }
    }
}
