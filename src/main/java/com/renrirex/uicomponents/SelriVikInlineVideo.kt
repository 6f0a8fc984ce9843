/*
 * Plays a muted, looping ExoPlayer video inside a PlayerView and coordinates with the shared
 * InlineVideoAutoplay registry. On every layout pass it reports its visible fraction and top
 * position to the registry, and the registry's activeKey decides whether this player plays. When
 * it leaves composition, its entry is removed and the player released.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

/**
 * A muted, looping video over a teaser image. It plays only while it is the most visible inline
 * video on screen ([InlineVideoAutoplay]) and reports each pause or resume.
 */
@Composable
fun SelriVikInlineVideo(
    url: String,
    onPausedStateChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // A new identity object for each instance in composition, compared by reference against
    // activeKey.
    val key = remember { Any() }
    // Keyed on url: a new url builds a new player, and the DisposableEffect keyed on the player
    // releases the old one.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ONE
            prepare()
        }
    }
    val active = InlineVideoAutoplay.activeKey === key
    // Reruns when the player or activeness changes, and also once on first composition, which
    // reports paused as true for a video not yet active.
    LaunchedEffect(player, active) {
        player.playWhenReady = active
        onPausedStateChanged(!active)
    }
    // Disposal runs when the player changes or the composable leaves; it drops the registry entry
    // before releasing, and the next layout pass registers it again if the composable is still
    // shown.
    DisposableEffect(player) {
        onDispose {
            InlineVideoAutoplay.remove(key)
            player.release()
        }
    }
    AndroidView(
        factory = { PlayerView(it).apply { useController = false; this.player = player } },
        update = { it.player = player },
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                val bounds = coordinates.boundsInWindow()
                val height = coordinates.size.height
                // The visible fraction is the window-clipped height over the full height: a 400 px
                // video with 100 px on screen reports 0.25, and a zero height reports 0 instead of
                // dividing by zero.
                InlineVideoAutoplay.update(key, if (height > 0) bounds.height / height else 0f, bounds.top)
            },
    )
}
