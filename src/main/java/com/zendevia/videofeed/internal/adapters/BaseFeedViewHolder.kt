/*
 * Binds one FeedItem into a feed cell whose concrete views come from abstract getters that each
 * subclass supplies. bind wires the root click handler, rounded clipping, play-button size, aspect
 * ratio, badges, playback, accessibility and the PiP cover, in that order. bindPlayback either
 * shows a poster with a title, or takes a fresh player from the shared AutoplayPlayerManager and
 * prepares it on the player view. The manager's player field is shared state: a new autoplay bind
 * releases the stored player first, and a poster bind releases it only if it still plays this
 * item's content.
 */
package com.zendevia.videofeed.internal.adapters

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedTitlePosition
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.video.Badge
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.PlayTriggerType
import com.zendevia.player.common.videoPlayer.AutoPlayerView
import com.zendevia.player.common.widget.adbadge.AdBadgeView
import com.zendevia.player.common.widget.livebadge.LiveBadgeView
import com.zendevia.uikit.FireworkImageView
import com.zendevia.uikit.toPlayable
import com.zendevia.utility.setOnSingleClick
import com.zendevia.videofeed.R
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.TitleOption
import com.zendevia.viewoptions.ViewOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewHolder with binding logic common for all item layouts types.
 * On various situations `itemView` might have different root, the entry point is [getRoot]
 */
internal abstract class BaseFeedViewHolder(
    view: View,
    private val imageLoader: ImageLoader,
    val autoplayPlayerManager: AutoplayPlayerManager,
    private val viewOptions: ViewOptions,
    private val parentScopeId: String,
    val onClicked: (FeedItem, Int) -> Unit,
    val onAccessibilityFocused: (View, Int) -> Unit,
) : RecyclerView.ViewHolder(view) {

    /**
     * Click callbacks are launched here, so they run on the main thread after the click handler
     * has returned.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var playbackJob: Job? = null

    fun bind(feedItem: FeedItem, position: Int) {
        // Set up click listener on whole feed item
        getRoot().setOnSingleClick {
            // The lambda captures feedItem and the position from this bind call, not the adapter's
            // current position at click time.
            scope.launch {
                onClicked.invoke(feedItem, position)
            }
        }

        // viewOptions is fixed for the holder's lifetime, so the clip applied here never needs
        // undoing when the view is recycled.
        val rounded = viewOptions.layoutOption.roundedCorner ?: false
        if (rounded) {
            val radius = viewOptions.layoutOption.roundedCornerRadius ?: LayoutOption.DEFAULT_ROUNDED_CORNER_RADIUS_VALUE
            val defaultRoundedCorner = RoundedCornerOutlineProvider(radius)
            getPlayerView().outlineProvider = defaultRoundedCorner
            getPlayerView().clipToOutline = true
        }

        // bindPlayback calls this again. That keeps the play button right when bindPlayback runs
        // alone, outside bind.
        updatePlayButton(feedItem)

        setAspectRatio(viewOptions.layoutOption.aspectRatio)
        bindBadges(feedItem)
        // This runs after bindBadges, so its live and ad badge visibility settings overwrite the
        // ones bindBadges just made.
        bindPlayback(feedItem)

        // The caption is joined directly to the localized suffix. Any feed element that is not a
        // Video gets the livestream suffix.
        itemView.contentDescription =
            if (feedItem.feedElement is Video) {
                "${feedItem.feedElement.caption}" + itemView.context.getString(R.string.fw_video_feed__talkback_video)
            } else {
                "${feedItem.feedElement.caption}" + itemView.context.getString(R.string.fw_video_feed__talkback_livestream)
            }

        // A new delegate is installed on every bind, so it always carries the current position.
        ViewCompat.setAccessibilityDelegate(
            itemView,
            AccessibilityDelegate(this@BaseFeedViewHolder, position)
        )

        bindPipCover(feedItem)
    }

    /**
     * Sizes the play button as the smaller of the configured width and one column's share of the
     * full display width. Example: display 1080 px, GRID with 3 columns, spacing 8, so
     * totalSpacing = 16 and 1080 / 3 - 16 = 344, giving min(maxSize, 344). A columnCount of 0
     * would throw ArithmeticException in the division.
     */
    private fun updatePlayButton(feedItem: FeedItem) {
        val showPlayButton =
            !feedItem.isAutoPlay && (viewOptions.layoutOption.showPlayIcon ?: true)

        val visibility = if (showPlayButton) {
            VISIBLE
        } else {
            GONE
        }
        getPlayButton().visibility = visibility

        val maxSize = viewOptions.layoutOption.playIconWidth ?: LayoutOption.DEFAULT_PLAY_ICON_WIDTH_IN_DP

        val columnNumber = when (viewOptions.layoutOption.feedLayout) {
            FeedLayout.GRID -> viewOptions.layoutOption.columnCount ?: 1
            else -> 1
        }
        val totalSpacing = (columnNumber - 1) * (viewOptions.layoutOption.itemSpacing ?: 0)
        // This is the whole display's width from system resources, not the width of the
        // RecyclerView.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val adjustedSize = minOf(maxSize, screenWidth / columnNumber - totalSpacing)

        // The button is resized only when it is visible and its size changed, which avoids
        // needless layout passes. A hidden button keeps its old size.
        if (showPlayButton && getPlayButton().layoutParams.width != adjustedSize) {
            getPlayButton().layoutParams.width = adjustedSize
            getPlayButton().layoutParams.height = adjustedSize
            getPlayButton().requestLayout()
        }
    }

    /**
     * Has two paths. A non-autoplay item shows the thumbnail poster and its title and releases
     * this item's player, then returns early. An autoplay item gets a new player bound to the
     * player view. Both paths start by showing the thumbnail and refreshing the play button.
     */
    @Suppress("all")
    fun bindPlayback(feedItem: FeedItem) {
        playbackJob?.cancel()
        getThumbnail().visibility = VISIBLE
        updatePlayButton(feedItem)
        getPlayerView().visibility =
            if (feedItem.isAutoPlay) {
                VISIBLE
            } else {
                GONE
            }

        // The live badge is hidden while the item autoplays or is in PiP. setBadgeType in
        // bindBadges still decides what the badge shows.
        getLiveBadge().visibility =
            if (!feedItem.isAutoPlay && !feedItem.isInPip) {
                VISIBLE
            } else {
                GONE
            }

        // This repeats the ad-badge condition from bindBadges and adds "not autoplaying", so an
        // autoplaying ad shows no badge.
        getAdBadge().visibility =
            if (!feedItem.isAutoPlay && feedItem.feedElement is Video && feedItem.feedElement.badge == Badge.AD &&
                (viewOptions.adBadgeOption.adBadgeShowOnThumbnails == true)
            ) {
                VISIBLE
            } else {
                GONE
            }

        // Display video
        if (!feedItem.isAutoPlay) {
            // The title goes into the chosen view and the other title view is hidden, so only one
            // title is ever visible for a poster.
            when (viewOptions.layoutOption.feedTitlePosition ?: LayoutOption.DEFAULT_FEED_TITLE_POSITION) {
                FeedTitlePosition.NESTED -> {
                    bindTitle(getTitleView(), feedItem)
                    getStackedTitleView().visibility = GONE
                }

                FeedTitlePosition.STACKED -> {
                    bindTitle(getStackedTitleView(), feedItem)
                    getTitleView().visibility = GONE
                }
            }

            getThumbnail().apply {
                setImageLoader(this@BaseFeedViewHolder.imageLoader)

                val isRounded = viewOptions.layoutOption.roundedCorner ?: false
                val radius = viewOptions.layoutOption.roundedCornerRadius ?: LayoutOption.DEFAULT_ROUNDED_CORNER_RADIUS_VALUE

                val titlePosition = viewOptions.layoutOption.feedTitlePosition
                    ?: LayoutOption.DEFAULT_FEED_TITLE_POSITION
                // This reads the stacked title text that bindTitle has just set above, so that
                // call must come first.
                val isTitleEmpty = getStackedTitleView().text.isBlank() &&
                    titlePosition == FeedTitlePosition.STACKED

                val isNestedText = titlePosition == FeedTitlePosition.NESTED

                // Bottom corners are rounded only when no stacked title sits under the thumbnail.
                // Example: rounded with STACKED and a blank caption gives true. STACKED with a
                // caption gives false, and bindTitle then rounds the title background's bottom
                // instead.
                val shouldUseRoundedBottom = isRounded && (isNestedText || isTitleEmpty)

                if (isRounded) {
                    val roundedCorner = ThumbnailOutlineProvider(shouldUseRoundedBottom, radius)
                    outlineProvider = roundedCorner
                    clipToOutline = true
                }

                load(feedItem.feedElement.posterUrl, null, radius)
            }
            // Release the autoplay player if it still holds this feed item's content.
            if (autoplayPlayerManager.player?.currentPlayable?.id == feedItem.feedElement.id) {
                autoplayPlayerManager.player?.stop()
                autoplayPlayerManager.player?.release()
                autoplayPlayerManager.player = null
            }
            return
        }

        // Prepare for autoplay
        val playable = when (val feedElement = feedItem.feedElement) {
            is Livestream -> {
                // A REPLAY livestream plays its own content. Any other status, including null,
                // plays the stream's trailer.
                if (feedElement.status == LivestreamStatus.REPLAY) {
                    feedElement.toPlayable()
                } else {
                    feedElement.trailer.toPlayable()
                }
            }

            is Video -> feedElement.toPlayable()
        }.copy(
            autoplay = true,
            playTriggerType = PlayTriggerType.AUTO_PLAY
        )

        val playableId = playable.id
        val videoCover = getPlayerView()

        // The stored player is released before a new player is requested for this content. The new
        // player is then kept as the manager's single reference.
        val player = autoplayPlayerManager.run {
            releasePlayer()
            playerOrchestrator.getNewRegularPlayer(
                contentId = playableId,
                playerView = videoCover,
            )
        }.also {
            autoplayPlayerManager.player = it
        }

        // init must run before the listener is attached and before prepare, since it hands the
        // player to the view.
        getPlayerView().apply {
            init(
                parentScopeId = parentScopeId,
                player = player,
                resizeMode = ResizeMode.ZOOM
            )
            setupOnPlayStartListener(PlayStartListener(this@BaseFeedViewHolder))
            prepare(playable, true)
        }

        // During autoplay the nested title is always hidden. Only the stacked title may show,
        // below the video.
        val titlePosition = viewOptions.layoutOption.feedTitlePosition ?: LayoutOption.DEFAULT_FEED_TITLE_POSITION
        getTitleView().visibility = GONE
        if (titlePosition == FeedTitlePosition.STACKED) {
            bindTitle(getStackedTitleView(), feedItem)
            // This is set after bindTitle, so the stacked title is shown only when showFeedTitle
            // is not false.
            getStackedTitleView().visibility = if (viewOptions.titleOption.showFeedTitle ?: true) VISIBLE else GONE
            return
        }
        // For NESTED, both title views end up hidden while the item autoplays.
        getStackedTitleView().visibility = GONE
    }

    /**
     * The empty listener makes the cover clickable, so taps on it are consumed and never reach the
     * root's click handler underneath.
     */
    fun bindPipCover(feedItem: FeedItem) {
        getPipCover().visibility = if (feedItem.isInPip) {
            VISIBLE
        } else {
            GONE
        }
        getPipCover().setOnClickListener {
            // eat click events
        }
    }

    /**
     * When showFeedTitle is false, the view is only hidden. Its text, typeface and background stay
     * as the last bind left them.
     */
    private fun bindTitle(titleView: TextView, feedItem: FeedItem) {
        val showTitle = viewOptions.titleOption.showFeedTitle ?: true
        titleView.visibility = if (showTitle) {
            VISIBLE
        } else {
            GONE
        }
        if (showTitle) {
            titleView.text = feedItem.feedElement.caption
            titleView.typeface =
                viewOptions.titleOption.feedTitleTextTypeface ?: TitleOption.DEFAULT_FEED_TITLE_TYPEFACE

            // The call passes through even when the option is null, because setTextSizeInPX
            // ignores null. The value is applied in pixels.
            viewOptions.titleOption.feedTitleTextSize?.toInt().let {
                titleView.setTextSizeInPX(it)
            }

            titleView.setTextColor(viewOptions.titleOption.feedTitleTextColor ?: Color.WHITE)
            titleView.setLines(viewOptions.titleOption.feedTitleTextNumberOfLines ?: 2)
            titleView.gravity = Gravity.CENTER_VERTICAL
            viewOptions.titleOption.feedTitleTextPadding?.toInt()?.let { textPadding ->
                titleView.setPadding(textPadding, textPadding, textPadding, textPadding)
            }

            // Backgrounds
            val backgroundSelected = if (titleView.text.isBlank()) {
                // A blank caption gets no background, so an empty title leaves no colored strip.
                null
            } else {
                val backgroundFromViewOptions = viewOptions.titleOption.feedTitleBackgroundDrawable
                val backgroundColorFromViewOptions =
                    viewOptions.titleOption.feedTitleBackgroundColor?.toInt()?.let { colorInt ->
                        GradientDrawable()
                            .apply {
                                this.setColor(colorInt)
                            }
                    }
                // The order of precedence is: explicit drawable, then color wrapped in a
                // GradientDrawable, then the default.
                backgroundFromViewOptions ?: backgroundColorFromViewOptions
                ?: TitleOption.DEFAULT_FEED_TEXT_BACKGROUND_DRAWABLE
            }

            val rounded = viewOptions.layoutOption.roundedCorner ?: false
            // The selected background is cast to GradientDrawable. A configured drawable of any
            // other type would throw ClassCastException here.
            if (rounded && backgroundSelected != null) {
                (backgroundSelected as GradientDrawable).apply {
                    val radius = (viewOptions.layoutOption.roundedCornerRadius ?: LayoutOption.DEFAULT_ROUNDED_CORNER_RADIUS_VALUE).toFloat()
                    // Radii pairs run top-left, top-right, bottom-right, bottom-left. The top
                    // corners stay square and the bottom ones get the radius, matching the
                    // thumbnail's square bottom when a stacked title exists.
                    setCornerRadii(
                        floatArrayOf(
                            0f,
                            0f,
                            0f,
                            0f,
                            radius,
                            radius,
                            radius,
                            radius
                        )
                    )
                }
            }

            titleView.background = backgroundSelected
        }
    }

    /**
     * Live badge type is None for a non-livestream or a null status, Replay for REPLAY, and Live
     * for any other status. The ad badge is initialised and shown only for an AD video with
     * adBadgeShowOnThumbnails set to true, which overrides the PiP-based visibility set just
     * above.
     */
    fun bindBadges(feedItem: FeedItem) {
        getLiveBadge().visibility = if (!feedItem.isInPip) {
            VISIBLE
        } else {
            GONE
        }

        getAdBadge().visibility = if (!feedItem.isInPip) {
            VISIBLE
        } else {
            GONE
        }

        val badgeType = when (feedItem.feedElement) {
            is Livestream -> {
                when (feedItem.feedElement.status) {
                    null -> LiveBadgeView.BadgeType.None
                    LivestreamStatus.REPLAY -> LiveBadgeView.BadgeType.Replay
                    else -> LiveBadgeView.BadgeType.Live
                }
            }

            else -> LiveBadgeView.BadgeType.None
        }
        getLiveBadge().setBadgeType(badgeType)

        val isAdBadgeShown =
            feedItem.feedElement is Video && feedItem.feedElement.badge == Badge.AD &&
                (viewOptions.adBadgeOption.adBadgeShowOnThumbnails == true)

        if (isAdBadgeShown) {
            getAdBadge().init(parentScopeId = parentScopeId)
        }
        getAdBadge().visibility = if (isAdBadgeShown) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * Applies "W,ratio:1" to the thumbnail and the player view, so ConstraintLayout derives width
     * from height. Example: 0.5625 gives "W,0.5625:1", and null falls back to "W,9:16". A view
     * whose parent is not a ConstraintLayout is left untouched.
     */
    open fun setAspectRatio(aspectRatio: Double?) {
        (getThumbnail().parent as? ConstraintLayout)?.let {
            (getThumbnail().layoutParams as ConstraintLayout.LayoutParams).apply {
                if (aspectRatio != null) {
                    this.dimensionRatio = "W,$aspectRatio:1"
                } else {
                    this.dimensionRatio = "W,9:16"
                }
            }
        }

        (getPlayerView().parent as? ConstraintLayout)?.let {
            (getPlayerView().layoutParams as ConstraintLayout.LayoutParams).apply {
                if (aspectRatio != null) {
                    this.dimensionRatio = "W,$aspectRatio:1"
                } else {
                    this.dimensionRatio = "W,9:16"
                }
            }
        }
    }

    // region Abstract
    /** This root might return different root views depending on view holder type. */
    abstract fun getRoot(): ConstraintLayout

    abstract fun getAdBadge(): AdBadgeView

    abstract fun getThumbnail(): FireworkImageView

    abstract fun getLiveBadge(): LiveBadgeView

    abstract fun getTitleView(): TextView

    abstract fun getPipCover(): View

    abstract fun getPlayButton(): ImageView

    /**
     * This view is both the clip target for rounded corners and the surface handed to the autoplay
     * player.
     */
    abstract fun getPlayerView(): AutoPlayerView

    abstract fun getStackedTitleView(): TextView
    // endregion

    private fun View.setTextSizeInPX(sizeInPx: Int?) {
        // This is a no-op for a null size or a view that is not a TextView. The size is set in raw
        // pixels, not scaled units.
        sizeInPx?.let {
            if (this is TextView) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
            }
        }
    }
}
