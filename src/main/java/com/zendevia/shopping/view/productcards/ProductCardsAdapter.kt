/*
 * Shows product cards in a RecyclerView in one of two forms: a default card filled from a layout
 * binding, or a container that hosts a view made by customProductCardViewProvider. getItemViewType
 * turns each item subtype into a layout id, and onCreateViewHolder uses that id to pick the holder
 * and give every item view the fixed card width and height. Binding sets text, theme colors,
 * rounded clipping and the image, and routes clicks to the item's onItemClick. DiffCallback
 * matches items by productId and compares contents only between items of the same subtype.
 */
package com.zendevia.shopping.view.productcards

import android.annotation.SuppressLint
import android.graphics.Outline
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingProductCardContainerBinding
import com.zendevia.shopping.databinding.FwShoppingProductCardItemBinding
import com.zendevia.shopping.internal.getColorFromAttr

/**
 * customProductCardViewProvider must be non-null whenever the list holds a ProductCardItemCustom,
 * because the custom holder calls it with !! when it is created.
 */
internal class ProductCardsAdapter(
    private val imageLoader: ImageLoader,
    private val cardWidthPx: Int,
    private val cardHeightPx: Int,
    private val customProductCardViewProvider: (() -> FwProductCardView)?,
) : ListAdapter<ProductCardItem, ProductCardsAdapter.ProductCardViewHolder>(DiffCallback) {

    /**
     * Starts as a no-op so that accessibility delegates can call it before any listener is set.
     * The delegates read this property each time they fire, so setting a new listener also affects
     * cards that are already bound.
     */
    private var onAccessibilityFocused: (view: View, position: Int) -> Unit = { _, _ -> }

    override fun onBindViewHolder(holder: ProductCardViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductCardViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is the layout resource id returned by getItemViewType, so the type also names
        // the layout to inflate. Any other value throws.
        return when(viewType) {
            R.layout.fw_shopping__product_card_container -> {
                val binding = FwShoppingProductCardContainerBinding.inflate(inflater, parent, false)
                // Size is set once at creation rather than on each bind, because every card shares
                // the same width and height.
                setItemSize(binding.root, cardWidthPx, cardHeightPx)
                ProductCardCustomViewHolder(binding.root)
            }
            R.layout.fw_shopping__product_card_item -> {
                val binding = FwShoppingProductCardItemBinding.inflate(inflater, parent, false)
                setItemSize(binding.root, cardWidthPx, cardHeightPx)
                ProductCardDefaultViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Unknown product card item view type: $viewType")
        }
    }

    /**
     * Relies on the root already having layoutParams, which inflating with a parent and
     * attachToRoot false provides.
     */
    private fun setItemSize(itemView: View, width: Int, height: Int) {
        itemView.layoutParams.width = width
        itemView.layoutParams.height = height
        itemView.requestLayout()
    }

    /**
     * Both branches reset strike-through and text because holders are recycled. Otherwise a
     * struck-out price from the previous item would stay on the card.
     */
    private fun setOriginalPrice(view: TextView, pcid: ProductCardItemDefault) {
        if (pcid.originalPriceLabel != null) {
            view.paint.isStrikeThruText = true
            view.text = pcid.originalPriceLabel
        } else {
            view.paint.isStrikeThruText = false
            view.text = ""
        }
    }

    // Notifies the focus listener when the card or its CTA gains accessibility focus
    private fun setupAccessibility(binding: FwShoppingProductCardItemBinding, index: Int) {
        // The callback runs when the node info is built while the card holds accessibility focus.
        // It reports the index captured at the last bind.
        ViewCompat.setAccessibilityDelegate(binding.root, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info.unwrap().isAccessibilityFocused) {
                    onAccessibilityFocused.invoke(host, index)
                }
            }
        })

        // The CTA container gets its own delegate, so focus that lands on the CTA reports the same
        // card index as the card itself.
        ViewCompat.setAccessibilityDelegate(binding.ctaLabelContainer, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info.unwrap().isAccessibilityFocused) {
                    onAccessibilityFocused.invoke(host, index)
                }
            }
        })

    }

    /**
     * A ProductCardItemCustom maps to the container layout and a ProductCardItemDefault maps to
     * the item layout. Any other subtype throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is ProductCardItemCustom -> {
                R.layout.fw_shopping__product_card_container
            }
            is ProductCardItemDefault -> {
                R.layout.fw_shopping__product_card_item
            }
            else -> {
                throw IllegalArgumentException("Unknown product card item type: ${item::class.java}")
            }
        }
    }

    fun setOnAccessibilityFocusListener(onAccessibilityFocused: (view: View, position: Int) -> Unit) {
        this.onAccessibilityFocused = onAccessibilityFocused
    }

    abstract class ProductCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(item: ProductCardItem, position: Int)
    }

    inner class ProductCardCustomViewHolder(view: View) : ProductCardViewHolder(view) {
        @SuppressLint("ClickableViewAccessibility")
        override fun bind(item: ProductCardItem, position: Int) {
            // The cast depends on getItemViewType routing only custom items to this holder.
            val pcic = item as ProductCardItemCustom
            customCardView.bind(pcic.productCardDetails)
            // Clicks are taken from the overlay view, not from the custom card view.
            overlay.setOnClickListener {
                // The position is read at click time rather than captured at bind, so it reflects
                // moves since binding. NO_POSITION (-1), reported while the holder is pending
                // removal or layout, is ignored.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    item.onItemClick(currentPosition)
                }
            }
        }

        /**
         * Kotlin runs property initializers and init blocks in the order they appear, so this
         * container is found before init adds the custom view to it.
         */
        private val customCardContainer = view.findViewById<FrameLayout>(R.id.custom_card_container)
        private val overlay : View = view.findViewById(R.id.overlay)
        private val customCardView : FwProductCardView

        init {
            // One custom view is created per holder and reused on every rebind. Only its bind call
            // changes what it shows.
            customCardView = customProductCardViewProvider!!.invoke()
            customCardView.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            customCardContainer.addView(customCardView)
        }
    }

    inner class ProductCardDefaultViewHolder(
        private val binding: FwShoppingProductCardItemBinding
    ) : ProductCardViewHolder(binding.root) {

        override fun bind(item: ProductCardItem, position: Int) {
            val binding = binding
            val pcid = item as ProductCardItemDefault
            setTheme(binding, pcid.themedResources)
            setCornerRadius(binding, pcid.cornerRadius)
            loadImage(binding, pcid)
            binding.tvProductTitle.text = pcid.productName
            binding.tvPrice.text = pcid.priceLabel
            binding.tvPrice.isVisible = pcid.isPriceVisible
            // Original price visibility follows the same isPriceVisible flag as the price.
            binding.tvOriginalPrice.isVisible = pcid.isPriceVisible
            setOriginalPrice(binding.tvOriginalPrice, pcid)
            binding.root.setOnClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    pcid.onItemClick(currentPosition)
                }
            }
            // Name and price label are joined with a space. For example, "Mug" and "12.00" give
            // "Mug 12.00".
            binding.root.contentDescription = "${pcid.productName} ${pcid.priceLabel}"
            binding.tvCtaLabel.text = pcid.ctaLabel
            binding.ctaLabelContainer.contentDescription = pcid.ctaLabel
            binding.ctaLabelContainer.isVisible = pcid.isCtaVisible
            // layoutPosition is used here, not the position parameter. The delegates keep this
            // index until the next bind.
            setupAccessibility(binding, layoutPosition)
        }

        private fun setTheme(
            binding: FwShoppingProductCardItemBinding,
            resources: ProductCardItemDefault.ThemedResources
        ) {
            val context = binding.root.context
            binding.root.background = ContextCompat.getDrawable(context, resources.backgroundDrawableRes)

            // The main text color goes through getColorFromAttr, while the original price and
            // placeholder colors are read with ContextCompat.getColor.
            val textTint = getColorFromAttr(resources.textColorRes, context)
            binding.tvProductTitle.setTextColor(textTint)
            binding.tvPrice.setTextColor(textTint)
            binding.tvCtaLabel.setTextColor(textTint)
            // SRC_ATOP tints only the arrow's opaque pixels with the text color.
            binding.ivCtaLabelArrow.setColorFilter(textTint, PorterDuff.Mode.SRC_ATOP)
            val textOriginalPriceTint = ContextCompat.getColor(
                context,
                resources.textOriginalPriceColorRes
            )
            binding.tvOriginalPrice.setTextColor(textOriginalPriceTint)
            binding.ivProductPlaceholderBackground.background = ContextCompat.getDrawable(
                context,
                resources.imagePlaceholderBackgroundDrawableRes
            )
            binding.tvPlaceholderText.setTextColor(
                ContextCompat.getColor(
                    context,
                    resources.imagePlaceholderTextColor
                )
            )
        }

        private fun setCornerRadius(binding: FwShoppingProductCardItemBinding, cornerRadius: Float) {
            // The outline uses the view's size each time it is queried, so it follows later size
            // changes. A new provider is made on every bind.
            val outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
                }
            }
            binding.root.outlineProvider = outlineProvider
            // Without clipToOutline the children, such as the product image, would draw past the
            // rounded corners.
            binding.root.clipToOutline = true
        }

        private fun loadImage(
            binding: FwShoppingProductCardItemBinding,
            pcid: ProductCardItemDefault
        ) {
            val productImageUrl = pcid.productImageUrl
            if (productImageUrl != null) {
                // The callbacks toggle the placeholder container: it is hidden when the image
                // loads and shown when loading fails.
                imageLoader.load(
                    productImageUrl,
                    this.binding.ivProductImage,
                    ImageLoaderConfig.Builder()
                        .onLoadCompleted { binding.ivProductPlaceholderContainer.isVisible = false }
                        .onLoadFailed { binding.ivProductPlaceholderContainer.isVisible = true }
                        .build()
                )
            } else {
                // With no URL the loader is not called, and only the placeholder is shown.
                binding.ivProductPlaceholderContainer.isVisible = true
            }
        }
    }

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<ProductCardItem>() {
            override fun areItemsTheSame(
                oldItem: ProductCardItem,
                newItem: ProductCardItem
            ): Boolean {
                // Identity depends only on productId, so an item whose other fields change is
                // treated as the same card and rebound in place.
                return oldItem.productId == newItem.productId
            }

            override fun areContentsTheSame(
                oldItem: ProductCardItem,
                newItem: ProductCardItem
            ): Boolean {
                // Items of different subtypes never count as equal contents, so a card that
                // switches between default and custom always rebinds. Same-subtype items are
                // compared with their own equals.
                return if (newItem is ProductCardItemDefault && oldItem is ProductCardItemDefault) {
                    newItem == oldItem
                } else if (newItem is ProductCardItemCustom && oldItem is ProductCardItemCustom) {
                    newItem == oldItem
                } else false
            }
        }
    }
}
