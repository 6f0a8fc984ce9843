/*
 * When the trivia giveaway panel becomes visible, collapses any visible question, poll or giveaway
 * panel so they do not stay expanded beside it.
 */
package com.zendevia.player.pager.livestreamplayer.replay

import androidx.core.view.isVisible
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentReplayV2Binding

internal class TriviaGiveawayVisibilityListener(private val binding: FwLivestreamPlayerFragmentReplayV2Binding) :
    (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        // A false value does nothing, and collapsed panels stay collapsed.
        if (isVisible) {
            if (binding.questionView.isVisible) binding.questionView.requestCollapse()
            if (binding.pollView.isVisible) binding.pollView.requestCollapse()
            if (binding.giveawayView.isVisible) binding.giveawayView.requestCollapse()
        }
    }
}
