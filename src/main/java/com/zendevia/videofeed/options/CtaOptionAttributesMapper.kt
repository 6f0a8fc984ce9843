package com.zendevia.videofeed.options

import android.content.res.TypedArray

import com.zendevia.common.cta.CtaDelay
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.CtaOption

internal object CtaOptionAttributesMapper {

    /**
     * The CTA delay in seconds comes from XML; an unset attribute leaves it null, so the player's
     * default delay applies.
     */
    fun from(a: TypedArray): CtaOption {
        val delay = if (a.hasValue(R.styleable.FwVideoFeedView_fw_ctaDelay)) {
            CtaDelay(a.getFloat(R.styleable.FwVideoFeedView_fw_ctaDelay, 0f), CtaOption.DEFAULT_CTA_DELAY_UNIT_TYPE)
        } else {
            null
        }
        return CtaOption.Builder()
            .ctaDelay(delay)
            .build()
    }
}
