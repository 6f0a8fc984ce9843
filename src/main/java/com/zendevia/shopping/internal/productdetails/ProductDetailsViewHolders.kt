/*
 * Binds each row type of the product details list to its views and lets the RecyclerView update
 * rows in place. ProductItemDiffCallback decides which rows are the same item. When only the
 * selected image, the title and prices, or a colour section changed, it returns a payload instead
 * of null. Each holder's bind casts the item to its own row type and resolves colours through
 * context.color. Taps go back through the ProductDetailsAdapter's listeners, and images load
 * through its image loader.
 */
package com.zendevia.shopping.internal.productdetails

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsColorSelectorBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsDescriptionBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsHeaderBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductDetailsOptionsBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductTitleBinding
import com.zendevia.shopping.internal.color
import com.zendevia.utility.setOnSingleClick

/** A row of the product details list. */
internal interface ProductDetailsViewHolder {
    fun bind(item: ProductDetailsItem)
}

/** What changed in a row, so that only that view is updated. */
internal data class ImagePositionChange(val position: Int)
/**
 * Each payload carries only the new value of one field, so that field can be applied without the
 * rest of the row.
 */
internal data class ProductTitlePayload(val title: String)
internal data class PricePayload(val price: String)
internal data class OriginalPricePayload(val originalPrice: String)
/**
 * Carries no value; it only marks that a colour section changed.
 */
internal object ColorSelectionPayload

/** Rows are the same when their type and product are; a change of the image shown, the title, the prices or the colour chosen is sent as payloads. */
internal class ProductItemDiffCallback : DiffUtil.ItemCallback<ProductDetailsItem>() {
    /**
     * Option rows of one product share its id, so the option name must match too; rows named Size
     * and Colour never match each other. The cast cannot fail because the classes were compared
     * first.
     */
    override fun areItemsTheSame(oldItem: ProductDetailsItem, newItem: ProductDetailsItem) =
        oldItem::class == newItem::class && oldItem.id == newItem.id &&
            (oldItem !is OptionsItem || oldItem.optionName == (newItem as OptionsItem).optionName)

    /**
     * Uses data-class equality over all fields; a handleOpenKeyMomentClick lambda compares by
     * reference, so a new lambda instance makes the contents differ.
     */
    override fun areContentsTheSame(oldItem: ProductDetailsItem, newItem: ProductDetailsItem) = oldItem == newItem

    /**
     * DiffUtil calls this only for same items whose contents differ; null asks for a full rebind.
     */
    override fun getChangePayload(oldItem: ProductDetailsItem, newItem: ProductDetailsItem): Any? = when {
        // Copying the old item with the new position and comparing the copy to the new item checks
        // that only the position changed. For example, old position 0 and new position 2 with
        // equal images give [ImagePositionChange(2)].
        oldItem is ImageCarouselItem && newItem is ImageCarouselItem &&
            oldItem.copy(currentlySelectedImagePosition = newItem.currentlySelectedImagePosition) == newItem ->
            listOf(ImagePositionChange(newItem.currentlySelectedImagePosition))

        // The same check is made for the name and both prices, and only the fields that differ get
        // a payload: a price change alone from 10 to 12 yields [PricePayload("12")]. Because the
        // contents differ, at least one of the three differs.
        oldItem is ProductInfoItem && newItem is ProductInfoItem &&
            oldItem.copy(name = newItem.name, price = newItem.price, originalPrice = newItem.originalPrice) == newItem ->
            listOfNotNull(
                ProductTitlePayload(newItem.name).takeIf { oldItem.name != newItem.name },
                PricePayload(newItem.price).takeIf { oldItem.price != newItem.price },
                OriginalPricePayload(newItem.originalPrice).takeIf { oldItem.originalPrice != newItem.originalPrice },
            )

        oldItem is ColorSectionItem && newItem is ColorSectionItem -> listOf(ColorSelectionPayload)
        else -> null
    }
}

/** The product's images, one a page, with the key-moment label when the product has one. */
internal class ProductImagesViewHolder(
    val binding: FwShoppingItemProductDetailsHeaderBinding,
    private val imageLoader: ImageLoader,
) : RecyclerView.ViewHolder(binding.root), ProductDetailsViewHolder {
    override fun bind(item: ProductDetailsItem) {
        // A row of another type throws ClassCastException at this cast.
        item as ImageCarouselItem
        binding.imagePager.setImages(item.images.map { it.url }, imageLoader)
        binding.imagePager.setCurrentPosition(item.currentlySelectedImagePosition)
        binding.keyMoment.init(item.theme == ShoppingTheme.DARK)
        binding.keyMoment.isVisible = item.hasKeyMoment
        // The listener is set again on every bind, so a recycled view calls the current item's
        // lambda; a null lambda makes the tap do nothing.
        binding.keyMoment.setOnClickListener { item.handleOpenKeyMomentClick?.invoke() }
    }
}

/** The product's name, price, original price and discount; the name opens the product's page when the link is on. */
internal class ProductPriceViewHolder(
    private val adapter: ProductDetailsAdapter,
    val binding: FwShoppingItemProductTitleBinding,
) : RecyclerView.ViewHolder(binding.root), ProductDetailsViewHolder {
    override fun bind(item: ProductDetailsItem) {
        item as ProductInfoItem
        bindTitle(item.name, item.isOutOfStock)
        val context = binding.root.context
        binding.tvPrice.isVisible = !item.hidePrice
        binding.tvPrice.text = item.price
        // The original price shows only when prices are not hidden and its text is non-empty; the
        // discount below follows the same rule for null or empty.
        binding.tvOriginalPrice.isVisible = !item.hidePrice && item.originalPrice.isNotEmpty()
        binding.tvOriginalPrice.text = item.originalPrice
        // The strike-through flag is or-ed into the existing flags, so other paint flags are kept
        // and setting it again on rebind changes nothing.
        binding.tvOriginalPrice.paintFlags = binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOriginalPrice.setTextColor(context.color(item.priceOriginalTextColor))
        binding.tvDiscount.isVisible = !item.hidePrice && !item.discount.isNullOrEmpty()
        binding.tvDiscount.text = item.discount
        binding.ivProductLinkFallback.isVisible = item.isProductLinkEnabled
        binding.ivProductLinkFallback.setColorFilter(context.color(item.arrowColor))
        // With the link off, the listener is null, which also clears a listener left from an
        // earlier bind of a recycled view.
        val onClick: ((View) -> Unit)? = if (item.isProductLinkEnabled) { _ -> adapter.onPdpLinkClick() } else null
        binding.tvProductName.setOnClickListener(onClick)
        binding.ivProductLinkFallback.setOnClickListener(onClick)
    }

    /**
     * Sets the name and its alpha: 0.5 for an out-of-stock product, otherwise 1.
     */
    fun bindTitle(title: String, isOutOfStock: Boolean) {
        binding.tvProductName.text = title
        binding.tvProductName.alpha = if (isOutOfStock) OUT_OF_STOCK_ALPHA else 1f
    }

    private companion object {
        const val OUT_OF_STOCK_ALPHA = 0.5f
    }
}

/** The product's colours, each shown by its image; a tap on an available one chooses it. */
internal class ColorSelectorViewHolder(
    private val adapter: ProductDetailsAdapter,
    private val binding: FwShoppingItemProductDetailsColorSelectorBinding,
) : RecyclerView.ViewHolder(binding.root), ProductDetailsViewHolder {
    override fun bind(item: ProductDetailsItem) {
        val section = (item as ColorSectionItem).colorSelectorSection
        val context = binding.root.context
        binding.divider.setBackgroundColor(context.color(item.dividerColor))
        binding.tvColorLabel.setTextColor(context.color(section.title))
        binding.tvColorValue.setTextColor(context.color(section.colorName))
        binding.tvColorValue.text = section.selectedVariantTitle
        // The swatches are rebuilt on each bind, so swatches from an earlier item never stay in
        // the row.
        binding.colorSelector.removeAllViews()
        val size = context.resources.getDimensionPixelSize(R.dimen.fw_shopping__color_item_size)
        section.items.forEach { colorItem ->
            val image = ImageView(context).apply {
                // Unavailable colours still get the click listener but are drawn at 0.4 alpha;
                // only the selected swatch gets the selection background, and 0 clears it on the
                // others.
                alpha = if (colorItem.isAvailable) 1f else UNAVAILABLE_ALPHA
                isSelected = colorItem.isSelected
                contentDescription = colorItem.unitOption.value
                setBackgroundResource(if (colorItem.isSelected) R.drawable.fw_shopping__color_item_selected else 0)
                setOnSingleClick { adapter.onColorClickListener(colorItem) }
            }
            // Each swatch is a square fw_shopping__color_item_size pixels wide; its image load
            // starts after it joins the row, with the product placeholder drawable set in the
            // config.
            binding.colorSelector.addView(image, LinearLayout.LayoutParams(size, size))
            adapter.imageLoader.load(
                colorItem.colorImage.url,
                image,
                ImageLoaderConfig.Builder().placeholder(R.drawable.fw_shopping__product_placeholder).build(),
            )
        }
    }

    private companion object {
        const val UNAVAILABLE_ALPHA = 0.4f
    }
}

/** An option of the product (size, ...) with the value chosen; a tap opens its values. */
internal class OptionsViewHolder(
    private val adapter: ProductDetailsAdapter,
    private val binding: FwShoppingItemProductDetailsOptionsBinding,
) : RecyclerView.ViewHolder(binding.root), ProductDetailsViewHolder {
    override fun bind(item: ProductDetailsItem) {
        item as OptionsItem
        binding.tvTitle.text = item.optionName
        binding.tvSubTitle.text = item.optionValue
        // The unavailable text shows whenever the item's isSelected is false.
        binding.tvUnavailable.isVisible = !item.isSelected
        binding.divider.setBackgroundColor(binding.root.context.color(item.dropShadow))
        // The tap hands the row's ProductAttribute to the adapter's AttributeClickListener, an
        // interface that ProductDetailsFragment implements.
        binding.root.setOnSingleClick { adapter.onAttributeClickListener.onAttributeClick(item.option) }
    }
}

/** The product's description. */
internal class DescriptionViewHolder(
    private val adapter: ProductDetailsAdapter,
    private val binding: FwShoppingItemProductDetailsDescriptionBinding,
) : RecyclerView.ViewHolder(binding.root), ProductDetailsViewHolder {
    override fun bind(item: ProductDetailsItem) {
        item as DescriptionItem
        val context = binding.root.context
        // The title only gets its colour here; its text is not set in bind.
        binding.tvTitle.setTextColor(context.color(item.descriptionTitleColor))
        binding.tvSubTitle.setTextColor(context.color(item.descriptionTextColor))
        binding.tvSubTitle.text = item.description
    }
}
