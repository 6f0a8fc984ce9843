/*
 * Adapts the poll view into a function that forwards each chosen option to handleVote.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import com.zendevia.common.Interaction

internal class OptionVoteHandler(private val pollView: PollViewV2) : (Interaction.Poll.PollOption) -> Unit {
    override fun invoke(option: Interaction.Poll.PollOption) = pollView.handleVote(option)
}
