/*
 * Carries everything one product row needs: display texts, price label, icon, theme, key-moment
 * callback, hidden and highlight flags, and the product itself for availability and click
 * handling.
 */
package com.zendevia.shopping.internal.products

import com.zendevia.common.product.Product
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.ProductPriceLabel

internal data class ProductListItem(
    val productName: String,
    val productSubtitle: String?,
    val priceLabel: ProductPriceLabel,
    val iconUrl: String?,
    val product: Product,
    val hidePrice: Boolean,
    val theme: ShoppingTheme,
    val hasKeyMoment: Boolean,
    val onKeyMomentClicked: (() -> Unit)?,
    val hidden: Boolean,
    val isHighlighted: Boolean,
)
