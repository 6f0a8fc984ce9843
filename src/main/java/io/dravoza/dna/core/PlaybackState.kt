/*
 * Lists the six player states, IDLE through ENDED.
 */
package io.dravoza.dna.core

enum class PlaybackState {
    IDLE,
    PLAYING,
    PAUSING,
    BUFFERING,
    SEEKING,
    ENDED
}
