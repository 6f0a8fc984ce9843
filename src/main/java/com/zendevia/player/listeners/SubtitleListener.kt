package com.zendevia.player.listeners

import com.google.android.exoplayer2.text.Cue

/** Gets the subtitle cues to show now; an empty list clears them. */
fun interface SubtitleListener {
    fun onSubtitleReceived(cues: List<Cue>)
}
