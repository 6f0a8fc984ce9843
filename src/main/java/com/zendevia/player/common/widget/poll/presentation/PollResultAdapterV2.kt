/*
 * Shows poll results as one row per option, with the option text, a bar filled by that option's
 * share of the poll total, and a percentage to two decimals. Each row reads the total from the
 * base adapter's current poll when it is bound, so rows bound after the poll changes use the new
 * total.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonItemPollResultV2Binding

internal class PollResultAdapterV2 : BasePollAdapter<PollResultAdapterV2.Holder>() {

    companion object {
        const val TALLY_MAX_PERCENTAGE = 100F
    }

    /**
     * Falls back to 0 when there is no poll, which makes bind take its empty branch.
     */
    private val total: Int
        get() = poll?.total ?: 0

    inner class Holder(
        private val binding: FwPlayerCommonItemPollResultV2Binding,
    ) : RecyclerView.ViewHolder(binding.root) {

        constructor(parent: ViewGroup) : this(
            FwPlayerCommonItemPollResultV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(item: Interaction.Poll.PollOption) {
            val maxVotecount = total

            binding.optionText.text = item.text

            // A zero total would divide by zero, so the bar and text are reset instead; for
            // example, a tally of 3 out of 8 gives 37.50%.
            if (maxVotecount > 0) {
                binding.histogram.max = maxVotecount
                binding.histogram.progress = item.tally
                binding.optionStat.text =
                    String.format("%.2f", (item.tally * TALLY_MAX_PERCENTAGE) / maxVotecount) + "%"
            } else {
                binding.histogram.progress = 0
                binding.optionStat.text = "0%"
            }
            // The drawable is set on every bind because a recycled holder would otherwise keep the
            // previous row's highlight.
            val drawable = if (item.isSelected) {
                R.drawable.fw_player_common__histogram_highlight
            } else {
                R.drawable.fw_player_common__histogram
            }
            binding.histogram.progressDrawable =
                ContextCompat.getDrawable(binding.root.context, drawable)
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(options[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(parent)
}
