/*
 * Adapts a PlayerInteractor to the PlayerWrapper interface by passing each call straight through.
 */
package io.dravoza.dna.core.media

import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.TimeRange

internal class DefaultPlayerWrapper(private val playerInteractor: PlayerInteractor) : PlayerWrapper {

    override suspend fun getPlaybackPosition(): Long {
        return playerInteractor.playbackTime()
    }

    override suspend fun getTimeRanges(): List<TimeRange> {
        return playerInteractor.loadedTimeRanges()
    }

    override suspend fun getBufferTarget(): Double {
        return playerInteractor.bufferTarget()
    }

    override suspend fun setBufferTarget(bufferTarget: Double) {
        playerInteractor.setBufferTarget(bufferTarget)
    }

    /**
     * Position and ranges come from two separate interactor calls made one after the other, not
     * from a single snapshot, so they may reflect slightly different moments.
     */
    override suspend fun getPlaybackInformation(): PlaybackInformation {
        return PlaybackInformation(
                playbackPosition = playerInteractor.playbackTime(),
                timeRanges = playerInteractor.loadedTimeRanges()
        )
    }

}
