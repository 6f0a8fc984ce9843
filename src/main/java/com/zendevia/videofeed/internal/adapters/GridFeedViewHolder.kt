/*
 * Grid variant of the feed cell. It binds the grid item layout to the item view and returns its
 * views from the base class getters, so all binding logic stays in BaseFeedViewHolder. Both title
 * getters read a `title` view from two separate included layouts. One is the title nested over the
 * thumbnail, and the other is the stacked one below it.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.videoPlayer.AutoPlayerView
import com.zendevia.player.common.widget.adbadge.AdBadgeView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.uikit.FireworkImageView
import com.zendevia.videofeed.databinding.FwVideoFeedListItemGridBinding
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

/**
 * ViewHolder for the grid feed item layout.
 */
internal class GridFeedViewHolder(
    view: View,
    imageLoader: ImageLoader,
    autoplayPlayerManager: AutoplayPlayerManager,
    viewOptions: ViewOptions,
    parentScopeId: String,
    onClicked: (FeedItem, Int) -> Unit,
    onAccessibilityFocused: (View, Int) -> Unit,
) : BaseFeedViewHolder(
    view,
    imageLoader,
    autoplayPlayerManager,
    viewOptions,
    parentScopeId,
    onClicked,
    onAccessibilityFocused
) {
    /**
     * The binding is created once, at construction. Every rebind therefore works on the same view
     * instances. The view passed in must come from the grid item layout, because generated bind
     * throws NullPointerException when a required view id is missing.
     */
    private val binding: FwVideoFeedListItemGridBinding = FwVideoFeedListItemGridBinding.bind(view)

    // region Views
    override fun getRoot() = binding.root
    override fun getAdBadge(): AdBadgeView = binding.adBadge
    override fun getThumbnail(): FireworkImageView = binding.thumbnail
    override fun getLiveBadge(): LiveBadgeView = binding.liveBadge
    override fun getTitleView(): TextView = binding.includeTitle.title
    override fun getPipCover(): View = binding.pipCover
    override fun getPlayButton(): ImageView = binding.playButton
    override fun getPlayerView(): AutoPlayerView = binding.playerView
    override fun getStackedTitleView(): TextView = binding.includeStackedTitle.title
    // endregion
}
