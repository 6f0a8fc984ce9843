/*
 * Search result card that runs the base bind, then shows a series title line when the card holds
 * one and sets the main title's weight to match.
 */
package com.welmeren.presentation.search

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.presentation.sections.DefaultMobileCard

import uk.selrivik.app.R

class SearchResultCard(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    layoutResource: Int = 0,
) : DefaultMobileCard(context, attrs, defStyleAttr, defStyleRes, layoutResource) {
    /**
     * Null when the given layout has no seriesTitleTv, so every use below is a safe call.
     */
    private val seriesTitleView: TextView? = findViewById(R.id.seriesTitleTv)

    override fun bind(
        card: CardUiModel,
        isPortrait: Boolean,
    ) {
        super.bind(card, isPortrait)
        when {
            // Data that is not a TileItemUiModel, or whose seriesTitle is null or empty, falls to
            // the else branch.
            card.data is TileItemUiModel && !(card.data as TileItemUiModel).seriesTitle.isNullOrEmpty() -> {
                seriesTitleView?.visibility = VISIBLE
                seriesTitleView?.text = (card.data as TileItemUiModel).seriesTitle
                // Restyles from the current typeface: normal under a series line, bold when the
                // title stands alone.
                title?.typeface = Typeface.create(title?.typeface, Typeface.NORMAL)
            }
            else -> {
                seriesTitleView?.visibility = GONE
                title?.typeface = Typeface.create(title?.typeface, Typeface.BOLD)
            }
        }
    }
}
