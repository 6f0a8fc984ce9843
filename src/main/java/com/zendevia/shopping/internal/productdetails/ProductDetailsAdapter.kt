/*
 * Shows product details as a RecyclerView list of five item kinds: image carousel header, title
 * and price, color selector, options and description. Each item class maps to its layout resource
 * id, which also serves as the view type, and onCreateViewHolder inflates the matching binding and
 * view holder. Full binds go through ProductDetailsViewHolder.bind. Partial binds apply diff
 * payloads to only the changed views. Every holder except the image header receives the adapter
 * itself, so it can reach the listeners, scope and parser held in its fields.
 */
package com.zendevia.shopping.internal.productdetails

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsColorSelectorBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsDescriptionBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsHeaderBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsOptionsBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductTitleBinding
import com.zendevia.shopping.internal.utils.AndroidContextHelper

/**
 * Items are compared by ProductItemDiffCallback, and the payloads it produces arrive in the
 * three-argument onBindViewHolder.
 */
internal class ProductDetailsAdapter(
    val onAttributeClickListener: AttributeClickListener,
    val lifecycleCoroutineScope: LifecycleCoroutineScope,
    val htmlParser: AndroidContextHelper,
    val imageLoader: ImageLoader,
    val onColorClickListener: ColorClickFunction,
    val onPdpLinkClick: PdpLinkClickFunction
) : ListAdapter<ProductDetailsItem, RecyclerView.ViewHolder>(ProductItemDiffCallback()) {

    /**
     * Returning the layout id keeps this method and onCreateViewHolder in step. For example, a
     * DescriptionItem yields the description layout id, which onCreateViewHolder then inflates.
     * Any other item subtype throws, so a new item kind needs a branch in both methods.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ImageCarouselItem -> R.layout.fw_shopping__item_product_details_header
            is OptionsItem -> R.layout.fw_shopping__item_product_details_options
            is DescriptionItem -> R.layout.fw_shopping__item_product_details_description
            is ColorSectionItem -> R.layout.fw_shopping__item_product_details_color_selector
            is ProductInfoItem -> R.layout.fw_shopping__item_product_title
            else -> throw IllegalStateException("Unknown item type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.fw_shopping__item_product_details_header -> {
                val binding: FwShoppingItemProductDetailsHeaderBinding =
                    FwShoppingItemProductDetailsHeaderBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                val root: View = binding.root
                // The header's height is set to the full screen width from the system display
                // metrics, whatever the parent's width is. For example, on a 1080 px wide screen
                // the header is 1080 px high.
                root.layoutParams.height = Resources.getSystem().displayMetrics.widthPixels
                root.requestLayout()
                ProductImagesViewHolder(binding, imageLoader)
            }

            R.layout.fw_shopping__item_product_title -> {
                val binding: FwShoppingItemProductTitleBinding =
                    FwShoppingItemProductTitleBinding.inflate(inflater, parent, false)
                ProductPriceViewHolder(this, binding)
            }

            R.layout.fw_shopping__item_product_details_color_selector -> {
                val binding = FwShoppingItemProductDetailsColorSelectorBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                ColorSelectorViewHolder(this, binding)
            }

            R.layout.fw_shopping__item_product_details_options -> {
                val binding = FwShoppingItemProductDetailsOptionsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                OptionsViewHolder(this, binding)
            }

            R.layout.fw_shopping__item_product_details_description -> {
                val binding = FwShoppingItemProductDetailsDescriptionBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                DescriptionViewHolder(this, binding)
            }

            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * Every holder is cast to ProductDetailsViewHolder for a full bind of the item at this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductDetailsViewHolder).bind(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payloads, the item is fully rebound. Otherwise only the first payload is read,
        // as a list of change objects, and each entry updates only its own view. Any pairing of
        // holder and entry not listed below triggers a full rebind once per such entry. For
        // example, a list holding a PricePayload and an ImagePositionChange, bound to a
        // ProductPriceViewHolder, sets the price text and then fully rebinds the item.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (payloads.first() as List<*>).forEach { rawPayload ->
                when {
                    holder is ProductImagesViewHolder && rawPayload is ImagePositionChange ->
                        holder.binding.imagePager.setCurrentPosition(rawPayload.position)

                    // The out-of-stock flag comes from the current item and defaults to false when
                    // the item at this position is not a ProductInfoItem.
                    holder is ProductPriceViewHolder && rawPayload is ProductTitlePayload ->
                        holder.bindTitle(
                            rawPayload.title,
                            (getItem(position) as? ProductInfoItem)?.isOutOfStock ?: false
                        )

                    holder is ProductPriceViewHolder && rawPayload is PricePayload ->
                        holder.binding.tvPrice.text = rawPayload.price

                    holder is ProductPriceViewHolder && rawPayload is OriginalPricePayload ->
                        holder.binding.tvOriginalPrice.text = rawPayload.originalPrice

                    // A color selection change rebinds the selector from the current item; no data
                    // is read from the payload.
                    holder is ColorSelectorViewHolder && rawPayload is ColorSelectionPayload ->
                        holder.bind(getItem(position))

                    else -> onBindViewHolder(holder, position)
                }
            }
        }
    }

    companion object {
        /**
         * getItemViewType never returns this value, because it only yields layout ids.
         */
        const val DEFAULT_VIEW_TYPE: Int = 0
    }
}
