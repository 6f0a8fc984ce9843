/*
 * Describes product card settings as one of two closed variants. Default gives every setting a
 * default value, and many of them are nullable. Custom requires pixel sizes, spacing, padding and
 * a function returning an FwProductCardView. Text lists the two choices for Default's
 * ctaButtonText.
 */
package com.zendevia.shopping

import android.os.Build
import com.zendevia.shopping.view.productcards.FwProductCardView

sealed class ProductCardsOptions {
    class Default(
        val ctaButtonText: Text = Text.SHOP_NOW,
        val isCtaVisible: Boolean = true,
        val isPriceVisible: Boolean = true,
        val cornerRadius: Float? = null,
        val ctaButtonStyle: ProductCardCTAButtonStyle? = null,
        val width: Int? = null,
        val height: Int? = null,
        val backgroundColor: Int? = null,
        val iconConfiguration: ProductCardIconConfiguration? = null,
        val nameLabel: ProductCardLabelConfiguration? = null,
        val priceConfiguration: ProductCardPriceConfiguration? = null
    ) : ProductCardsOptions() {
        companion object {
            /**
             * Computed once on first read and chosen by SDK level: 16 on M and newer, 18 from
             * Lollipop up to M, and 12 below Lollipop.
             */
            val DEFAULT_CORNER_RADIUS_DP: Float by
                lazy {
                    when {
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> 16f
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> 18f
                        else -> 12f
                    }
                }
        }
    }

    class Custom(
        val widthPx: Int,
        val heightPx: Int,
        val spaceBetweenItems: Int,
        val cardViewStartEndPadding: Int,
        val customViewProvider: () -> FwProductCardView
    ) : ProductCardsOptions()

    enum class Text {
        SHOP_NOW, BUY_NOW
    }
}
