/*
 * Renders trivia answer options in a RecyclerView, identifying each option by its text rather than
 * by position. New lists go through setOptions into an AsyncListDiffer, and every bind, count and
 * id reads the differ's current list. The display mode chooses between highlighting the user's
 * pick, where a row click reports the option and then marks it selected, and revealing the correct
 * answer with clicks turned off. The selection is stored as text, so it carries over to a new list
 * with matching option texts.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction.TriviaGiveaway.TriviaGiveawayQuestion
import com.zendevia.common.Interaction.TriviaGiveaway.TriviaGiveawayQuestionOption
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemTriviaGiveawayOptionBinding

internal class TriviaGiveawayQuestionOptionsAdapter(
    private val context: Context,
    private var displayMode: TriviaGiveawayQuestion.DisplayMode = TriviaGiveawayQuestion.DisplayMode.SELECTION,
    private val onOptionSelected: (TriviaGiveawayQuestionOption) -> Unit
) : RecyclerView.Adapter<TriviaGiveawayQuestionOptionsAdapter.OptionViewHolder>() {

    private val asyncDiffer = AsyncListDiffer(this, TriviaGiveawayOptionsDiffUtil())
    /**
     * Null means no row is highlighted; every bind in SELECTION mode compares against this.
     */
    private var selectedOptionText: String? = null

    inner class OptionViewHolder(
        private val binding: FwLivestreamPlayerItemTriviaGiveawayOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(option: TriviaGiveawayQuestionOption) {
            binding.optionText.text = option.text

            when (displayMode) {
                TriviaGiveawayQuestion.DisplayMode.SELECTION -> {
                    val isThisOptionSelected = option.text == selectedOptionText
                    // The false flag keeps the selected drawable and colour, never the
                    // correct-answer ones.
                    binding.itemContainer.background = getOptionBackground(isThisOptionSelected, false)
                    binding.optionText.setTextColor(getOptionTextColor(isThisOptionSelected, false))
                    binding.ivCorrectOption.isVisible = false

                    // The callback runs before the highlight moves, so it sees the previous
                    // selection still stored; tapping the already-selected row fires it again.
                    binding.root.setOnClickListener {
                        onOptionSelected(option)
                        setSelectedOption(option.text)
                    }
                }

                TriviaGiveawayQuestion.DisplayMode.REVEAL_ANSWER -> {
                    binding.itemContainer.background = getOptionBackground(option.isCorrect, true)
                    binding.optionText.setTextColor(getOptionTextColor(option.isCorrect, true))
                    binding.ivCorrectOption.isVisible = option.isCorrect
                    // The listener is cleared because a recycled holder may still carry one set in
                    // SELECTION mode.
                    binding.root.setOnClickListener(null)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val binding = FwLivestreamPlayerItemTriviaGiveawayOptionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // This reads the list from the last completed diff, which can lag behind the newest
        // setOptions call.
        val option = asyncDiffer.currentList[position]
        holder.bind(option)
    }

    override fun getItemCount(): Int {
        return asyncDiffer.currentList.size
    }

    override fun getItemId(position: Int): Long {
        return asyncDiffer.currentList[position].text.hashCode().toLong()
    }

    /**
     * Only the field changes; rows already on screen pick up the new mode when they are next
     * bound.
     */
    fun setDisplayMode(mode: TriviaGiveawayQuestion.DisplayMode) {
        if (displayMode != mode) {
            displayMode = mode
        }
    }

    fun setOptions(
        newOptions: List<TriviaGiveawayQuestionOption>,
        onSetOptionsCallback: Runnable? = null
    ) {
        // The callback runs once the diff has been applied to the current list.
        asyncDiffer.submitList(newOptions, onSetOptionsCallback)
    }

    fun setSelectedOption(optionText: String?) {
        val currentList = asyncDiffer.currentList
        // This looks up the old text in the current list, so it finds -1 if that text is gone or
        // nothing was selected.
        val previousSelectedIndex = currentList.indexOfFirst { it.text == selectedOptionText }
        val newSelectedIndex = currentList.indexOfFirst { it.text == optionText }

        selectedOptionText = optionText

        // Refresh both the previously selected row and the newly selected one
        if(previousSelectedIndex != -1) {
            notifyItemChanged(previousSelectedIndex)
        }

        // With options A, B, C: going from A to C gives 0 and 2, so both rows refresh. Picking A
        // again gives 0 and 0, so only row 0 refreshes.
        if(newSelectedIndex != -1 && newSelectedIndex != previousSelectedIndex) {
            notifyItemChanged(newSelectedIndex)
        }
    }

    private fun getOptionBackground(isSelected: Boolean, isRevealMode: Boolean): Drawable? {
        return ContextCompat.getDrawable(
            context,
            when {
                // In reveal mode a wrong option falls through to the unselected drawable.
                isSelected && isRevealMode -> R.drawable.fw_livestream_player__trivia_option_correct
                isSelected -> R.drawable.fw_livestream_player__trivia_option_selected
                else -> R.drawable.fw_livestream_player__trivia_option_unselected
            }
        )
    }

    private fun getOptionTextColor(isSelected: Boolean, isRevealMode: Boolean): Int {
        return ContextCompat.getColor(
            context,
            when {
                // The colour choice follows the same three cases as getOptionBackground.
                isSelected && isRevealMode -> com.zendevia.uikit.R.color.fw__bg_blue
                isSelected -> com.zendevia.uikit.R.color.fw__gnt_white
                else -> com.zendevia.uikit.R.color.fw__bg_black
            }
        )
    }
}
