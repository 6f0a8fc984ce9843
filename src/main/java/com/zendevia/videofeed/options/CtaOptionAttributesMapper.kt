package com.zendevia.videofeed.options

import android.content.res.TypedArray

import com.zendevia.viewoptions.CtaOption

internal object CtaOptionAttributesMapper {

    /**
     * FwVideoFeedView has no CTA attributes, so every CTA option stays null and the player uses its
     * defaults; an init ViewOptions can still set them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun from(a: TypedArray): CtaOption = CtaOption.Builder().build()
}
