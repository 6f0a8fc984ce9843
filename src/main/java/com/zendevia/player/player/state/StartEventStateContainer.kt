package com.zendevia.player.player.state

import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers which playables already reported their start, so a playable reports OnStarted once
 * until it ends or is rewound to 0.
 */
class StartEventStateContainer {
    private val reported = ConcurrentHashMap.newKeySet<String>()

    fun canSendStartEvent(playableId: String): Boolean = playableId !in reported

    fun onStartEventReported(playableId: String) {
        reported.add(playableId)
    }

    fun removeStartEvent(playableId: String) {
        reported.remove(playableId)
    }

    fun releaseAll() {
        reported.clear()
    }
}
