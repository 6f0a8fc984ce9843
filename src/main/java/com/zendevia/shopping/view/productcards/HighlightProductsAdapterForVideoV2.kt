/*
 * Binds highlighted product items to cards in a RecyclerView, sizing each card from the item
 * count, the orientation and an optional width set from outside. ListAdapter diffs each submitted
 * list with DiffUtils and calls onBindViewHolder, which passes the item to ItemViewHolder.bind.
 * Bind sets click handling, size, image, title and price state, then installs an accessibility
 * delegate that reports focus. customItemWidth and isLandscape are shared by all holders and
 * change only through updateAdapterItemConfig, which rebinds every card.
 */
package com.zendevia.shopping.view.productcards

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.FWLogger
import com.zendevia.common.product.Product
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.databinding.FwShoppingHighlightedProductForVideoLightV2Binding
import com.zendevia.utility.setOnSingleClick

internal class HighlightProductsAdapterForVideoV2(
    private val imageLoader: ImageLoader,
    private val theme: ShoppingTheme = ShoppingTheme.LIGHT,
    private val onProductClick: (Product) -> Unit
) : ListAdapter<HighlightedItemV2, HighlightProductsAdapterForVideoV2.ItemViewHolder>(DiffUtils()) {

    /**
     * Null until updateAdapterItemConfig runs; while null, multi-card layouts use the highlight
     * product width dimension, and nothing sets it back to null.
     */
    private var customItemWidth: Int? = null
    private var isLandscape: Boolean = false

    /**
     * No-op until setOnAccessibilityFocusListener replaces it.
     */
    private var onAccessibilityFocused: (View, Int) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        FWLogger.i("product card theme: $theme")

        val binding = FwShoppingHighlightedProductForVideoLightV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onCurrentListChanged(previousList: List<HighlightedItemV2>, currentList: List<HighlightedItemV2>) {
        // A card's width depends on whether it is the only one, which DiffUtil does not compare:
        // when the list grows from one card or shrinks to one, every card is bound again.
        if ((previousList.size == 1) != (currentList.size == 1)) notifyItemRangeChanged(0, currentList.size)
    }

    inner class ItemViewHolder(
        val binding: FwShoppingHighlightedProductForVideoLightV2Binding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: HighlightedItemV2) {

            val context = binding.root.context

            // Set on every bind so a recycled view opens the product it now shows.
            binding.root.setOnSingleClick{ onProductClick(product.product) }

            // Example: one card in portrait fills the list; three cards with no custom width each
            // take the dimension width; after updateAdapterItemConfig(400, true) every card, even
            // a lone one, is 400 px wide.
            if (itemCount <= 1 && !isLandscape) {
                binding.root.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            } else {
                val templateWidthInPx =
                    customItemWidth
                        ?: context.resources.getDimension(R.dimen.fw_shopping__highlight_product_width).toInt()
                binding.root.layoutParams = RecyclerView.LayoutParams(
                    templateWidthInPx,
                    RecyclerView.LayoutParams.MATCH_PARENT
                )
            }

            // Without a url the placeholder is set directly, so a recycled view drops the previous
            // product's image.
            product.url?.let { imageUrl ->
                imageLoader.load(
                    imageUrl,
                    binding.ivProductImage,
                    imageLoaderConfig = ImageLoaderConfig.Builder()
                        .placeholder(R.drawable.fw_shopping__product_placeholder)
                        .error(R.drawable.fw_shopping__product_placeholder)
                        .build()
                )
            } ?: run {
                binding.ivProductImage.setImageResource(R.drawable.fw_shopping__product_placeholder)
            }

            binding.tvProductTitle.text = product.name

            // Visibility is set in every branch because views are recycled and may carry the
            // hidden state of an earlier product.
            if (product.isAvailable) {
                if (product.hidePrice) {
                    binding.tvOriginalPrice.isVisible = false
                    binding.tvPrice.isVisible = false
                    binding.tvDiscount.isVisible = false
                } else {
                    // With both prices the original is struck through over its full length; with
                    // price alone the original hides; with no price both hide, even if an original
                    // price exists.
                    if (product.originalPrice != null && product.price != null) {
                        binding.tvOriginalPrice.isVisible = true
                        val original = SpannableString(product.originalPrice)
                        original.setSpan(
                            StrikethroughSpan(),
                            0,
                            product.originalPrice!!.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvOriginalPrice.text = original
                    } else if (product.price != null) {
                        binding.tvOriginalPrice.isVisible = false
                    } else {
                        binding.tvOriginalPrice.isVisible = false
                        binding.tvPrice.isVisible = false
                    }
                    if (product.price != null) {
                        binding.tvPrice.isVisible = true
                        binding.tvPrice.text = product.price
                    }
                    // Visible only for a non-null, non-empty discount; the text is assigned either
                    // way.
                    binding.tvDiscount.isVisible = product.discount != null && product.discount!!.isNotEmpty()
                    binding.tvDiscount.text = product.discount
                }
                // Also runs when prices are hidden; the text changes but the view stays hidden.
                binding.tvPrice.text = product.price
            } else {
                // Sold-out products reuse the price view for the sold-out string.
                binding.tvPrice.isVisible = true
                binding.tvDiscount.isVisible = false
                binding.tvOriginalPrice.isVisible = false
                binding.tvPrice.text = context.getString(R.string.fw_shopping__sold_out)
            }

            // The layout position is captured now, so the listener gets the index from this view's
            // last bind; the new delegate replaces the one from any earlier bind.
            setupAccessibility(binding, layoutPosition)
        }
    }

    private fun setupAccessibility(
        binding: FwShoppingHighlightedProductForVideoLightV2Binding,
        index: Int
    ) {
        ViewCompat.setAccessibilityDelegate(
            binding.root,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    v: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    // The listener fires only when node info is built while this card holds
                    // accessibility focus, and the adapter's current listener is read at that
                    // moment, so it can be set after binding.
                    if (info.isAccessibilityFocused) {
                        onAccessibilityFocused(v, index)
                    }
                }
            }
        )
    }

    fun setOnAccessibilityFocusListener(onAccessibilityFocused: (View, Int) -> Unit) {
        this.onAccessibilityFocused = onAccessibilityFocused
    }

    /**
     * Width and orientation are not in the items, so DiffUtil cannot see them change;
     * notifyDataSetChanged rebinds every card so bind recomputes layout params.
     */
    fun updateAdapterItemConfig(widthInPx: Int, isLandscape: Boolean) {
        customItemWidth = widthInPx
        this.isLandscape = isLandscape
        this.notifyDataSetChanged()
    }

    class DiffUtils : DiffUtil.ItemCallback<HighlightedItemV2>() {
        /**
         * Matching ids mark the same card, letting DiffUtil update or move it instead of replacing
         * it.
         */
        override fun areItemsTheSame(oldItem: HighlightedItemV2, newItem: HighlightedItemV2): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Compares whole items with equals; any changed field rebinds the card.
         */
        override fun areContentsTheSame(oldItem: HighlightedItemV2, newItem: HighlightedItemV2): Boolean {
            return oldItem == newItem
        }
    }
}
