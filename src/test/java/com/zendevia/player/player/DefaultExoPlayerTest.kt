/*
 * Unit tests of DefaultExoPlayer wrapped around a real ExoPlayer built on the Robolectric
 * application. The first test registers state, mute and volume listeners, prepares a Playable, and
 * flushes the main looper so queued work runs. It then checks that play and pause reach
 * ExoPlayer's playWhenReady and that mute and unmute are reported once each, in order. The second
 * test feeds video size events straight into ExoPlayer's analytics collector and checks the
 * aspect-ratio strings the wrapper reports, the zero size included. Each test releases the player
 * at its end.
 */
package com.zendevia.player.player

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.listeners.VideoSizeChangedListener
import com.zendevia.player.player.internal.exo.DefaultExoPlayer
import com.zendevia.player.player.internal.threading.ProgressUpdateLooperImpl
import com.zendevia.player.player.state.StartEventStateContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player controls on the SDK's ExoPlayer player: prepare, play/pause and mute reach the listeners. */
@RunWith(AndroidJUnit4::class)
class DefaultExoPlayerTest {

    @Test
    fun playPauseAndMuteDriveTheExoPlayerAndTellTheListeners() {
        val exoPlayer = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val player = DefaultExoPlayer(exoPlayer, null, StartEventStateContainer(), ProgressUpdateLooperImpl())
        // Each listener appends to a plain list, so both the order and the number of callbacks can
        // be asserted.
        val states = mutableListOf<PlayerState>()
        val stateListener = object : StateListener {
            override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
                states += state
            }
        }
        val mutes = mutableListOf<Boolean>()
        val volumes = mutableListOf<Float>()
        val muteListener = com.zendevia.player.listeners.MuteListener { isMuted, _ -> mutes += isMuted }
        val volumeListener = com.zendevia.player.listeners.VolumeListener { volumes += it }
        player.addPlayerStateListener(stateListener)
        player.addOnMuteListener(muteListener)
        player.addOnVolumeListener(volumeListener)

        val playable = Playable(
            id = "v1", duration = 12.0, variant = "default", uri = "http://localhost/media/v1.mp4",
            engagementUrl = "", hashtags = emptyList(), height = 1920, width = 1080, payload = "v1",
        )
        // playWhenReady = false prepares without starting, so the later playPause is what turns
        // playback on.
        player.prepare(playable, playWhenReady = false)
        // Runs what is queued on the main looper, so the Prepared state reaches the listener
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v1", player.currentPlayable?.id)
        assertTrue(PlayerState.Prepared in states)

        // From the prepared, not-yet-playing state, playPause switches to playing.
        player.playPause()
        assertTrue(exoPlayer.playWhenReady)
        player.pause()
        assertFalse(exoPlayer.playWhenReady)

        player.mute()
        assertTrue(player.isMuted)
        player.unmute()
        assertFalse(player.isMuted)
        // Mute gives true and volume 0, unmute gives false and volume 1; a duplicate or missed
        // callback breaks these list equalities.
        assertEquals(listOf(true, false), mutes)
        assertEquals(listOf(0f, 1f), volumes)
        player.release()
    }

    @Test
    fun aVideoRendererTurnedOffReportsItsUnknownSizeWithoutCrashing() {
        val exoPlayer = ExoPlayer.Builder(RuntimeEnvironment.getApplication()).build()
        val player = DefaultExoPlayer(exoPlayer, null, StartEventStateContainer(), ProgressUpdateLooperImpl())
        val ratios = mutableListOf<String>()
        val listener = VideoSizeChangedListener { ratios += it.aspectRatio }
        player.addVideoSizeChangedListener(listener)
        // ExoPlayer's video renderer reports the video's size, and 0x0 (VideoSize.UNKNOWN) each time it is disabled.
        exoPlayer.analyticsCollector.onVideoSizeChanged(VideoSize(1920, 1080))
        exoPlayer.analyticsCollector.onVideoSizeChanged(VideoSize.UNKNOWN)
        shadowOf(Looper.getMainLooper()).idle()
        // 1920 by 1080 divides by 120 to give 16:9, and the unknown 0x0 size is reported as 0:0
        // without an exception.
        assertEquals(listOf("16:9", "0:0"), ratios)
        player.release()
    }
}
