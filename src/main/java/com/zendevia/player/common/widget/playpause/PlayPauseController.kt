/*
 * Binds a play/pause control to a player, its playable and caption, and a story block commander;
 * onPlayClicked does nothing unless one is given.
 */
package com.zendevia.player.common.widget.playpause

import com.zendevia.player.common.Playable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.player.Player

/** A play/pause control bound to one player. */
internal interface PlayPauseController {
    fun init(
        player: Player,
        playable: Playable,
        videoCaption: String,
        sbCommander: StoryBlockCommander,
        onPlayClicked: () -> Unit = {},
    )
}
