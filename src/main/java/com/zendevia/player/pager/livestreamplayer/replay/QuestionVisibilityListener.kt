/*
 * Mirrors the question panel's visibility onto the mini question view and calls switchVisible on
 * the link header. On show, it collapses any visible poll, giveaway or trivia giveaway panel.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import android.view.View
import androidx.core.view.isVisible
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding

internal class QuestionVisibilityListener(private val binding: FwLivestreamPlayerFragmentReplayV2Binding) :
    (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden mini view gives up its layout space.
        binding.questionMiniView.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Runs on both show and hide, unlike the collapse step below.
        binding.linkHeaderView.switchVisible()
        if (isVisible) {
            if (binding.pollView.isVisible) binding.pollView.requestCollapse()
            if (binding.giveawayView.isVisible) binding.giveawayView.requestCollapse()
            if (binding.triviaGiveawayView.isVisible) binding.triviaGiveawayView.requestCollapse()
        }
    }
}
