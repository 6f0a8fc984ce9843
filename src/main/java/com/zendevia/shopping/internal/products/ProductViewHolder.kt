/*
 * Fills one product row from a ProductListItem and installs its click handler. bind sets the
 * texts, the price section, the position label and the key-moment button. It then applies styling
 * and loads the icon through the adapter. A click on an available product emits a shopping event
 * through the products page's shared view model. It then either opens the built-in details screen
 * or passes the product to a custom card click handler.
 */
package com.zendevia.shopping.internal.products

import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.ProductCardsOptions
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.databinding.FwShoppingItemProductBinding
import com.zendevia.shopping.internal.shared.CloseEvent
import com.zendevia.shopping.internal.shared.SelectProductAction
import com.zendevia.shopping.internal.shared.ShoppingScreen
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.flow.update

internal class ProductViewHolder(
    private val adapter: ProductsAdapter,
    private val binding: FwShoppingItemProductBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every view is set explicitly on each call, including hiding, because a recycled holder still
     * shows the previous row's state.
     */
    fun bind(productListItem: ProductListItem, position: Int) {
        binding.apply {
            tvTitle.text = productListItem.productName
            tvSubTitle.isVisible = productListItem.productSubtitle.isNullOrEmpty().not()
            tvSubTitle.text = productListItem.productSubtitle
            // Price views are only hidden here; their old text stays but is invisible.
            if (productListItem.hidePrice) {
                tvOriginalPrice.isVisible = false
                tvPrice.isVisible = false
                tvDiscount.isVisible = false
            } else {
                with(productListItem.priceLabel) {
                    // With originalPrice "$20" and price "$15", both are shown and "$20" is struck
                    // through. With only price, one price is shown. With neither, both are hidden.
                    if (originalPrice != null && price != null) {
                        tvOriginalPrice.isVisible = true
                        val spannableString = SpannableString(originalPrice)
                        // The span covers the whole original-price string, from 0 to its length.
                        spannableString.setSpan(
                            StrikethroughSpan(),
                            0,
                            originalPrice.length,
                            Spannable.SPAN_POINT_MARK,
                        )
                        tvOriginalPrice.text = spannableString
                        tvPrice.isVisible = true
                        tvPrice.text = price
                    } else if (price != null) {
                        tvOriginalPrice.isVisible = false
                        tvPrice.isVisible = true
                        tvPrice.text = price
                    } else {
                        tvOriginalPrice.isVisible = false
                        tvPrice.isVisible = false
                    }
                    // Discount visibility is decided separately from the price branches, so a
                    // discount can show even when no price does.
                    tvDiscount.isVisible = discount.isNullOrEmpty().not()
                    tvDiscount.text = discount
                }
            }

            // The adapter position is zero-based, so position 0 is shown as 1.
            tvSort.text = root.context.getString(R.string.fw_shopping__product_position, position + 1)

            keyMoment.init(productListItem.theme == ShoppingTheme.DARK)
            keyMoment.isVisible = productListItem.hasKeyMoment
            // A new listener replaces the previous row's listener on every bind; a null callback
            // makes the click do nothing.
            keyMoment.setOnClickListener {
                productListItem.onKeyMomentClicked?.invoke()
            }
        }

        // Availability is captured at bind time, and the click handler uses this captured value
        // rather than rereading it.
        val available = productListItem.product.isAvailable
        adapter.applyItemStyle(
            binding = binding,
            theme = productListItem.theme,
            inStock = available,
            isPinned = productListItem.isHighlighted,
        )

        val iconUrl = productListItem.iconUrl
        if (iconUrl != null) {
            // Clearing first keeps a recycled row from showing the previous product's image while
            // the new one loads.
            binding.ivProductIcon.setImageDrawable(null)
            adapter.imageLoader.load(
                iconUrl,
                binding.ivProductIcon,
                ImageLoaderConfig.Builder()
                    .placeholder(R.drawable.fw_shopping__product_placeholder)
                    .error(R.drawable.fw_shopping__product_placeholder)
                    .build(),
            )
        } else {
            // A missing URL shows the same placeholder used for loading and error states.
            binding.ivProductIcon.setImageResource(R.drawable.fw_shopping__product_placeholder)
        }

        binding.root.setOnSingleClick {
            // Clicks on unavailable products emit no event and open nothing.
            if (available) {
                val product = productListItem.product
                // Assumes the adapter's click listener is the products page; any other listener
                // throws ClassCastException on click.
                val store = (adapter.clickListener as ProductsFragment).sharedViewModel
                // The event's flag is true only when the product card options are Custom.
                store.emitShoppingEvent(
                    ShoppingEvent.ClickProductListItem(
                        store.shoppingImpl.viewOptionsFlow.value.productCardsOptions is ProductCardsOptions.Custom,
                        product.toProductPayload(),
                    )
                )
                // Without a custom handler the built-in product details screen is shown
                if (store.shoppingImpl.productCardClickListener == null) {
                    // The product state is replaced before the details screen is pushed, and
                    // CloseEvent is emitted only after the push.
                    val newState = store.buildProductState(product)
                    store.productState.update { newState }
                    store.pushScreen(ShoppingScreen.PRODUCT_DETAILS, true)
                    store.emitUiEvent(CloseEvent)
                } else {
                    // The custom handler receives the product along with a SelectProductAction
                    // bound to the same store and product.
                    store.handleProductCardClick(product, SelectProductAction(store, product))
                }
            }
        }
    }
}
