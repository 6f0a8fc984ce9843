package com.renrirex.uicomponents

/**
 * Process-wide flag telling whether the Highlights Reels overlay is currently shown.
 */
object HighlightsReelsOverlay {
    var isShown: Boolean = false
        internal set
}
