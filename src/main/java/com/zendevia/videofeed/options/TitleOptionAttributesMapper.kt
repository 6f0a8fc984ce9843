package com.zendevia.videofeed.options

import android.content.Context
import android.content.res.TypedArray

import com.zendevia.videofeed.R
import com.zendevia.viewoptions.TitleOption

internal object TitleOptionAttributesMapper {

    /**
     * Only the title's visibility comes from XML; the other title options stay null, so the feed
     * uses its defaults for them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun from(context: Context, a: TypedArray): TitleOption {
        return TitleOption.Builder()
            .showFeedTitle(a.getBoolean(R.styleable.FwVideoFeedView_fw_showFeedTitle, true))
            .build()
    }
}
