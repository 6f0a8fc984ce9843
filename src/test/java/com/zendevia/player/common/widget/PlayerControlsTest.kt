/*
 * Builds the page controls by hand around a real ExoPlayer wrapped in DefaultExoPlayer, then
 * checks each control's effect. The play button starts playback and marks the story block as
 * played by the user. The subtitle toggle becomes selected when subtitles open. The next/previous
 * manager forwards arrow clicks and hides its arrows once the repeat mode is ONE. Its providers
 * are lambdas over local variables, so changing repeatMode and calling updateVisibility makes it
 * read the new value. The player is prepared before any control is initialised and released at the
 * end.
 */
package com.zendevia.player.common.widget

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.google.android.exoplayer2.ExoPlayer
import com.zendevia.player.common.Playable
import com.zendevia.player.common.RepeatMode
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.internal.storyblock.StoryBlockHelper
import com.zendevia.player.common.layoutManager.PreviousNextVideoLayoutManager
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.playpause.PlayButtonView
import com.zendevia.player.player.internal.exo.DefaultExoPlayer
import com.zendevia.player.player.internal.threading.ProgressUpdateLooperImpl
import com.zendevia.player.player.state.StartEventStateContainer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The page controls, wired as a video page wires them: play/pause, captions, next/previous. */
@RunWith(AndroidJUnit4::class)
class PlayerControlsTest {

    @Test
    fun playPauseCaptionsAndNextPreviousDriveThePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val exoPlayer = ExoPlayer.Builder(activity).build()
        val player = DefaultExoPlayer(exoPlayer, null, StartEventStateContainer(), ProgressUpdateLooperImpl())
        val playable = Playable(
            id = "v1", duration = 12.0, variant = "default", uri = "http://localhost/media/v1.mp4",
            engagementUrl = "", hashtags = emptyList(), height = 1920, width = 1080, payload = "v1",
        )
        // Prepared without autoplay, so playWhenReady only turns true through the play button.
        player.prepare(playable, playWhenReady = false)
        // Runs the tasks queued on the main looper before the controls are wired.
        shadowOf(Looper.getMainLooper()).idle()

        val storyBlock = StoryBlockHelper(false, "embed-1")
        var playClicks = 0
        val playPause = PlayButtonView(activity)
        // The lambda counts clicks. One performClick must give exactly one.
        playPause.init(player, playable, "Caption", storyBlock) { playClicks++ }
        playPause.performClick()
        assertTrue(exoPlayer.playWhenReady)
        assertTrue(storyBlock.isPlayedByUser)
        assertEquals(1, playClicks)

        val captions = SubtitleToggleView(activity)
        // Starts with subtitles off, so the selected state checked next comes only from
        // onSubtitleChanged.
        captions.init(showSubtitle = false)
        captions.onSubtitleChanged(isSubtitleOpen = true)
        assertTrue(captions.isSelected)

        val clicks = mutableListOf<String>()
        val arrows = FwPlayerCommonNextPreviousVideoBinding.inflate(LayoutInflater.from(activity))
        // A var captured by the provider lambda, so later assignments change what the manager
        // sees.
        var repeatMode = RepeatMode.NONE
        // The talkback provider returns true and the repeat mode starts as NONE. In this state the
        // arrows are expected to be visible.
        val manager = PreviousNextVideoLayoutManager(
            feedElementId = "v1",
            videoPlayerView = VideoPlayerView(activity),
            repeatModeProvider = { repeatMode },
            isTalkbackEnabledProvider = { true },
            PreviousNextVideoBinding = arrows,
            onPreviousNextVideoClickListener = object : PreviousNextVideoLayoutManager.OnPreviousNextVideoClickListener {
                override fun onPreviousVideoClicked() { clicks += "previous" }
                override fun onNextVideoClicked() { clicks += "next" }
            },
        )
        assertEquals(View.VISIBLE, arrows.root.visibility)
        arrows.imgArrowNextVideo.performClick()
        arrows.imgArrowPrevVideo.performClick()
        // The list records the click order, next before previous.
        assertEquals(listOf("next", "previous"), clicks)
        // A single video that repeats has nowhere to go.
        repeatMode = RepeatMode.ONE
        // Reads the providers again. With ONE, the whole arrow root is hidden.
        manager.updateVisibility()
        assertEquals(View.GONE, arrows.root.visibility)
        player.release()
    }
}
