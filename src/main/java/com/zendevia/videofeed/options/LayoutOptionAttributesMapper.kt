/*
 * Reads the layout attributes from a styled attribute array into a LayoutOption. Each builder
 * setter takes its value from one private getter, which reads a single attribute with a fallback
 * constant. The feed layout and title position attributes are integer indexes mapped by when
 * blocks. An index outside the known range throws IllegalStateException instead of falling back.
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray

import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedTitlePosition
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.LayoutOption

internal object LayoutOptionAttributesMapper {
    private const val DEFAULT_COLUMN_COUNT = 2

    private const val DEFAULT_ASPECT_RATIO = 0.5625

    private const val DEFAULT_FEED_LAYOUT_INDEX = 0

    private const val DEFAULT_BACKGROUND_COLOR = 0
    private const val DEFAULT_ITEM_SPACING = 4

    private const val DEFAULT_ROUNDED_CORNER_RADIUS_VALUE = 5
    private const val DEFAULT_SHOW_ROUNDED_CORNER = false

    private const val DEFAULT_SHOW_PLAY_ICON = true

    private const val DEFAULT_FEED_TITLE_POSITION_INDEX = 0

    internal fun from(a: TypedArray): LayoutOption {
        return LayoutOption.Builder()
            .columnCount(getColumnCount(a))
            .feedLayout(getFeedLayout(a))
            .backgroundColor(getBackgroundColor(a))
            .itemSpacing(getItemSpacing(a))
            .roundedCorner(getRoundedCorner(a))
            .roundedCornerRadius(getRoundedCornerRadius(a))
            .showPlayIcon(getShowPlayIcon(a))
            .playIconWidth(getPlayIconWidth(a))
            .feedTitlePosition(getFeedTitlePosition(a))
            .aspectRatio(getAspectRatio(a))
            .build()
    }

    /**
     * When the attribute is set, getLayoutDimension returns it converted to whole pixels, and it
     * maps the match_parent and wrap_content keywords to their negative layout constants. When the
     * attribute is unset, it returns the given fallback unchanged.
     */
    private fun getPlayIconWidth(typedArray: TypedArray): Int {
        return typedArray.getLayoutDimension(
            R.styleable.FwVideoFeedView_fw_playIconWidth,
            LayoutOption.DEFAULT_PLAY_ICON_WIDTH_IN_DP
        )
    }

    private fun getShowPlayIcon(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showPlayIcon,
            DEFAULT_SHOW_PLAY_ICON
        )
    }

    /**
     * The radius is read whatever the rounded-corner flag says, and both values reach the builder
     * separately. So a radius is present even when getRoundedCorner returns false.
     */
    private fun getRoundedCornerRadius(typedArray: TypedArray): Int {
        return typedArray.getLayoutDimension(
            R.styleable.FwVideoFeedView_fw_roundedCornerRadius,
            DEFAULT_ROUNDED_CORNER_RADIUS_VALUE
        )
    }

    private fun getRoundedCorner(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_roundedCorner,
            DEFAULT_SHOW_ROUNDED_CORNER
        )
    }

    private fun getItemSpacing(typedArray: TypedArray): Int {
        return typedArray.getLayoutDimension(
            R.styleable.FwVideoFeedView_fw_itemSpacing,
            DEFAULT_ITEM_SPACING
        )
    }

    private fun getBackgroundColor(typedArray: TypedArray): Int {
        return typedArray.getInt(R.styleable.FwVideoFeedView_fw_backColor, DEFAULT_BACKGROUND_COLOR)
    }

    /**
     * Index 0 is the default, so an unset attribute gives HORIZONTAL. Index 3 or any other unknown
     * value throws.
     */
    private fun getFeedLayout(typedArray: TypedArray): FeedLayout {
        return when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_feedLayout,
                DEFAULT_FEED_LAYOUT_INDEX
            )
        ) {
            0 -> FeedLayout.HORIZONTAL
            1 -> FeedLayout.VERTICAL
            2 -> FeedLayout.GRID
            else -> error("Illegal feed layout")
        }
    }

    /**
     * The count reaches the builder with no range check, so 0 or a negative number passes through
     * unchanged.
     */
    private fun getColumnCount(typedArray: TypedArray): Int {
        return typedArray.getInteger(R.styleable.FwVideoFeedView_fw_columns, DEFAULT_COLUMN_COUNT)
    }

    /**
     * Only two positions exist: 0, the default, is NESTED and 1 is STACKED. A value of 2, for
     * example, throws IllegalStateException.
     */
    private fun getFeedTitlePosition(typedArray: TypedArray): FeedTitlePosition {
        return when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_feedTitlePosition,
                DEFAULT_FEED_TITLE_POSITION_INDEX
            )
        ) {
            0 -> FeedTitlePosition.NESTED
            1 -> FeedTitlePosition.STACKED
            else -> error("Illegal feed title position")
        }
    }

    /**
     * The double default is narrowed to float, read as a float and widened back to Double, so the
     * builder gets a float-precision value. The default 0.5625 survives this round trip exactly,
     * because it is 0.5 plus 0.0625, a sum of powers of two.
     */
    private fun getAspectRatio(typedArray: TypedArray): Double {
        return typedArray.getFloat(
            R.styleable.FwVideoFeedView_fw_aspectRatio,
            DEFAULT_ASPECT_RATIO.toFloat()
        ).toDouble()
    }
}
