/*
 * A text view whose text is set to the livestream-ended string from the SDK's resources when it is
 * constructed.
 */
package com.zendevia.uikit.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zendevia.uikit.R

/** The "ended" badge on a completed livestream's page. */
class EndBadgeLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // Runs after the superclass constructor has applied the XML attributes, so it replaces any
        // text given in the layout.
        setText(R.string.fw_livestream_player__livestream_ended_badge)
    }
}
