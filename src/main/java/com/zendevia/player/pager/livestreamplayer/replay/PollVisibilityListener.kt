/*
 * Mirrors the poll panel's visibility onto the mini poll view and calls switchVisible on the link
 * header. On show, it collapses any visible question, giveaway or trivia giveaway panel.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.view.View
import androidx.core.view.isVisible
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding

internal class PollVisibilityListener(private val binding: FwLivestreamPlayerFragmentReplayV2Binding) :
    (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden mini view gives up its layout space.
        binding.pollMiniView.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Runs on both show and hide, unlike the collapse step below.
        binding.linkHeaderView.switchVisible()
        if (isVisible) {
            if (binding.questionView.isVisible) binding.questionView.requestCollapse()
            if (binding.giveawayView.isVisible) binding.giveawayView.requestCollapse()
            if (binding.triviaGiveawayView.isVisible) binding.triviaGiveawayView.requestCollapse()
        }
    }
}
