/*
 * Computes spacing around each item of a RecyclerView that must use a GridLayoutManager, choosing
 * gaps by the item's display type. Items sharing a row split the spacing so every gap between
 * columns is equal. Top spacing applies to every type except edge-to-edge carousels, and only the
 * adapter's last item gets bottom spacing.
 */
package com.welmeren.presentation.sections

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.data.models.DisplayType
import uk.selrivik.app.R

class ItemDecoration(
    private val resources: Resources,
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // This cast throws if the list uses any other layout manager.
        val parentGridLayoutManager = parent.layoutManager as GridLayoutManager
        val spanCount = parentGridLayoutManager.spanCount

        val parentPosition = parent.layoutManager?.getPosition(view) ?: 0
        val viewType =
            parent.adapter?.getItemViewType(parentPosition) ?: DisplayType.LARGE_ROW.ordinal

        // Despite its name, this holds the index of the adapter's last item, matched against the
        // position below.
        val bottomSpacing = adapter.itemCount - 1
        // Articles get zero spacing, so all four of their offsets come out zero.
        val spacing: Int = if (viewType == DisplayType.ARTICLE.ordinal) {
            0
        } else {
            resources.getDimension(R.dimen.spacing_large).toInt()
        }

        val singleSpanSize =
            (parent.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(parentPosition)
        // Dividing by the item's span size turns the span index into a column number; with
        // spanCount 4 and span size 2, span index 2 is column 1 of 2.
        val spanIndex =
            (parent.layoutManager as GridLayoutManager).spanSizeLookup
                .getSpanIndex(parentPosition, spanCount) / singleSpanSize
        val gridSpacing = spanCount / singleSpanSize

        // With spacing 16 and two columns, column 0 gets left 16 and right 8, column 1 gets left 8
        // and right 16, so the middle gap totals 16.
        outRect.left = when (viewType) {
            DisplayType.CAROUSEL.ordinal -> {
                0
            }
            DisplayType.LARGE_GRID.ordinal -> {
                if (singleSpanSize == spanCount) spacing
                else spacing - (spacing * (spanIndex)) / gridSpacing
            }
            else -> {
                if (singleSpanSize == spanCount) 0
                else spacing - (spacing * (spanIndex)) / gridSpacing
            }
        }

        outRect.right = when (viewType) {
            DisplayType.CAROUSEL.ordinal -> {
                0
            }
            DisplayType.LARGE_GRID.ordinal -> {
                if (singleSpanSize == spanCount) spacing
                else (spacing * (spanIndex + 1)) / gridSpacing
            }
            else -> {
                if (singleSpanSize == spanCount) 0
                else (spacing * (spanIndex + 1)) / gridSpacing
            }
        }

        outRect.top = when {
            viewType != DisplayType.CAROUSEL.ordinal -> {
                spacing
            }
            resources.getBoolean(R.bool.carousel_edge_to_edge) -> {
                0
            }
            else -> {
                spacing
            }
        }

        // Only the adapter's final item gets a bottom gap, leaving trailing space after the list.
        outRect.bottom = if (parentPosition == bottomSpacing) spacing else 0
    }
}
