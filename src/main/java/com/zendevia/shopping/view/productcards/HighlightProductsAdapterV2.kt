/*
 * Binds highlighted product items to cards in a RecyclerView: a lone card fills the list, and
 * otherwise each card takes the highlight product width dimension. ListAdapter diffs submitted
 * lists with DiffUtils and calls onBindViewHolder, which passes the item to ItemViewHolder.bind to
 * set click handling, size, image, title and price state. onCurrentListChanged forces a rebind
 * when the count crosses one, since width depends on the count rather than on item content.
 */
package com.zendevia.shopping.view.productcards

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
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
import com.zendevia.shopping.databinding.FwShoppingHighlightedProductLightV2Binding
import com.zendevia.utility.setOnSingleClick

internal class HighlightProductsAdapterV2(
    private val imageLoader: ImageLoader,
    private val theme: ShoppingTheme = ShoppingTheme.LIGHT,
    private val onProductClick: (Product) -> Unit
) : ListAdapter<HighlightedItemV2, HighlightProductsAdapterV2.ItemViewHolder>(DiffUtils()) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {

        FWLogger.i("product card theme: $theme")

        val binding = FwShoppingHighlightedProductLightV2Binding.inflate(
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

    inner class ItemViewHolder(val binding: FwShoppingHighlightedProductLightV2Binding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(product: HighlightedItemV2) {

            val context = binding.root.context

            // Set on every bind so a recycled view opens the product it currently shows.
            binding.root.setOnSingleClick{ onProductClick(product.product) }

            // Example: a list of one card gets MATCH_PARENT width; a list of two or more gives
            // each card the dimension width, with the float pixel value truncated by toInt.
            if (itemCount == 1) {
                binding.root.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.MATCH_PARENT,
                )
            } else {
                binding.root.layoutParams = RecyclerView.LayoutParams(
                    context.resources.getDimension(R.dimen.fw_shopping__highlight_product_width).toInt(),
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
                        .build(),
                )
            } ?: binding.ivProductImage.setImageResource(R.drawable.fw_shopping__product_placeholder)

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
                binding.tvPrice.isVisible = true
                binding.tvDiscount.isVisible = false
                binding.tvOriginalPrice.isVisible = false
                // Sold-out products reuse the price view for the sold-out string and hide original
                // price and discount.
                binding.tvPrice.text = context.getString(R.string.fw_shopping__sold_out)
            }
        }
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
