package com.zendevia.livestream

/** A livestream player engine (single host or multi host), made by [LivestreamPlayerFactory]. */
interface LivestreamPlayer {
    fun addLivestreamStateListener(stateListener: LivestreamStateListener)
}

/** What a livestream player reports about its stream. */
sealed class LivestreamState {
    object Streaming : LivestreamState()
    object Paused : LivestreamState()
}

fun interface LivestreamStateListener {
    fun onLivestreamEvent(state: LivestreamState, livestreamId: String)
}
