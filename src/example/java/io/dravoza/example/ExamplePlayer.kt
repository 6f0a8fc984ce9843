package io.dravoza.example

import io.dravoza.dna.core.PlaybackState
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.TimeRange

/**
 * The host's side of the SDK: a player that tells the client where playback is and what is
 * buffered, and a QoS module the player reports its playback states to.
 */
class ExamplePlayer : PlayerInteractor {
    @Volatile var positionMs = 0L
    @Volatile var bufferedMs = 0L
    @Volatile private var bufferTargetSeconds = 30.0

    val qosModule = ExampleQosModule()

    override fun playbackTime() = positionMs

    override fun loadedTimeRanges() = listOf(TimeRange(positionMs, bufferedMs))

    override fun bufferTarget() = bufferTargetSeconds

    override fun setBufferTarget(bufferTarget: Double) {
        bufferTargetSeconds = bufferTarget
    }
}

/** Playback states as the host player sees them, handed to the SDK's QoS accounting. */
class ExampleQosModule : QosModule() {
    fun report(state: PlaybackState) = playbackStateChange(state)
}
