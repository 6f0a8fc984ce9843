/*
 * Tells a GridLayoutManager how many spans each adapter position takes, based on the display type
 * of the section or card at that position. Span counts come from integer resources read once at
 * construction, so they follow the configuration of the Resources passed in.
 */
package com.welmeren.presentation.sections

import android.content.res.Resources
import androidx.recyclerview.widget.GridLayoutManager
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import uk.selrivik.app.R

class SpanSizeLookup(resources: Resources, private val items: List<Any?>) : GridLayoutManager.SpanSizeLookup() {
	private val rowSpan = resources.getInteger(R.integer.new_section_row_span)
	private val largeGridLandscapeSpan = resources.getInteger(R.integer.new_section_large_grid_landscape_span)
	private val largeGridPortraitSpan = resources.getInteger(R.integer.new_section_large_grid_portrait_span)
	private val smallGridLandscapeSpan = resources.getInteger(R.integer.new_section_small_grid_landscape_span)
	private val smallGridPortraitSpan = resources.getInteger(R.integer.new_section_small_grid_portrait_span)

	/**
	 * The four grid display types each map to their own span count; any other type, including
	 * TITLE, takes rowSpan.
	 */
	override fun getSpanSize(position: Int): Int {
		val displayType = getDisplayType(position)

		return when (displayType) {
			DisplayType.LARGE_GRID -> largeGridLandscapeSpan
			DisplayType.LARGE_GRID_2x3 -> largeGridPortraitSpan
			DisplayType.SMALL_GRID -> smallGridLandscapeSpan
			DisplayType.SMALL_GRID_2x3 -> smallGridPortraitSpan
			else -> rowSpan
		}
	}

	/**
	 * Matches the exact runtime class, so subclasses of either model fall through to TITLE;
	 * entries must be non-null, since the !! throws on a null item.
	 */
	private fun getDisplayType(position: Int) =
			when (items[position]!!::class.java) {
				CardSectionUiModel::class.java -> (items[position] as CardSectionUiModel).displayType
				CardUiModel::class.java -> (items[position] as CardUiModel).displayType
				else -> DisplayType.TITLE
			}
}
