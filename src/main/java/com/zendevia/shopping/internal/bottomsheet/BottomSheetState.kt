/*
 * Immutable snapshot of what the bottom sheet's frame shows: visibility flags for the cart and CTA
 * buttons, drawable and color resource ids picked by theme, and both CTA button UI states.
 * BottomSheetViewModel rebuilds it on each upstream change, and equal snapshots are not re-emitted
 * by its StateFlow.
 */
package com.zendevia.shopping.internal.bottomsheet

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zendevia.shopping.view.ShoppingCtaButton
import com.zendevia.shopping.view.ShoppingCtaSecondaryButton

internal data class BottomSheetState(
    val title: String?,
    val isCtaVisible: Boolean,
    val showShoppingCart: Boolean,
    val isShoppingCartEmpty: Boolean,
    @field:DrawableRes val backgroundDrawableRes: Int,
    @field:ColorRes val iconsColorRes: Int,
    @field:ColorRes val footerColorRes: Int,
    @field:ColorRes val footerDividerColorRes: Int,
    val shoppingCtaButtonState: ShoppingCtaButton.UiState,
    val shoppingCtaSecondaryButtonState: ShoppingCtaSecondaryButton.UiState,
    val isCtaPrimaryVisible: Boolean,
    val isCustomCtaPrimary: Boolean,
    val isCtaSecondaryVisible: Boolean,
    @field:ColorRes val secondaryButtonColorRes: Int
)
