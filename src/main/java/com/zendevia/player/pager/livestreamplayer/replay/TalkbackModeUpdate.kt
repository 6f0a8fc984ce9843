/*
 * Passes a talkback change to the previous/next video layout only when the requested state matches
 * the system setting.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import com.zendevia.common.isTalkbackEnabled

internal fun ReplayFragmentV2.updateTalkbackMode(enabled: Boolean) {
    val isTalkbackEnabled = context.isTalkbackEnabled()
    // Example: enabled=true while talkback is off matches neither branch, so nothing is passed on.
    if (enabled && isTalkbackEnabled) {
        previousNextVideoLayoutManager.onTalkbackStateChanged(true)
    } else if (!enabled && !isTalkbackEnabled) {
        previousNextVideoLayoutManager.onTalkbackStateChanged(false)
    }
}
