/*
 * A progress bar that uses the platform's progressBarStyle by default, with one helper that tints
 * its indeterminate drawable.
 */
package com.zendevia.uikit.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/** The SDK's indeterminate spinner. */
class FwProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr) {

    /**
     * Takes an ARGB color int, not a resource id. The same color is used for every view state.
     */
    fun setIndeterminateProgressColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }
}
