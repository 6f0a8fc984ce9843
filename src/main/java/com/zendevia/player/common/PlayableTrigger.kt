package com.zendevia.player.common

import android.os.Looper

/**
 * Runs [triggerJob] with [payload] on [looper] when playback reaches [triggerPositionInMillis];
 * once only when [oneTimeTrigger].
 */
class PlayableTrigger(
    val triggerPositionInMillis: Long,
    val payload: String,
    val looper: Looper,
    val oneTimeTrigger: Boolean,
    val triggerJob: (String) -> Unit,
)
