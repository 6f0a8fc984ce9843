/*
 * Runs each PlayerInteractor query and update on one chosen coroutine context and suspends the
 * caller until that call returns. The context is a dispatcher built on the looper when one is
 * given, otherwise the given context. If both are null, construction throws a
 * NullPointerException.
 */
package io.dravoza.dna.core.media

import android.os.Handler
import android.os.Looper
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.TimeRange
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext

class SingleThreadPlayerWrapper(
    private val playerInteractor: PlayerInteractor,
    looper: Looper? = null,
    playerContext: CoroutineContext? = null
) : PlayerWrapper {

    // A given looper takes precedence over the given context
    private val playerContext: CoroutineContext = looper
        ?.let { Handler(it).asCoroutineDispatcher("playerContext") } ?: playerContext!!

    override suspend fun getPlaybackPosition(): Long = withContext(playerContext) {
        playerInteractor.playbackTime()
    }

    override suspend fun getTimeRanges(): List<TimeRange> = withContext(playerContext) {
        playerInteractor.loadedTimeRanges()
    }

    override suspend fun getBufferTarget(): Double = withContext(playerContext) {
        playerInteractor.bufferTarget()
    }

    override suspend fun setBufferTarget(bufferTarget: Double) = withContext(playerContext) {
        playerInteractor.setBufferTarget(bufferTarget)
    }

    /**
     * Position and loaded ranges are read inside one withContext block, so both reads run in a
     * single switch to the player context.
     */
    override suspend fun getPlaybackInformation() = withContext(playerContext) {
        PlaybackInformation(playerInteractor.playbackTime(), playerInteractor.loadedTimeRanges())
    }
}
