package com.zendevia.videofeed.internal.common

import androidx.recyclerview.widget.RecyclerView

/** Calls [onEndReached] whenever a scroll leaves the list unable to go further forward. */
internal class ScrollEndListener(private val onEndReached: () -> Unit) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val atEnd = if (dx != 0) !recyclerView.canScrollHorizontally(1) else !recyclerView.canScrollVertically(1)
        if ((dx != 0 || dy != 0) && atEnd) onEndReached()
    }
}
