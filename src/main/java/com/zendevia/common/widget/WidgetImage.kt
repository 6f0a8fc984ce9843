package com.zendevia.common.widget

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** A host-provided icon for a player control, optionally tinted. */
data class WidgetImage(
    @DrawableRes val drawableRes: Int,
    @ColorInt val tintColor: Int? = null,
)
