/*
 * Draws a dimmed overlay of cast playback controls. PlayerControls puts a translucent black box
 * over its area and centers CenterControls inside it, which shows three evenly spaced 40 dp
 * buttons. The outer buttons call onChangeCastPlaybackPosition with minus or plus the seek step.
 * The middle button calls onCastPlayingStatusUpdate and shows pause or play from isCastPlaying.
 * None of these composables hold state, so the icon switches only when the caller passes a new
 * isCastPlaying.
 */
package com.renrirex.player.video

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors

object CastPlayerController {
    /**
     * Seek step, sent as -15 for rewind and +15 for forward; the callback decides how to apply the
     * offset.
     */
    private const val CastPlayerSeekSecondsValue = 15L

    /**
     * isCastPlaying defaults to false, so callers that omit it always see the play icon.
     */
    @Composable
    fun PlayerControls(
        modifier: Modifier = Modifier,
        isCastPlaying: Boolean = false,
        onChangeCastPlaybackPosition: (Long) -> Unit,
        onCastPlayingStatusUpdate: () -> Unit
    ) {

        // visible is always true here, so this composable never triggers the fade-in or fade-out
        // transition itself.
        AnimatedVisibility(
            visible = true,
            modifier = modifier,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Black at 60% alpha dims whatever lies behind the buttons.
            Box(
                modifier = Modifier.background(SelriVikColors.Black.copy(alpha = 0.6f)),
            ) {
                CenterControls(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                    isPlaying = isCastPlaying,
                    onChangeCastPlaybackPosition = onChangeCastPlaybackPosition,
                    onCastPlayingStatusUpdate = onCastPlayingStatusUpdate
                )
            }
        }
    }

    /**
     * SpaceEvenly leaves equal gaps at both edges and between the three buttons.
     */
    @Composable
    fun CenterControls(
        modifier: Modifier = Modifier,
        isPlaying: Boolean,
        onChangeCastPlaybackPosition: (Long) -> Unit,
        onCastPlayingStatusUpdate: () -> Unit
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Rewinds by passing the negated step, -15, to the shared position callback.
            IconButton(
                onClick = {
                    onChangeCastPlaybackPosition(-CastPlayerSeekSecondsValue)
                },
                modifier = Modifier
                    .size(40.dp)
            ) {
                replay15SecondsLambda()
            }
            // Only reports the tap; the caller must toggle playback and pass back the new
            // isPlaying.
            IconButton(
                onClick = { onCastPlayingStatusUpdate() },
                modifier = Modifier.size(40.dp)
            ) {
                // Shows the pause icon while playing and the play icon otherwise, so the button
                // shows what a tap will do.
                Image(
                    modifier = Modifier.fillMaxSize(),
                    painter = when (isPlaying) {
                        true -> painterResource(id = R.drawable.ic_player_pause)
                        false -> painterResource(id = R.drawable.ic_player_play)
                    },
                    contentScale = ContentScale.Crop,
                    contentDescription = "Play/Pause"
                )
            }
            // Moves forward by passing the positive step, +15, to the same callback.
            IconButton(
                onClick = {
                    onChangeCastPlaybackPosition(CastPlayerSeekSecondsValue)
                },
                modifier = Modifier
                    .size(40.dp)
            ) {
                forward15SecondsLambda()
            }
        }
    }
}

/**
 * Rewind icon that fills its 40 dp button; Crop cuts off any part of the drawable outside that
 * square.
 */
internal val replay15SecondsLambda = @Composable {
    Image(
        painter = painterResource(id = com.renrirex.resources.R.drawable.ic_player_back),
        contentDescription = "Replay 15 seconds",
        modifier = Modifier
            .fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}
 /**
  * Forward icon sized and cropped the same way as the rewind icon.
  */
 internal val forward15SecondsLambda = @Composable {
     Image(
         painter = painterResource(id = com.renrirex.resources.R.drawable.ic_player_forth),
         contentDescription = "Forward 15 seconds",
         modifier = Modifier
             .fillMaxSize(),
         contentScale = ContentScale.Crop
     )
 }
