/*
 * Shows a horizontal list of product cards in a RecyclerView, in two forms: default cards inflated
 * from a layout and styled from each item's configuration, with theme resources as fallback, and
 * custom cards that wrap a view returned by a provider function. getItemViewType maps each item
 * subclass to a layout resource id, onCreateViewHolder switches on that same id to build the
 * matching holder, and onBindViewHolder hands the item to the holder's bind. The
 * accessibility-focus callback is adapter-wide state: setOnAccessibilityFocusListener replaces it,
 * and the delegates installed on each default bind call it. The diff callback matches items by
 * productId and treats a change of subclass as changed contents.
 */
package com.zendevia.shopping.view.productcards

import android.content.Context
import android.graphics.Outline
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.ProductCardCTAButtonStyle
import com.zendevia.shopping.ProductCardLabelConfiguration
import com.zendevia.shopping.ProductCardPriceConfiguration
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingProductCardContainerBinding
import com.zendevia.shopping.databinding.FwShoppingProductCardItemBinding
import com.zendevia.shopping.internal.color
import com.zendevia.shopping.internal.drawable
import com.zendevia.shopping.view.productcards.ProductCardItemDefault.ThemedResources

/**
 * cardWidthPx and cardHeightPx size only custom-card containers, and only once, when the holder is
 * created. Default cards take their size from each item's width and height instead. videoInfo is
 * passed to every custom card on each bind.
 */
class HighlightProductsAdapterForVideoV1(
    private val imageLoader: ImageLoader,
    private val cardWidthPx: Int,
    private val cardHeightPx: Int,
    private val customProductCardViewProvider: (() -> FwProductCardView)?,
    private val videoInfo: VideoInfo
) : ListAdapter<ProductCardItem, HighlightProductsAdapterForVideoV1.ProductCardViewHolder>(DiffCallback) {

    /**
     * Starts as a no-op. The accessibility delegates read this property each time they fire, not a
     * copy taken at bind time, so a listener set after binding still receives later focus events.
     */
    private var onAccessibilityFocused: (view: View, position: Int) -> Unit = { _, _ -> }

    /**
     * viewType is one of the two layout ids returned by getItemViewType, so these branches must
     * stay in step with that method.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.fw_shopping__product_card_item -> {
                val binding = FwShoppingProductCardItemBinding.inflate(inflater, parent, false)
                ProductCardDefaultViewHolder(binding)
            }

            R.layout.fw_shopping__product_card_container -> {
                val binding = FwShoppingProductCardContainerBinding.inflate(inflater, parent, false)
                // The container is sized here with the fixed card dimensions and never resized on
                // bind. Recycled custom holders therefore keep this size for every item they show.
                setItemSize(binding.root, cardWidthPx, cardHeightPx)
                // Creating this holder runs its field initializers, which call
                // customProductCardViewProvider with !!. Custom items therefore need a non-null
                // provider, or creation throws.
                ProductCardCustomViewHolder(binding.root)
            }

            else -> {
                throw IllegalArgumentException("Unknown product card item view type: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    /**
     * This changes the existing layoutParams instead of replacing them. They are non-null because
     * both inflate calls pass the parent. requestLayout makes the new size take effect on the next
     * layout pass.
     */
    private fun setItemSize(view: View, widthInPx: Int, heightInPx: Int) {
        view.layoutParams.apply {
            width = widthInPx
            height = heightInPx
        }
        view.requestLayout()
    }

    /**
     * Recycled TextViews keep their paint flags, so both branches set strike-through explicitly.
     * Without a strike-through price, the flag is cleared and the text is emptied, so no text from
     * a previous item is left behind.
     */
    private fun setOriginalPrice(textView: TextView, item: ProductCardItemDefault) {
        item.originalPriceLabel?.let { price ->
            textView.paint.isStrikeThruText = true
            textView.text = price
        } ?: run {
            textView.paint.isStrikeThruText = false
            textView.text = ""
        }
    }

    /**
     * The delegates on the card root and on the CTA container both report the same index. That
     * index is captured when bind runs, and each new bind replaces both delegates.
     */
    private fun setupAccessibility(binding: FwShoppingProductCardItemBinding, index: Int) {
        ViewCompat.setAccessibilityDelegate(
            binding.root,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // The callback fires only while the node is the one holding accessibility
                    // focus, not for every node-info request.
                    if (info.isAccessibilityFocused) {
                        onAccessibilityFocused(host, index)
                    }
                }
            }
        )
        ViewCompat.setAccessibilityDelegate(
            binding.ctaLabelContainer,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    if (info.isAccessibilityFocused) {
                        onAccessibilityFocused(host, index)
                    }
                }
            }
        )
    }

    /**
     * Using layout ids as view types keeps the two types distinct and lets onCreateViewHolder
     * switch on the same constants.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ProductCardItemDefault -> {
                R.layout.fw_shopping__product_card_item
            }

            is ProductCardItemCustom -> {
                R.layout.fw_shopping__product_card_container
            }

            else -> {
                // Any ProductCardItem that is neither default nor custom fails here, before a
                // holder is created.
                throw IllegalArgumentException("Unknown product card item type: ${item.javaClass}")
            }
        }
    }

    /**
     * Replaces the adapter-wide callback. Because the delegates look it up when they fire,
     * already-bound cards report to the new listener too.
     */
    fun setOnAccessibilityFocusListener(
        onAccessibilityFocused: (view: View, position: Int) -> Unit
    ) {
        this.onAccessibilityFocused = onAccessibilityFocused
    }

    /**
     * Every holder is rebound through bind, which receives the base item type and casts it to the
     * subclass it expects.
     */
    abstract class ProductCardViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ProductCardItem, position: Int)
    }

    /**
     * Holds one custom card view inside the container's frame. Clicks are taken by the separate
     * overlay view rather than by the custom card.
     */
    inner class ProductCardCustomViewHolder(view: View) : ProductCardViewHolder(view) {

        private val customCardContainer: FrameLayout = view.findViewById(R.id.custom_card_container)
        private val overlay: View = view.findViewById(R.id.overlay)
        /**
         * The provider runs once per holder, so each holder owns its own card view and reuses it
         * for every item bound to it.
         */
        private val customCardView: FwProductCardView = customProductCardViewProvider!!.invoke()

        /**
         * MATCH_PARENT makes the custom view fill the container, which was already given its fixed
         * card size at creation.
         */
        init {
            customCardView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            customCardContainer.addView(customCardView)
        }

        override fun bind(item: ProductCardItem, position: Int) {
            // Cannot fail in practice, because getItemViewType sends only ProductCardItemCustom to
            // this holder type.
            item as ProductCardItemCustom

            // The same customCardView is rebound with each new item's details, so it must fully
            // overwrite the state of the previous product.
            customCardView.bind(item.productCardDetails, videoInfo)

            // The click listener goes on the overlay, not on the custom view, and reports the
            // holder's current adapter position at click time.
            overlay.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { item.onItemClick(it) } }
        }
    }

    /**
     * Applies theme and configuration, shape, image, size, texts, click handling and accessibility
     * to the inflated card on every bind.
     */
    inner class ProductCardDefaultViewHolder(
        private val binding: FwShoppingProductCardItemBinding
    ) : ProductCardViewHolder(binding.root) {

        override fun bind(item: ProductCardItem, position: Int) {
            item as ProductCardItemDefault

            setTheme(
                binding = binding,
                themedResources = item.themedResources,
                nameLabel = item.nameLabel,
                ctaButtonStyle = item.ctaButtonStyle,
                priceConfiguration = item.priceConfiguration,
                backgroundColor = item.backgroundColor
            )
            // The outline provider is replaced on each bind, so a recycled card takes the current
            // item's corner radius.
            setCornerRadius(binding, item.cornerRadius)
            loadImage(binding, item)

            // The image is rounded only when the icon configuration supplies a radius. The value
            // is converted to Float for the outline.
            item.iconConfiguration?.cornerRadius?.let { cornerRadius ->
                setProductImageCornerRadius(binding, cornerRadius.toFloat())
            }

            val width = item.width
            val height = item.height
            // The size changes only when both dimensions are present. If either is null, the
            // layout keeps the params it already has.
            if (width != null && height != null) {
                setItemSize(binding.root, width, height)
            }

            binding.tvProductTitle.text = item.productName
            binding.tvPrice.text = item.priceLabel
            // isInvisible uses INVISIBLE, not GONE, so hidden prices still take up their space and
            // cards keep the same layout.
            binding.tvPrice.isInvisible = !item.isPriceVisible
            binding.tvOriginalPrice.isInvisible = !item.isPriceVisible
            setOriginalPrice(binding.tvOriginalPrice, item)
            // The item is captured here, but its position is read when the click happens. Clicks
            // while the holder has no adapter position, such as during removal, are ignored.
            binding.root.setOnClickListener { bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { item.onItemClick(it) } }

            // Joins name and price with a space. For example, "Shoes" and "$20" give "Shoes $20".
            binding.root.contentDescription = "${item.productName} ${item.priceLabel}"
            binding.tvCtaLabel.text = item.ctaLabel

            binding.ctaLabelContainer.contentDescription = item.ctaLabel
            // Like the prices, a hidden CTA still keeps its space in the layout.
            binding.ctaLabelContainer.isInvisible = !item.isCtaVisible

            // Accessibility reports layoutPosition, while the click handler uses the adapter
            // position at click time.
            setupAccessibility(binding, layoutPosition)
        }

        /**
         * Styles background, title, price, original price and CTA in turn. Each step falls back to
         * a theme resource whenever the item's configuration leaves a color unset.
         */
        private fun setTheme(
            binding: FwShoppingProductCardItemBinding,
            themedResources: ThemedResources,
            nameLabel: ProductCardLabelConfiguration?,
            ctaButtonStyle: ProductCardCTAButtonStyle?,
            priceConfiguration: ProductCardPriceConfiguration?,
            backgroundColor: Int?
        ) {
            val context = binding.root.context
            setBackgroundStyle(binding, context, themedResources, backgroundColor)
            setProductTitleStyle(binding, context, themedResources, nameLabel)
            setPriceLabelStyle(binding, context, themedResources, priceConfiguration)
            setOriginalPriceLabelStyle(binding, context, themedResources, priceConfiguration)
            setCtaButtonAndArrowStyle(
                binding,
                binding.root.context,
                themedResources,
                ctaButtonStyle
            )
        }

        /**
         * fontSize is applied in raw pixels. The chosen text color, whether configured or from the
         * theme, also tints the arrow through SRC_ATOP, so the arrow always matches the label.
         */
        private fun setCtaButtonAndArrowStyle(
            binding: FwShoppingProductCardItemBinding,
            context: Context,
            themedResources: ThemedResources,
            ctaButtonStyle: ProductCardCTAButtonStyle?
        ) {
            ctaButtonStyle?.fontSize?.also {
                binding.tvCtaLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }

            ctaButtonStyle?.typeface?.also {
                binding.tvCtaLabel.typeface = it
            }

            ctaButtonStyle?.textColor?.also { textColor ->
                binding.tvCtaLabel.setTextColor(textColor)
                binding.ivCtaLabelArrow.setColorFilter(
                    textColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            } ?: run {
                val themeBasedTextColor = context.color(themedResources.textColorRes)
                binding.tvCtaLabel.setTextColor(themeBasedTextColor)
                binding.ivCtaLabelArrow.setColorFilter(
                    themeBasedTextColor,
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }

        /**
         * A configured backgroundColor replaces the themed drawable. Otherwise the themed drawable
         * is set. The placeholder background and placeholder text color always come from the
         * theme.
         */
        private fun setBackgroundStyle(
            binding: FwShoppingProductCardItemBinding,
            context: Context,
            themedResources: ThemedResources,
            backgroundColor: Int?
        ) {
            backgroundColor?.also {
                binding.root.background = null
                binding.root.setBackgroundColor(it)
            } ?: run {
                binding.root.background = ContextCompat.getDrawable(
                    context,
                    themedResources.backgroundDrawableRes
                )
            }

            binding.ivProductPlaceholderBackground.background = context.drawable(themedResources.imagePlaceholderBackgroundDrawableRes)
            binding.tvPlaceholderText.setTextColor(
                context.color(themedResources.imagePlaceholderTextColor)
            )
        }

        /**
         * numberOfLines below 1 is ignored and leaves maxLines unchanged. For example, 0 leaves
         * the previous limit, while 2 caps the price at two lines. Font size is in pixels.
         */
        private fun setPriceLabelStyle(
            binding: FwShoppingProductCardItemBinding,
            context: Context,
            themedResources: ThemedResources,
            priceConfiguration: ProductCardPriceConfiguration?
        ) {
            val priceLabelConfiguration = priceConfiguration?.priceLabel

            priceLabelConfiguration?.textColor?.also {
                binding.tvPrice.setTextColor(it)
            } ?: run {
                binding.tvPrice.setTextColor(context.color(themedResources.textColorRes))
            }

            priceLabelConfiguration?.fontSize?.also {
                binding.tvPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }

            priceLabelConfiguration?.numberOfLines?.also {
                if (it >= 1) {
                    binding.tvPrice.maxLines = it
                }
            }

            priceLabelConfiguration?.typeface?.also {
                binding.tvPrice.typeface = it
            }
        }

        /**
         * Follows the same rules as the price label, but falls back to its own theme color,
         * textOriginalPriceColorRes.
         */
        private fun setOriginalPriceLabelStyle(
            binding: FwShoppingProductCardItemBinding,
            context: Context,
            themedResources: ThemedResources,
            priceConfiguration: ProductCardPriceConfiguration?
        ) {
            val originalPriceConfiguration = priceConfiguration?.originalPriceLabel

            originalPriceConfiguration?.textColor?.also {
                binding.tvOriginalPrice.setTextColor(it)
            } ?: run {
                binding.tvOriginalPrice.setTextColor(
                    context.color(themedResources.textOriginalPriceColorRes)
                )
            }

            originalPriceConfiguration?.fontSize?.also {
                binding.tvOriginalPrice.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }

            originalPriceConfiguration?.numberOfLines?.also {
                if (it >= 1) {
                    binding.tvOriginalPrice.maxLines = it
                }
            }

            originalPriceConfiguration?.typeface?.also {
                binding.tvOriginalPrice.typeface = it
            }
        }

        /**
         * Follows the same rules as the price label: configured color or theme text color, font
         * size in pixels, and numberOfLines applied only when it is 1 or more.
         */
        private fun setProductTitleStyle(
            binding: FwShoppingProductCardItemBinding,
            context: Context,
            themedResources: ThemedResources,
            nameLabelConfiguration: ProductCardLabelConfiguration?
        ) {
            nameLabelConfiguration?.textColor?.also {
                binding.tvProductTitle.setTextColor(it)
            } ?: run {
                binding.tvProductTitle.setTextColor(context.color(themedResources.textColorRes))
            }

            nameLabelConfiguration?.fontSize?.also {
                binding.tvProductTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }

            nameLabelConfiguration?.numberOfLines?.also {
                if (it >= 1) {
                    binding.tvProductTitle.maxLines = it
                }
            }

            nameLabelConfiguration?.typeface?.also {
                binding.tvProductTitle.typeface = it
            }
        }

        /**
         * The outline is computed from the view's current width and height each time it is
         * requested, so it follows later resizes. For example, a radius of 8 on a 120×90 image
         * rounds each corner with an 8px radius. clipToOutline then clips the drawn image to that
         * shape.
         */
        private fun setProductImageCornerRadius(
            binding: FwShoppingProductCardItemBinding,
            cornerRadius: Float
        ) {
            binding.ivProductImage.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(
                    view: View?,
                    outline: Outline?
                ) {
                    // getOutline may receive a null view; in that case no outline is set.
                    view ?: return
                    outline?.setRoundRect(
                        0,
                        0,
                        view.width,
                        view.height,
                        cornerRadius
                    )
                }
            }
            binding.ivProductImage.clipToOutline = true
        }

        /**
         * Rounds and clips the whole card the same way as the product image, using the item's
         * cornerRadius.
         */
        private fun setCornerRadius(binding: FwShoppingProductCardItemBinding, cornerRadius: Float) {
            binding.root.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(
                    view: View?,
                    outline: Outline?
                ) {
                    view ?: return
                    outline?.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
            binding.root.clipToOutline = true
        }

        /**
         * The placeholder is shown when there is no URL or the load fails, and hidden once a load
         * completes. While a load is still in flight, its visibility is left as it was.
         */
        private fun loadImage(
            binding: FwShoppingProductCardItemBinding,
            item: ProductCardItemDefault
        ) {
            item.productImageUrl?.also { imageUrl ->
                imageLoader.load(
                    imageUrl,
                    binding.ivProductImage,
                    ImageLoaderConfig.Builder()
                        .onLoadCompleted {
                            binding.ivProductPlaceholderContainer.visibility = View.GONE
                        }
                        .onLoadFailed {
                            binding.ivProductPlaceholderContainer.visibility = View.VISIBLE
                        }
                        .build()
                )
            } ?: run {
                binding.ivProductPlaceholderContainer.visibility = View.VISIBLE
            }
        }
    }

    companion object {

        /**
         * Lets ListAdapter compute minimal updates when a new list is submitted.
         */
        private val DiffCallback = object : DiffUtil.ItemCallback<ProductCardItem>() {
            override fun areItemsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem): Boolean {
                // Identity is by productId alone, so two items with the same id count as the same
                // entry even if their subclass differs.
                return oldItem.productId == newItem.productId
            }

            // Contents match only when both items share a subclass and are equal. A change of
            // subclass yields false, so the entry is rebound.
            override fun areContentsTheSame(oldItem: ProductCardItem, newItem: ProductCardItem) =
                when {
                    newItem is ProductCardItemDefault && oldItem is ProductCardItemDefault ->
                        newItem == oldItem

                    newItem is ProductCardItemCustom && oldItem is ProductCardItemCustom ->
                        newItem == oldItem

                    else -> false
                }
        }
    }
}
