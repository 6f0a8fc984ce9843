/*
 * Vertical variant of the feed adapter: it builds VerticalViewHolder instances over the vertical
 * item layout, passing the image loader, autoplay manager, view options, scope id and the base
 * adapter's current click and accessibility callbacks, and on bind gives the holder the item at
 * that position together with the position.
 */
package com.zendevia.videofeed.internal.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zendevia.imageloading.ImageLoader
import com.zendevia.videofeed.R
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

internal class VerticalAdapter(
    private val context: Context,
    private val parentScopeId: String,
    private val imageLoader: ImageLoader,
    private val viewOptions: ViewOptions,
    private val autoplayPlayerManager: AutoplayPlayerManager
) : BaseFeedAdapter(viewOptions) {

    override fun onCreateViewHolder(parent: ViewGroup): BaseFeedViewHolder {
        // Inflated against the parent without attaching, so the RecyclerView decides when the view
        // joins the list.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.fw_video_feed__list_item_vertical, parent, false)
        return VerticalViewHolder(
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
        // The cast cannot fail here, because this adapter's onCreateViewHolder returns only
        // VerticalViewHolder.
        val viewHolder = holder as VerticalViewHolder
        val item = getItem(position)
        viewHolder.bind(item, position)
    }
}
