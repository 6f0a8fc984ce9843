/*
 * Shows or removes the mini trivia giveaway view to match the state and always calls switchVisible
 * on the link header; unlike the panel listeners, it collapses nothing.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.view.View
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding

internal class TriviaGiveawayMiniListener(private val binding: FwLivestreamPlayerFragmentReplayV2Binding) :
    (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        binding.triviaGiveawayMiniView.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.linkHeaderView.switchVisible()
    }
}
