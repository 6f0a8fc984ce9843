/*
 * Applies each emitted bottom sheet state to the sheet's views: icon, title and background colors,
 * footer colors, visibility of the cart, footer and both buttons, the title text, and the button
 * states. Nothing is compared with the previous state.
 */
package com.zendevia.shopping.internal.bottomsheet

import androidx.core.view.isVisible
import com.zendevia.shopping.R
import com.zendevia.shopping.internal.color
import com.zendevia.shopping.internal.drawable
import com.zendevia.shopping.internal.setTintColor
import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCollector(
    private val sheet: ShoppingBottomSheet
) : FlowCollector<BottomSheetState> {
    /**
     * Every property is set again on each emission, so each state has to carry complete values and
     * not only the parts that changed.
     */
    override suspend fun emit(value: BottomSheetState) {
        val binding = sheet.binding

        // The back icon, the title text and the cart icon all use iconsColorRes, so the header is
        // drawn in one color.
        binding.ivNavigateBack
            .setTintColor(colorRes = value.iconsColorRes)

        binding.tvTitle
            .setTextColor(sheet.context.color(colorRes = value.iconsColorRes))

        binding.ivShoppingCart
            .setColor(colorRes = value.iconsColorRes)

        binding.bottomSheetLayout.background = sheet.context.drawable(
            drawableRes = value.backgroundDrawableRes
        )

        binding.flFooterContainer.setBackgroundColor(
            sheet.context.color(colorRes = value.footerColorRes)
        )

        binding.footerDivider.setBackgroundColor(
            sheet.context.color(colorRes = value.footerDividerColorRes)
        )

        // The cart's visibility and its empty state are set separately, so the empty flag is still
        // applied while the cart is hidden.
        binding.ivShoppingCart
            .isVisible = value.showShoppingCart
        binding.ivShoppingCart
            .setIsEmpty(isEmpty = value.isShoppingCartEmpty)

        binding.flFooterContainer
            .isVisible = value.isCtaVisible

        binding.btnCta
            .isVisible = value.isCtaPrimaryVisible
        binding.btnCtaSecondary
            .isVisible = value.isCtaSecondaryVisible

        // A null title falls back to the fw_shopping__shop string resource.
        binding.tvTitle.text = value.title ?: sheet.resources.getText(R.string.fw_shopping__shop)

        // Both buttons get their own state objects, taken from shoppingCtaButtonState and
        // shoppingCtaSecondaryButtonState.
        binding.btnCta
            .bind(state = value.shoppingCtaButtonState)
        binding.btnCtaSecondary
            .bind(state = value.shoppingCtaSecondaryButtonState)

        // The secondary button's outline and text both use secondaryButtonColorRes.
        binding.btnCtaSecondary.setStrokeColor(
            sheet.context.color(colorRes = value.secondaryButtonColorRes)
        )
        binding.btnCtaSecondary.setTextColor(
            sheet.context.color(colorRes = value.secondaryButtonColorRes)
        )
    }
}
