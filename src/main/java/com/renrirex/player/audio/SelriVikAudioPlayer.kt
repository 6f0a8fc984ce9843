/*
 * Draws an audio player control: a play/pause icon centred over a background image, with an
 * optional red "live" marker below it. AudioPlayer reads playing state from a Hilt view model's
 * state holder and passes it down to stateless composables. A click only toggles the holder's
 * playing flag. An effect keyed on that flag then calls onPlayClicked or onPauseClicked, so the
 * callbacks follow state changes rather than clicks.
 */
package com.renrirex.player.audio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.PlayerSizes
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikSpacer

/**
 * Alpha applied to the whole radial gradient behind the icon, so its black centre is drawn at 30%
 * opacity.
 */
private const val AlphaValue = 0.3f

@Composable
fun AudioPlayer(
    onPlayClicked: () -> Unit,
    onPauseClicked: () -> Unit,
    live: Boolean,
    shouldAutoPlay: Boolean
) {
    val audioPlayerViewModel = hiltViewModel<AudioPlayerViewModel>()
    val state by audioPlayerViewModel.audioPlayerStateHolder.audioPlayerState.collectAsState()

    // This also runs on first composition. With isPlaying false at start, onPauseClicked fires
    // once before any click. It restarts only when isPlaying changes, so if a new lambda arrives
    // without a state change, it is not called until the next toggle.
    LaunchedEffect(state.isPlaying) {
        if (state.isPlaying) onPlayClicked()
        else onPauseClicked()
    }

    // Runs on first composition and whenever shouldAutoPlay changes; a change to false does
    // nothing. It sets isPlaying, and the isPlaying effect above then calls onPlayClicked.
    LaunchedEffect(shouldAutoPlay) {
        if (shouldAutoPlay) audioPlayerViewModel.audioPlayerStateHolder.updatePlayingStatus(true)
    }

    AudioPlayerView(
        play = state.isPlaying,
        live = live,
        onClicked = {
            audioPlayerViewModel.audioPlayerStateHolder.updatePlayingStatus(!state.isPlaying)
        }
    )
}

@Composable
private fun AudioPlayerView(
    play: Boolean,
    live: Boolean,
    onClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ControlSection(
            play = play,
            onClicked = onClicked
        )
        LiveDescription(live)
    }
}

@Composable
private fun ControlSection(
    play: Boolean,
    onClicked: () -> Unit
) {
    // While playing, the pause icon is shown, so the icon always offers the opposite action.
    val icon = if (play) R.drawable.ic_player_pause else R.drawable.ic_player_play

    // The outer box fixes the control's footprint. The image fills it, and the gradient circle and
    // icon are centred inside it.
    Box(
        modifier = Modifier.size(PlayerSizes().audioPlayerSize),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.audio_player_background),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(size.cornerRadiusMedium))
                .fillMaxSize()
        )

        // This circle is smaller than the background and darkens only the area behind the white
        // icon, fading out to transparent at its edge.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(PlayerSizes().audioPlayerGradientSize)
                .background(
                    brush = Brush.radialGradient(
                        listOf(SelriVikColors.Black, SelriVikColors.Transparent)
                    ),
                    alpha = AlphaValue
                ),
            contentAlignment = Alignment.Center
        ) {
            // Because clip comes before clickable, the click ripple is drawn within the circle
            // rather than the icon's square bounds.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier
                    .clip(CircleShape)
                    .clickable(onClick = onClicked)
                    .size(PlayerSizes().audioPlayerIconSize),
                tint = SelriVikColors.AlwaysWhite
            )
        }
    }
}

@Composable
private fun LiveDescription(live: Boolean) {
    // When not live, nothing is emitted, including the spacer, so the column ends directly under
    // the control.
    if (!live) return
    SelriVikSpacer(size = gridPadding.grid_2_5)
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size is set before the clip, so the circle's diameter equals
        // audioPlayerLiveIconSize.
        Box(
            modifier = Modifier
                .size(PlayerSizes().audioPlayerLiveIconSize)
                .clip(CircleShape)
                .background(SelriVikColors.PrimaryRed)
        )
        SelriVikSpacer(size = gridPadding.grid_1)
        Text(
            text = stringResource(R.string.audio_player_live),
            color = SelriVikColors.PrimaryRed,
            style = SelriVikType.SBold
        )
    }
}
