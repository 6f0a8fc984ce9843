package com.zendevia.uikit.widget

import androidx.recyclerview.widget.RecyclerView

/** Calls action with the list and its new scroll state each time the scroll state changes. */
internal fun RecyclerView.doOnScrollStateChanged(action: (RecyclerView, Int) -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            action(recyclerView, newState)
        }
    })
}
