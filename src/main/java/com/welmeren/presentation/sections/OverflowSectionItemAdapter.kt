/*
 * Binds overflow menu items, each an icon and a localized title, into RecyclerView rows and
 * reports taps to an OverflowItemClickListener. On phones every item other than DOWNLOADS is
 * dimmed to half opacity and made unclickable, while on tablets all items stay enabled.
 */
package com.welmeren.presentation.sections

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.databinding.OverflowListItemBinding
import com.welmeren.presentation.configuration.MenuItemTypes
import com.welmeren.presentation.configuration.OverflowMenuItems

class OverflowSectionItemAdapter(
        val itemList: List<OverflowMenuItems>,
        val resourceProvider: ResourceProvider,
        val clickListener: OverflowItemClickListener
) : RecyclerView.Adapter<OverflowSectionItemAdapter.OverflowItemViewHolder>() {

	class OverflowItemViewHolder(val binding: OverflowListItemBinding) : RecyclerView.ViewHolder(binding.root)

	override fun onBindViewHolder(holder: OverflowItemViewHolder, position: Int) {
		val item = itemList[position]
		holder.binding.overflowItemTitle.text = resourceProvider.getString(item.titleId)

		val iconId = item.iconId
		holder.binding.overflowItemIcon.visibility = View.VISIBLE
		holder.binding.overflowItemIcon.setImageResource(iconId)

		/**
		 * Both branches set alpha and click state because rows are recycled: a dimmed holder
		 * reused for an enabled item must get full opacity back and a new listener, which also
		 * makes it clickable again.
		 */
		if (!Utils.isTablet(holder.itemView.context) && item.type != MenuItemTypes.DOWNLOADS) {
			holder.binding.overflowItemIcon.alpha = 0.5f
			holder.binding.overflowItemTitle.alpha = 0.5f
			holder.itemView.setOnClickListener(null)
			holder.itemView.isClickable = false
		} else {
			holder.binding.overflowItemIcon.alpha = 1f
			holder.binding.overflowItemTitle.alpha = 1f
			holder.itemView.setOnClickListener { clickListener.onItemClick(item) }
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
			OverflowItemViewHolder(
					OverflowListItemBinding.inflate(
							LayoutInflater.from(parent.context), parent, false
					)
			)

	override fun getItemCount() = itemList.size

	interface OverflowItemClickListener {
		fun onItemClick(item: OverflowMenuItems)
	}
}
