package com.zendevia.viewoptions

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.annotation.IntRange
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedTitlePosition

/**
 * Exposes options to customize the layout of Feed view.
 *
 * @property columnCount Defines the number of columns shown in Feed.
 * @property feedLayout Defines the layout of Feed.
 * @property backgroundColor Defines the background color of Feed.
 * @property itemSpacing Defines the space between item cells of the feed grid.
 * @property roundedCorner Defines if the item cells in Feed shall have the rounded corners.
 * @property roundedCornerRadius Defines the corner radius of the item cells in Feed.
 * @property showPlayIcon Defines if the playIcon shall be shown in the item cells of the Feed.
 * @property playIconWidth Defines the size of the playIcon in the item cells of the Feed.
 * @property feedTitlePosition Defines the position of the Feed title.
 * @property aspectRatio Override the default aspect ratio of the thumbnails. If null, we will use the default aspect ratio.
 */
class LayoutOption private constructor(
    val columnCount: Int? = null,
    val feedLayout: FeedLayout? = null,
    val backgroundColor: Int? = null,
    val itemSpacing: Int? = null,
    val roundedCorner: Boolean? = null,
    val roundedCornerRadius: Int? = null,
    val showPlayIcon: Boolean? = null,
    val playIconWidth: Int? = null,
    val feedTitlePosition: FeedTitlePosition? = null,
    val aspectRatio: Double? = null
) {
    /**
     * Covers the literal defaults below, such as the icon width 24 and the corner radius 5.
     */
    @Suppress("MagicNumber")
    companion object {
        /**
         * Unlike the const values, this is computed on first read through lazy, but it always
         * yields 24.
         */
        val DEFAULT_PLAY_ICON_WIDTH_IN_DP: Int by lazy {
            24
        }
        /**
         * Enum values cannot be const, so these defaults are plain vals. build() never applies any
         * of these defaults; an unset builder field reaches LayoutOption as null.
         */
        val DEFAULT_FEED_LAYOUT = FeedLayout.HORIZONTAL
        val DEFAULT_FEED_TITLE_POSITION = FeedTitlePosition.NESTED

        const val DEFAULT_COLUMN_COUNT = 2
        const val DEFAULT_SHOW_ROUNDED_CORNER = false
        const val DEFAULT_ROUNDED_CORNER_RADIUS_VALUE = 5
        const val DEFAULT_SHOW_PLAY_ICON = true
    }

    /**
     * Builder class for constructing [LayoutOption].
     */
    class Builder {
        /**
         * Every field starts null to mean "not set". Each setter also accepts null, which clears a
         * value given earlier, so only the last call per field before build() counts.
         */
        private var columnCount: Int? = null
        private var feedLayout: FeedLayout? = null
        private var backgroundColor: Int? = null
        private var itemSpacing: Int? = null
        private var roundedCorner: Boolean? = null
        private var roundedCornerRadius: Int? = null
        private var showPlayIcon: Boolean? = null
        private var playIconWidth: Int? = null
        private var feedTitlePosition: FeedTitlePosition? = null
        private var aspectRatio: Double? = null

        /**
         * Sets the number of columns in the Feed.
         *
         * @param columnCount The number of columns to be displayed in the Feed
         * @return Current [Builder]
         */
        fun columnCount(@IntRange(from = 1, to = 4) columnCount: Int?) = apply { this.columnCount = columnCount }

        /**
         * Sets the layout type for the Feed.
         *
         * @param feedLayout The desired layout type for displaying the Feed
         * @return Current [Builder]
         */
        fun feedLayout(feedLayout: FeedLayout?) = apply { this.feedLayout = feedLayout }

        /**
         * Sets the title position for the Feed.
         *
         * @param feedTitlePosition The position of the Feed title
         * @return Current [Builder]
         * */
        fun feedTitlePosition(
            feedTitlePosition: FeedTitlePosition?
        ) = apply { this.feedTitlePosition = feedTitlePosition }

        /**
         * Sets the background color for the Feed.
         *
         * @param backgroundColor The background color to be applied to the Feed
         * @return Current [Builder]
         */
        fun backgroundColor(@ColorInt backgroundColor: Int?) = apply { this.backgroundColor = backgroundColor }

        /**
         * Sets the spacing between items in the Feed.
         *
         * @param itemSpacing The spacing between items in the Feed
         * @return Current [Builder]
         */
        fun itemSpacing(@IntRange(from = 0) itemSpacing: Int?) = apply { this.itemSpacing = itemSpacing }

        /**
         * Sets whether to show rounded corners for Feed items.
         *
         * @param roundedCorner `true` to show rounded corners, `false` otherwise
         * @return Current [Builder]
         */
        fun roundedCorner(roundedCorner: Boolean?) = apply { this.roundedCorner = roundedCorner }

        /**
         * Sets the radius of rounded corners for Feed items.
         *
         * @param roundedCornerRadius The radius for the rounded corners
         * @return Current [Builder]
         */
        fun roundedCornerRadius(
            @IntRange(from = 0) roundedCornerRadius: Int?
        ) = apply { this.roundedCornerRadius = roundedCornerRadius }

        /**
         * Sets whether to show a play icon in Feed items.
         *
         * @param showPlayIcon `true` to show a play icon, `false` otherwise
         * @return Current [Builder]
         */
        fun showPlayIcon(showPlayIcon: Boolean?) = apply { this.showPlayIcon = showPlayIcon }

        /**
         * Sets the width of the play icon for Feed items.
         *
         * @param playIconWidth The width for the play icon (to be used if [showPlayIcon] is true)
         * @return Current [Builder]
         */
        fun playIconWidth(@IntRange(from = 0) playIconWidth: Int?) = apply { this.playIconWidth = playIconWidth }

        /**
         * Override the aspect ratio of the thumbnails.
         *
         * @param aspectRatio Defines the aspect ratio of thumbnail.
         * @return Current [Builder]
         */
        fun aspectRatio(
            @FloatRange(from = 0.0, fromInclusive = false) aspectRatio: Double?
        ) = apply { this.aspectRatio = aspectRatio }

        /**
         * Constructs a new [LayoutOption] instance based on the builder's properties.
         *
         * @return Constructed [LayoutOption]
         */
        fun build(): LayoutOption {
            // Values are copied exactly as given. The @IntRange and @FloatRange limits on the
            // setters are checked by lint only, not at runtime. Those limits are columnCount 1 to
            // 4, spacing, radius and icon width of at least 0, and aspectRatio above 0. So a
            // columnCount of 7 or an aspectRatio of 0.0 still reaches the built LayoutOption
            // unchanged. build() can be called repeatedly, and each call returns a new instance.
            return LayoutOption(
                columnCount = columnCount,
                feedLayout = feedLayout,
                backgroundColor = backgroundColor,
                itemSpacing = itemSpacing,
                roundedCorner = roundedCorner,
                roundedCornerRadius = roundedCornerRadius,
                showPlayIcon = showPlayIcon,
                playIconWidth = playIconWidth,
                feedTitlePosition = feedTitlePosition,
                aspectRatio = aspectRatio
            )
        }
    }
}
