/*
 * Handles IVS player callbacks for one single-host player, logging state and size changes and
 * answering each error with a delayed reload of the stream. The retry runs on the player's
 * main-thread scope and is stored in its retryJob field, which destroy and leaveChannel also
 * cancel.
 */
package com.zendevia.livestream.singlehost.internal

import com.amazonaws.ivs.player.Cue
import com.amazonaws.ivs.player.Player
import com.amazonaws.ivs.player.PlayerException
import com.amazonaws.ivs.player.Quality
import com.zendevia.common.FWLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Note that not all the events are implemented! You can implement it on needed basis.
 */
internal class PlayerEventListener(
    private val player: SingleHostLivestreamPlayer
) : Player.Listener() {
    override fun onCue(cue: Cue) {

    }

    override fun onDurationChanged(durationMs: Long) {

    }

    override fun onStateChanged(state: Player.State) {
        FWLogger.i("Player state changed to $state")
        player.logger.i("Player state changed to $state")
    }

    override fun onError(playerError: PlayerException) {
        player.logger.e("Player error: $playerError")
        player.logger.i("Scheduling retry attempt in ${player.retryDelayMs}ms")

        // Cancelling first keeps at most one retry pending when errors arrive in quick succession.
        player.retryJob?.cancel()
        player.retryJob = player.scope.launch {
            try {
                delay(player.retryDelayMs)
                player.logger.i("Executing retry attempt")

                // retryPlayback returns early if the player stopped streaming during the delay.
                SingleHostLivestreamPlayer.retryPlayback(player)
            } catch (e: CancellationException) {
                // Rethrown so a cancellation from a newer error, destroy or leaveChannel is not
                // logged as a retry failure.
                throw e
            } catch (e: Exception) {
                player.logger.e("Error during retry: $e")
            }
        }
    }

    override fun onRebuffering() {

    }

    override fun onSeekCompleted(positionMs: Long) {

    }

    override fun onVideoSizeChanged(width: Int, height: Int) {
        player.logger.i("Video size changed to ${width} x ${height}")
    }

    override fun onQualityChanged(quality: Quality) {

    }
}
