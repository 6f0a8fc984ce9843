/*
 * Horizontal variant of the feed adapter: each new holder gets the horizontal item layout and the
 * same image loader, autoplay manager, view options and scope id, along with the base adapter's
 * click and accessibility callbacks as they stand at creation, and binding hands the item at a
 * position plus that position to the holder.
 */
package com.zendevia.videofeed.internal.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zendevia.imageloading.ImageLoader
import com.zendevia.videofeed.R
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

internal class HorizontalAdapter(
    private val context: Context,
    private val parentScopeId: String,
    private val imageLoader: ImageLoader,
    private val viewOptions: ViewOptions,
    private val autoplayPlayerManager: AutoplayPlayerManager
) : BaseFeedAdapter(viewOptions) {

    override fun onCreateViewHolder(parent: ViewGroup): BaseFeedViewHolder {
        // Passing the parent with attachToRoot false gives the view its layout params while
        // leaving attachment to the RecyclerView.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fw_video_feed__list_item_horizontal, parent, false)
        return HorizontalViewHolder(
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
        // Safe only because onCreateViewHolder in this adapter creates nothing but
        // HorizontalViewHolder.
        val viewHolder = holder as HorizontalViewHolder
        val item = getItem(position)
        viewHolder.bind(item, position)
    }
}
