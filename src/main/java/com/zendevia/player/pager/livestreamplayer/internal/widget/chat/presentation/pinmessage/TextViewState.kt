/*
 * Holds line-limit, ellipsis and single-line settings for a message TextView. collapsed() gives
 * three lines ending in an ellipsis. expanded() gives up to 100 lines with no ellipsis. Neither
 * preset is single-line.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.text.TextUtils

data class TextViewState(
    val maxLines: Int,
    val ellipsize: TextUtils.TruncateAt?,
    val isSingleLine: Boolean
) {

    companion object {
        private const val COLLAPSED_MAX_LINES = 3
        private const val EXPANDED_MAX_LINES = 100

        fun collapsed() = TextViewState(
            maxLines = COLLAPSED_MAX_LINES,
            ellipsize = TextUtils.TruncateAt.END,
            isSingleLine = false
        )

        fun expanded() = TextViewState(
            maxLines = EXPANDED_MAX_LINES,
            ellipsize = null,
            isSingleLine = false
        )
    }
}
