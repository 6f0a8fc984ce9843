/*
 * Shows a play or pause icon for the bound player and toggles playback on tap. init registers a
 * listener that renders again on every player event and on every playing change, and it wires up
 * the click. It also stores its own arguments in rebind, so updatePlayer can repeat the same setup
 * against another player. freeze and unfreeze hide and disable the button apart from the player's
 * state.
 */
package com.zendevia.player.common.widget.playpause

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.R
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player

/**
 * The player's play/pause button: it shows the action a tap will do, and a tap toggles the player.
 */
internal class PlayButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), PlayPauseController {

    private val icon = ImageView(context).also { addView(it) }
    private var caption = ""
    /**
     * Holds the last init's arguments; it is null until init runs, so updatePlayer does nothing
     * before that.
     */
    private var rebind: ((Player) -> Unit)? = null

    private val stateListener = object : StateListener {
        override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
            render(player.isPlaying)
        }

        override fun onIsPlayingChanged(isPlaying: Boolean, player: Player, playable: Playable) {
            render(isPlaying)
        }
    }

    override fun init(
        player: Player,
        playable: Playable,
        videoCaption: String,
        sbCommander: StoryBlockCommander,
        onPlayClicked: () -> Unit,
    ) {
        rebind = { init(it, playable, videoCaption, sbCommander, onPlayClicked) }
        player.addPlayerStateListener(stateListener)
        setOnClickListener {
            // Checked before playPause, so onPlayClicked fires only on a tap that starts playback.
            if (!player.isPlaying) onPlayClicked()
            player.playPause()
            // Reported on every tap, including one that pauses.
            sbCommander.onUserPlayVideo()
        }
        // Stored before the render so the description already includes the caption.
        caption = videoCaption
        render(player.isPlaying)
    }

    /** Points the button at a new player, as [init] set it up for the last one. */
    fun updatePlayer(player: Player) {
        rebind?.invoke(player)
    }

    /** Hidden and inert while an ad plays. */
    fun freeze() {
        isVisible = false
        isEnabled = false
    }

    fun unfreeze() {
        isVisible = true
        isEnabled = true
    }

    private fun render(isPlaying: Boolean) {
        icon.setImageResource(if (isPlaying) R.drawable.fw_player_common__ic_pause else R.drawable.fw_player_common__ic_play)
        val action = context.getString(
            if (isPlaying) R.string.fw_player_common__talkback_playback_pause_btn
            else R.string.fw_player_common__talkback_playback_play_btn
        )
        // Trimmed so that an empty caption leaves no trailing space; with caption "" the
        // description is just the action text.
        contentDescription = "$action $caption".trim()
    }
}
