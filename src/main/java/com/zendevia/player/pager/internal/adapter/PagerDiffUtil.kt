package com.zendevia.player.pager.internal.adapter

import androidx.recyclerview.widget.DiffUtil
import com.zendevia.player.pager.PagerItem

/** Pages are the same page while their id is; their content is the same while the item is equal. */
internal class PagerDiffUtil : DiffUtil.ItemCallback<PagerItem>() {
    override fun areItemsTheSame(oldItem: PagerItem, newItem: PagerItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: PagerItem, newItem: PagerItem): Boolean = oldItem == newItem
}
