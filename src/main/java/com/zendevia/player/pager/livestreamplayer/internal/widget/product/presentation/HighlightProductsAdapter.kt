/*
 * Shows highlighted items as clickable product icons in a RecyclerView. A list given to
 * ListAdapter is diffed against the previous one using DiffUtils. New rows are then inflated in
 * onCreateViewHolder, and each row is filled by ItemViewHolder.bind, which wires the click to the
 * item's handler and loads its image or a placeholder.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.player.common.R
import com.zendevia.utility.setOnSingleClick

internal class HighlightProductsAdapter(private val imageLoader: ImageLoader) :
    ListAdapter<HighlightedItem, HighlightProductsAdapter.ItemViewHolder>(DiffUtils()) {

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.fw_player_common__highlighted_product, parent, false)
        return ItemViewHolder(view)
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val ivProductIcon: ImageView = view.findViewById(R.id.ivProductIcon)

        fun bind(item: HighlightedItem) {
            // The listener is replaced on every bind, so a recycled holder calls the current
            // item's onClick rather than an earlier item's.
            view.setOnSingleClick { item.onClick() }

            // The same placeholder is shown while loading and on error, so a failed load looks the
            // same as a null url.
            item.url?.let {
                val config = ImageLoaderConfig.Builder()
                    .placeholder(com.zendevia.shopping.R.drawable.fw_shopping__product_placeholder)
                    .error(com.zendevia.shopping.R.drawable.fw_shopping__product_placeholder)
                    .build()

                imageLoader.load(it, ivProductIcon, config)
            } ?: run {
                ivProductIcon.setImageResource(com.zendevia.shopping.R.drawable.fw_shopping__product_placeholder)
            }
        }
    }

    /**
     * Rows are matched by id. A row with the same id but unequal content is rebound in place
     * instead of being removed and reinserted.
     */
    class DiffUtils : DiffUtil.ItemCallback<HighlightedItem>() {
        override fun areItemsTheSame(oldItem: HighlightedItem, newItem: HighlightedItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HighlightedItem, newItem: HighlightedItem): Boolean {
            return oldItem == newItem
        }
    }
}
