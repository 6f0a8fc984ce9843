/*
 * Feeds a RecyclerView from the items list, which ProductsDataCollector clears and refills before
 * calling notifyDataSetChanged. Each item's hidden flag picks the view type, and
 * onCreateViewHolder inflates a hidden card or a product card to match. Only product cards are
 * bound. They receive the adapter itself, and applyItemStyle sets their colors, pin badge, title
 * margin, sold-out overlay and ripple from theme, stock and pin state.
 */
package com.zendevia.shopping.internal.products

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.databinding.FwShoppingItemHiddenProductBinding
import com.zendevia.shopping.databinding.FwShoppingItemProductBinding
import com.zendevia.shopping.internal.color
import com.zendevia.uikit.R as UiKitR

internal class ProductsAdapter(
    val imageLoader: ImageLoader,
    onProductClickListener: ProductsFragment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stored under the OnProductClickListener type, so the adapter relies only on that interface
     * of the fragment passed in.
     */
    val clickListener: OnProductClickListener = onProductClickListener
    /**
     * Filled from outside: ProductsDataCollector replaces its contents on each state. Every
     * position-based method indexes straight into it, so a position past its end throws.
     */
    internal val items = ArrayList<ProductListItem>()

    init {
        // With stable ids, RecyclerView matches holders to products across the full refreshes the
        // collector triggers, so getItemId must give the same product the same id each time.
        setHasStableIds(true)
    }

    /**
     * Hidden entries stay in items and are counted, since they are shown as hidden cards.
     */
    override fun getItemCount(): Int = items.size

    /**
     * Hashes the product id into a Long. A null id yields 0, so every product without an id shares
     * id 0, and distinct ids can collide by hash.
     */
    override fun getItemId(position: Int) = items[position].product.id?.hashCode()?.toLong() ?: 0L

    override fun getItemViewType(position: Int): Int = when {
        items[position].hidden -> TYPE_HIDDEN_CARD
        else -> TYPE_PRODUCT_CARD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Hidden cards get no bind call and keep their layout as inflated; only ProductViewHolder
        // receives the item and its position.
        if (holder is ProductViewHolder) {
            holder.bind(
                productListItem = items[position],
                position = position
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType; any value other than TYPE_HIDDEN_CARD falls back to
        // a product card.
        return if (viewType == TYPE_HIDDEN_CARD) {
            // attachToParent is false because RecyclerView adds the holder's view to the parent
            // itself.
            val binding = FwShoppingItemHiddenProductBinding.inflate(inflater, parent, false)
            HiddenProductViewHolder(binding)
        } else {
            val binding = FwShoppingItemProductBinding.inflate(inflater, parent, false)
            // The product holder is given the whole adapter rather than single fields.
            ProductViewHolder(this, binding)
        }
    }

    /**
     * Colors a product card for the given theme; sold-out cards get the grey overlay and lose the ripple.
     */
    internal fun applyItemStyle(
        binding: FwShoppingItemProductBinding,
        theme: ShoppingTheme,
        inStock: Boolean,
        isPinned: Boolean,
    ) {
        // Every branch below sets the same set of properties, because a recycled card keeps
        // whatever the previous bind left on it.
        val ctx = binding.root.context
        val oldLp = binding.tvTitle.layoutParams
        // The margin is changed only when the title's params support margins, and the existing
        // params object is edited in place rather than replaced.
        val isMarginLayoutParams = oldLp is ViewGroup.MarginLayoutParams
        // Any theme other than LIGHT takes the dark branch. Example: a dark, sold-out, pinned card
        // gets the pinned sold-out dark background, marginEnd 0, a visible sold-out dark pin,
        // white_50 title and price, the overlay shown and no ripple.
        if (theme == ShoppingTheme.LIGHT) {
            if (inStock) {
                // Pinned cards drop the title's end margin and get a pinned background. Unpinned
                // cards get the small spacing, which getDimension gives as a float and toInt
                // truncates to whole pixels, and have their background cleared.
                if (isPinned) {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd = 0
                    binding.root.setBackgroundResource(R.drawable.fw_shopping__shape_bg_product_list_item_pinned_light)
                } else {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd =
                        ctx.resources.getDimension(UiKitR.dimen.fw__space_small).toInt()
                    binding.root.background = null
                }
                // The pin icon is visible only for pinned cards, while its drawable follows theme
                // and stock.
                binding.ivPinned.visibility = if (isPinned) View.VISIBLE else View.GONE
                binding.ivPinned.setImageResource(R.drawable.fw_shopping__ic_pin_light)
                binding.tvTitle.setTextColor(ctx.color(R.color.fw_shopping__product_list_item_title_light))
                binding.tvSubTitle.setTextColor(ctx.color(UiKitR.color.fw__gray_60))
                binding.tvPrice.setTextColor(ctx.color(R.color.fw_shopping__product_list_item_title_light))
                binding.tvOriginalPrice.setTextColor(ctx.color(UiKitR.color.fw__dark_grey_50))
                binding.tvDiscount.setTextColor(ctx.color(UiKitR.color.fw__gnt_red2))
            } else {
                if (isPinned) {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd = 0
                    binding.root.setBackgroundResource(R.drawable.fw_shopping__shape_bg_product_list_item_pinned_sold_out_light)
                } else {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd =
                        ctx.resources.getDimension(UiKitR.dimen.fw__space_small).toInt()
                    binding.root.background = null
                }
                binding.ivPinned.visibility = if (isPinned) View.VISIBLE else View.GONE
                binding.ivPinned.setImageResource(R.drawable.fw_shopping__ic_pin_sold_out_light)
                binding.tvTitle.setTextColor(ctx.color(R.color.fw_shopping__product_list_item_title_sold_out_light))
                binding.tvSubTitle.setTextColor(ctx.color(UiKitR.color.fw__gray_30))
                binding.tvPrice.setTextColor(ctx.color(R.color.fw_shopping__product_list_item_title_sold_out_light))
                binding.tvOriginalPrice.setTextColor(ctx.color(UiKitR.color.fw__dark_grey_30))
                binding.tvDiscount.setTextColor(ctx.color(UiKitR.color.fw__gnt_red2_30))
            }
        } else {
            if (inStock) {
                if (isPinned) {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd = 0
                    binding.root.setBackgroundResource(R.drawable.fw_shopping__shape_bg_product_list_item_pinned_dark)
                } else {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd =
                        ctx.resources.getDimension(UiKitR.dimen.fw__space_small).toInt()
                    binding.root.background = null
                }
                binding.ivPinned.visibility = if (isPinned) View.VISIBLE else View.GONE
                binding.ivPinned.setImageResource(R.drawable.fw_shopping__ic_pin_dark)
                binding.tvTitle.setTextColor(ctx.color(UiKitR.color.fw__gnt_white))
                binding.tvSubTitle.setTextColor(ctx.color(UiKitR.color.fw__gnt_white_40))
                binding.tvPrice.setTextColor(ctx.color(UiKitR.color.fw__gnt_white))
                binding.tvOriginalPrice.setTextColor(ctx.color(UiKitR.color.fw__gnt_white_40))
                binding.tvDiscount.setTextColor(ctx.color(UiKitR.color.fw__gnt_red2_80))
            } else {
                if (isPinned) {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd = 0
                    binding.root.setBackgroundResource(R.drawable.fw_shopping__shape_bg_product_list_item_pinned_sold_out_dark)
                } else {
                    if (isMarginLayoutParams) (oldLp as ViewGroup.MarginLayoutParams).marginEnd =
                        ctx.resources.getDimension(UiKitR.dimen.fw__space_small).toInt()
                    binding.root.background = null
                }
                binding.ivPinned.visibility = if (isPinned) View.VISIBLE else View.GONE
                binding.ivPinned.setImageResource(R.drawable.fw_shopping__ic_pin_sold_out_dark)
                binding.tvTitle.setTextColor(ctx.color(UiKitR.color.fw__gnt_white_50))
                binding.tvSubTitle.setTextColor(ctx.color(UiKitR.color.fw__gnt_white_80))
                binding.tvPrice.setTextColor(ctx.color(UiKitR.color.fw__gnt_white_50))
                binding.tvOriginalPrice.setTextColor(ctx.color(UiKitR.color.fw__gnt_white_80))
                binding.tvDiscount.setTextColor(ctx.color(UiKitR.color.fw__gnt_red2_50))
            }
        }
        // Overlay color, overlay visibility and the ripple are set after the theme branches, so
        // they depend only on stock and not on theme or pin state.
        binding.soldOutOverlay.setBackgroundColor(ctx.color(R.color.fw_shopping__product_grey_50))
        binding.soldOutOverlay.visibility = if (inStock) View.GONE else View.VISIBLE
        binding.root.foreground = if (inStock) {
            ContextCompat.getDrawable(binding.root.context, R.drawable.fw_shopping__ripple_rounded)
        } else {
            null
        }
    }

    companion object {

        /**
         * View type ids returned by getItemViewType and compared in onCreateViewHolder.
         */
        private const val TYPE_PRODUCT_CARD = 0
        private const val TYPE_HIDDEN_CARD = 1
    }
}
