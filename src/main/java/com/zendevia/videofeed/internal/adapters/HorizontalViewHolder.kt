/*
 * Horizontal list-item holder that adds no behaviour of its own: it binds the horizontal item
 * layout once and returns that layout's views through the getter overrides of BaseFeedViewHolder,
 * whose constructor receives every dependency unchanged. The base class thus reaches badges,
 * thumbnail, titles, PiP cover, play button and player without knowing this layout.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.videoPlayer.AutoPlayerView
import com.zendevia.player.common.widget.adbadge.AdBadgeView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.uikit.FireworkImageView
import com.zendevia.videofeed.databinding.FwVideoFeedListItemHorizontalBinding
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

internal class HorizontalViewHolder(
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
     * Bound once per holder, so every getter returns the same view instances across rebinds of a
     * recycled holder.
     */
    private val binding = FwVideoFeedListItemHorizontalBinding.bind(view)

    override fun getRoot(): ConstraintLayout = binding.root

    override fun getAdBadge(): AdBadgeView = binding.adBadge

    override fun getThumbnail(): FireworkImageView = binding.thumbnail

    override fun getLiveBadge(): LiveBadgeView = binding.liveBadge

    /**
     * Both title getters read a view named title, taken from two different included layouts, the
     * plain and the stacked one.
     */
    override fun getTitleView(): TextView = binding.includeTitle.title

    override fun getStackedTitleView(): TextView = binding.includeStackedTitle.title

    override fun getPipCover(): View = binding.pipCover

    override fun getPlayButton(): ImageView = binding.playButton

    override fun getPlayerView(): AutoPlayerView = binding.playerView
}
