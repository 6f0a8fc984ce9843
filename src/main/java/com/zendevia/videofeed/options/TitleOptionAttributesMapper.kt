package com.zendevia.videofeed.options

import android.content.Context
import android.content.res.TypedArray

import com.zendevia.viewoptions.TitleOption

internal object TitleOptionAttributesMapper {

    /**
     * FwVideoFeedView has no title attributes, so every title option stays null and the feed uses
     * its defaults; an init ViewOptions can still set them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun from(context: Context, a: TypedArray): TitleOption = TitleOption.Builder().build()
}
