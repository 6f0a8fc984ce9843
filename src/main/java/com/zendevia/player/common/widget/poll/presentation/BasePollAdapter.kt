package com.zendevia.player.common.widget.poll.presentation

import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction

/** A list of the options of one poll; [submit] shows another poll, or the same one updated. */
internal abstract class BasePollAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    protected var poll: Interaction.Poll? = null
        private set

    protected val options: List<Interaction.Poll.PollOption>
        get() = poll?.options.orEmpty()

    fun submit(poll: Interaction.Poll) {
        this.poll = poll
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = options.size
}
