/*
 * Shows live channel cards, with one card outlined as the selection. setData diffs the old and new
 * lists by card id and by equality, then dispatches only the changes. Selection lives in two
 * fields: selectedPosition and currentHolder. A tap clears the stroke on the previous holder,
 * strokes the tapped one, reports the card to the optional callback and records both fields. bind
 * works the stroke out again from selectedPosition, so recycled views match the recorded
 * selection.
 */
package com.welmeren.presentation.sections.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.utils.glide.GlideApp

import uk.selrivik.app.R

class LiveChannelSwitcherAdapter(
    private val itemClick: NewSectionMainAdapter.ItemClick?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<CardUiModel>()
    /**
     * The holder last outlined, kept so the next tap can clear its stroke. It is reassigned
     * whenever the selected position is bound.
     */
    private var currentHolder: ViewHolder? = null
    /**
     * Starts at 0, so the first card is outlined before any tap.
     */
    private var selectedPosition = 0

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val card = items[position]
        return (card.displayType ?: DisplayType.SMALL_ROW).ordinal
    }

    fun setData(data: List<CardUiModel>) {
        // savedItems is the same list object as items, not a copy. The diff must be calculated
        // before items is cleared below, otherwise the callback would read an empty old list.
        val savedItems = items
        val diffCallback = object : DiffUtil.Callback() {
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items with the same id count as the same item, and areContentsTheSame then uses
                // equality to decide whether a rebind is needed.
                return savedItems[oldItemPosition].id == data[newItemPosition].id
            }

            override fun getOldListSize(): Int {
                return savedItems.size
            }

            override fun getNewListSize(): Int {
                return data.size
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return savedItems[oldItemPosition] == data[newItemPosition]
            }
        }
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(data)
        // Updates are dispatched after the list swap, so the adapter already reports the new size
        // and contents when the RecyclerView reacts.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardUiModel = items[position]

        if (holder is ViewHolder) {
            holder.bind(cardUiModel, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.live_channel_switcher_item, parent, false)

        return ViewHolder(view)
    }

    inner class ViewHolder(
        private val rootView: View
    ) : RecyclerView.ViewHolder(rootView) {
        private var cardImage: ImageView? = rootView.findViewById(R.id.card_image)

        init {
            rootView.setOnClickListener {
                // The previous outline is cleared first. Tapping the already selected card clears
                // it and then strokes it again below.
                currentHolder?.rootView?.let {
                    applyStroke(it as MaterialCardView, 0)
                }

                applyStroke(
                    rootView as MaterialCardView,
                    rootView.context.resources.getDimensionPixelSize(R.dimen.round_corner_tags_small)
                )

                itemClick?.cardClicked(
                    card = items[bindingAdapterPosition],
                    position = bindingAdapterPosition
                )

                // The tapped position is recorded so that later binds outline the right position
                // after scrolling or recycling.
                selectedPosition = bindingAdapterPosition
                currentHolder = this
            }
        }

        fun bind(cardUiModel: CardUiModel, position: Int) {
            // The selected position (0 by default) is outlined. Every other position clears the
            // stroke so a recycled holder drops a stale outline.
            if (position == selectedPosition) {
                // Binding the selected position registers this holder, so a later tap clears the
                // stroke on the view that currently shows the selection.
                currentHolder = this

                applyStroke(
                    rootView as MaterialCardView,
                    rootView.context.resources.getDimensionPixelSize(R.dimen.round_corner_tags_small)
                )
            } else {
                applyStroke(
                    rootView as MaterialCardView,
                    0
                )
            }

            if (cardImage != null) {
                GlideApp.b(cardImage!!.context).k(cardImage!!)

                if (!TextUtils.isEmpty(cardUiModel.imageUrl)) {
                    GlideApp.b(cardImage!!.context)
                        .s(cardUiModel.imageUrl)
                        .j(R.drawable.glide_card_fallback_image)
                        .i(R.drawable.glide_card_fallback_image)
                        .r0(cardImage!!)
                }
            }
        }

        /**
         * invalidate makes the stroke width change redraw.
         */
        private fun applyStroke(view: MaterialCardView, width: Int) {
            view.strokeWidth = width
            view.invalidate()
        }
    }
}
