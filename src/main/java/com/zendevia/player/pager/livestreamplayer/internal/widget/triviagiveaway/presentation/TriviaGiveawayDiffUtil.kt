package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import androidx.recyclerview.widget.DiffUtil
import com.zendevia.common.Interaction.TriviaGiveaway.TriviaGiveawayQuestion
import com.zendevia.common.Interaction.TriviaGiveaway.TriviaGiveawayQuestionOption

/** A question is the same page while its id is; its display mode or selection changes its content. */
internal class TriviaGiveawayDiffUtil : DiffUtil.ItemCallback<TriviaGiveawayQuestion>() {
    override fun areItemsTheSame(oldItem: TriviaGiveawayQuestion, newItem: TriviaGiveawayQuestion) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: TriviaGiveawayQuestion, newItem: TriviaGiveawayQuestion) = oldItem == newItem
}

/** Options are told apart by their text, as the options adapter keys its selection. */
internal class TriviaGiveawayOptionsDiffUtil : DiffUtil.ItemCallback<TriviaGiveawayQuestionOption>() {
    override fun areItemsTheSame(oldItem: TriviaGiveawayQuestionOption, newItem: TriviaGiveawayQuestionOption) =
        oldItem.text == newItem.text

    override fun areContentsTheSame(oldItem: TriviaGiveawayQuestionOption, newItem: TriviaGiveawayQuestionOption) = oldItem == newItem
}
