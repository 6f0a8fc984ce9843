package com.zendevia.common.cta

import androidx.annotation.ColorInt

/** The colours of the call-to-action button; null keeps the SDK default. */
data class CtaStyle(
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
)
