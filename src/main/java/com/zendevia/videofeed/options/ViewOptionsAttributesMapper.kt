/*
 * Turns a view's XML attribute set into a complete ViewOptions. It obtains one styled attribute
 * array for the FwVideoFeedView styleable and hands that same array to each section mapper and to
 * the local ad and ad-badge getters. The array is shared state, and every read must finish before
 * it is recycled. For that reason build runs first, and the built value is returned as the last
 * expression of run.
 */
package com.zendevia.videofeed.options

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.core.content.res.ResourcesCompat

import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdBadgeTextType
import com.zendevia.common.ad.AdOption
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.ViewOptions

object ViewOptionsAttributesMapper {

    fun from(context: Context, attrs: AttributeSet?): ViewOptions {
        // attrs may be null. In that case the array holds only values the theme supplies, and
        // every other getter falls back to its default.
        return context.obtainStyledAttributes(attrs, R.styleable.FwVideoFeedView).run {
            val viewOptions = ViewOptions.Builder()
                .baseOption(BaseOptionAttributesMapper.from(this))
                .layoutOption(LayoutOptionAttributesMapper.from(this))
                .titleOption(TitleOptionAttributesMapper.from(context, this))
                .adOption(getAdOption(this))
                .adBadgeOption(getAdBadgeOption(this, context))
                .playerOption(PlayerOptionAttributesMapper.from(this))
                .ctaOption(CtaOptionAttributesMapper.from(this))
                .chatOption(ChatOptionAttributesMapper.from(this))
                .build()
            // Recycling hands the array back for reuse, so it must not be read after this point.
            // The ViewOptions holds values that were already read from it.
            recycle()
            viewOptions
        }
    }

    private fun getAdOption(typedArray: TypedArray): AdOption {
        return AdOption.Builder()
            .adsFetchTimeoutInSeconds(getAdsFetchTimeoutInSeconds(typedArray))
            .build()
    }

    /**
     * Defaults to 10 when unset. The value goes to the builder with no range check.
     */
    private fun getAdsFetchTimeoutInSeconds(typedArray: TypedArray): Int {
        return typedArray.getInt(
            R.styleable.FwVideoFeedView_fw_adsFetchTimeoutInSeconds,
            10
        )
    }

    private fun getAdBadgeOption(
        typedArray: TypedArray,
        context: Context
    ): AdBadgeOption {
        return AdBadgeOption.Builder()
            .adBadgeBackColor(getAdBadgeBackgroundColor(typedArray))
            .adBadgeTextColor(getAdBadgeTextColor(typedArray))
            .adBadgeLabel(getAdBadgeLabel(typedArray))
            .adBadgeIsHidden(getAdBadgeIsHidden(typedArray))
            .adBadgeShowOnThumbnails(getAdBadgeShowOnThumbnails(typedArray))
            .adBadgeTypeface(getAdBadgeTextTypeface(typedArray, context))
            .build()
    }

    private fun getAdBadgeBackgroundColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_adBadgeBackgroundColor,
            -162432786
        )
    }

    private fun getAdBadgeTextColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_adBadgeTextColor,
            -1
        )
    }

    /**
     * 0, which is also the default, gives SPONSORED and 1 gives AD. Any other value throws
     * IllegalStateException.
     */
    private fun getAdBadgeLabel(typedArray: TypedArray): AdBadgeTextType {
        return when (typedArray.getInt(R.styleable.FwVideoFeedView_fw_adBadgeLabel, 0)) {
            0 -> AdBadgeTextType.SPONSORED
            1 -> AdBadgeTextType.AD
            else -> error("Illegal Ad Badge Label")
        }
    }

    private fun getAdBadgeIsHidden(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(R.styleable.FwVideoFeedView_fw_adBadgeIsHidden, false)
    }

    private fun getAdBadgeShowOnThumbnails(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(R.styleable.FwVideoFeedView_fw_adBadgeShowOnThumbnails, false)
    }

    /**
     * getResourceId returns -1 when the attribute is unset, and then no font is loaded and the
     * badge typeface is null. Otherwise the font resource is loaded through ResourcesCompat with
     * the given context.
     */
    private fun getAdBadgeTextTypeface(typedArray: TypedArray, context: Context): Typeface? {
        val resId = typedArray.getResourceId(R.styleable.FwVideoFeedView_fw_adBadgeTextTypeface, -1)
        return if (resId == -1) null
        else ResourcesCompat.getFont(context, resId)
    }
}
