/*
 * Shows a fixed list of article cards in a RecyclerView, reusing NewArticleSectionMainAdapter's
 * ArticleViewHolder and its bind2 for every row. setItems replaces the whole list and redraws
 * every row, and each bound row reports taps to the given click callback.
 */
package com.welmeren.presentation.sections.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.presentation.models.CardUiModel

import uk.selrivik.app.R

class ArticlesSectionAdapter(private val itemClick: NewSectionMainAdapter.ItemClick) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = mutableListOf<CardUiModel>()

    fun setItems(data: List<CardUiModel>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val card = items[position]
        // The view type is the ordinal of the card's display type, or SMALL_ROW when none is set,
        // but onCreateViewHolder ignores it and always inflates the same article layout.
        return (card.displayType ?: DisplayType.SMALL_ROW).ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? NewArticleSectionMainAdapter.ArticleViewHolder)?.let { viewHolder ->
            items[position].let { cardUiModel ->
                viewHolder.bind2(cardUiModel)

                // The listener is set again on every bind, so a recycled holder reports the card
                // it now shows and not the one it first showed.
                viewHolder.binding.root.setOnClickListener {
                    itemClick.cardClicked(card = cardUiModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutRes = R.layout.new_section_grid_item_article
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return NewArticleSectionMainAdapter.ArticleViewHolder(view)
    }
}
