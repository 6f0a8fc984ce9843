package com.zendevia.videofeed.internal.decoration

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Puts [spacing] pixels between neighbouring items, none at the list's outer edges. */
internal class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> {
                val span = layoutManager.spanCount
                val column = position % span
                // Each column gives up the same width, so the columns stay equally wide.
                outRect.left = column * spacing / span
                outRect.right = spacing - (column + 1) * spacing / span
                if (position >= span) outRect.top = spacing
            }
            is LinearLayoutManager ->
                if (position > 0) {
                    if (layoutManager.orientation == RecyclerView.HORIZONTAL) outRect.left = spacing else outRect.top = spacing
                }
        }
    }
}

/**
 * Keeps a horizontal feed's drags to itself while it can still scroll that way, so that a
 * vertically scrolling parent does not take them over.
 */
internal class HorizontalTouchListener(private val recyclerView: RecyclerView) : RecyclerView.SimpleOnItemTouchListener() {
    private var startX = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                recyclerView.parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val direction = if (e.x < startX) 1 else -1
                recyclerView.parent?.requestDisallowInterceptTouchEvent(recyclerView.canScrollHorizontally(direction))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                recyclerView.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false
    }
}
