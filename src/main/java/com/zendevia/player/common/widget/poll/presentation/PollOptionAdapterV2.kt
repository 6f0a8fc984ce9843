/*
 * Binds each option of the submitted poll to an inflated item that shows the option's text and
 * selected state. A click on the item hands that option to onVote. The adapter neither records the
 * vote nor changes the selection itself, so the selected look only changes when a new poll is
 * submitted.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction
import com.zendevia.player.common.databinding.FwPlayerCommonItemPollOptionV2Binding

/** The options of a poll still open to votes; a tap votes for the option. */
internal class PollOptionAdapterV2(
    private val onVote: (Interaction.Poll.PollOption) -> Unit,
) : BasePollAdapter<PollOptionAdapterV2.Holder>() {

    inner class Holder(private val binding: FwPlayerCommonItemPollOptionV2Binding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Interaction.Poll.PollOption) {
            binding.option.text = item.text
            binding.option.isSelected = item.isSelected
            // The listener captures the item of this bind, so a recycled holder always votes for
            // the option it was last bound to.
            binding.option.setOnClickListener { onVote(item) }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(FwPlayerCommonItemPollOptionV2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
}
