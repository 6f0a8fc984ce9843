package com.zendevia.uikit.util

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat

/** A vertical layout whose content fades out at its top edge, as the chat list over the video does. */
internal open class FadingEdgeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayoutCompat(context, attrs) {

    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength(resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_normal))
    }

    override fun getBottomFadingEdgeStrength(): Float = 0f
}
