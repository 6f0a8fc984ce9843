/*
 * Vertical list-item holder that binds the vertical item layout once and returns its views through
 * BaseFeedViewHolder's getter overrides. Unlike the horizontal holder it also overrides
 * setAspectRatio, giving the thumbnail and the player view one shared ratio so both keep the same
 * shape.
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
import com.zendevia.videofeed.databinding.FwVideoFeedListItemVerticalBinding
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.ViewOptions

internal class VerticalViewHolder(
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
    private val binding = FwVideoFeedListItemVerticalBinding.bind(view)

    override fun getRoot(): ConstraintLayout = binding.root

    override fun getAdBadge(): AdBadgeView = binding.adBadge

    /**
     * Sets a ConstraintLayout ratio with height derived from width: ratio 0.75 gives "H,0.75:1",
     * so a 300-wide view becomes 400 tall; null falls back to "H,9:16", so 180 wide becomes 320
     * tall.
     */
    override fun setAspectRatio(ratio: Double?) {
        // The parent check guards the cast, since only ConstraintLayout.LayoutParams carry
        // dimensionRatio; under any other parent the view is left untouched.
        if (binding.thumbnail.parent is ConstraintLayout) {
            (binding.thumbnail.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = if (ratio != null) "H,$ratio:1" else "H,9:16"
            }
        }
        // The player view gets the same ratio string so it keeps the thumbnail's shape.
        if (binding.playerView.parent is ConstraintLayout) {
            (binding.playerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                dimensionRatio = if (ratio != null) "H,$ratio:1" else "H,9:16"
            }
        }
    }

    override fun getThumbnail(): FireworkImageView = binding.thumbnail

    override fun getLiveBadge(): LiveBadgeView = binding.liveBadge

    override fun getTitleView(): TextView = binding.includeTitle.title

    override fun getPipCover(): View = binding.pipCover

    override fun getStackedTitleView(): TextView = binding.includeStackedTitle.title

    override fun getPlayButton(): ImageView = binding.playButton

    override fun getPlayerView(): AutoPlayerView = binding.playerView
}
