/*
 * Grid variant of the feed adapter: it inflates the grid item layout into a GridFeedViewHolder
 * that shares the adapter's image loader, autoplay manager, view options and scope id, plus the
 * click and accessibility callbacks the base adapter holds when the holder is built, then binds
 * each position's item into that holder.
 */
package com.zendevia.videofeed.internal.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zendevia.imageloading.ImageLoader
import com.zendevia.videofeed.R
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

internal class GridAdapter(
    private val context: Context,
    private val parentScopeId: String,
    private val imageLoader: ImageLoader,
    private val viewOptions: ViewOptions,
    private val autoplayPlayerManager: AutoplayPlayerManager
) : BaseFeedAdapter(viewOptions) {

    override fun onCreateViewHolder(parent: ViewGroup): BaseFeedViewHolder {
        // attachToRoot is false so the RecyclerView attaches the view itself, while the parent
        // still supplies layout params.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fw_video_feed__list_item_grid, parent, false)
        return GridFeedViewHolder(
            view = view,
            imageLoader = imageLoader,
            autoplayPlayerManager = autoplayPlayerManager,
            viewOptions = viewOptions,
            parentScopeId = parentScopeId,
            onClicked = onClicked,
            onAccessibilityFocused = onAccessibilityFocused
        )
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder here returns only GridFeedViewHolder; any
        // other holder would throw ClassCastException.
        val viewHolder = holder as GridFeedViewHolder
        val item = getItem(position)
        viewHolder.bind(item, position)
    }
}
