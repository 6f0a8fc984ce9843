/*
 * Shows one TriviaGiveawayQuestionFragment per question in a ViewPager2 adapter. The question list
 * lives in an AsyncListDiffer that setQuestions updates. Item ids pack the question id hash into
 * the upper 32 bits and the display mode hash into the lower 32 bits, and containsItem reads back
 * only the upper half.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zendevia.common.Interaction

internal class TriviaGiveawayAdapter(
    private val scopeId: String,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val asyncDiffer = AsyncListDiffer(
        this,
        TriviaGiveawayDiffUtil()
    )

    override fun createFragment(position: Int): TriviaGiveawayQuestionFragment {
        val question = asyncDiffer.currentList[position]
        // The adapter's scopeId is passed to each fragment as its parent scope.
        return TriviaGiveawayQuestionFragment.newInstance(parentScopeId = scopeId, question = question)
    }

    override fun containsItem(itemId: Long): Boolean {
        // The question id hash is stored in the upper 32 bits of the item id
        val questionId = (itemId shr 32).toInt()
        return asyncDiffer.currentList.find { question ->
            question.id.hashCode() == questionId
        } != null
    }

    override fun getItemCount(): Int = asyncDiffer.currentList.size

    override fun getItemId(position: Int): Long  {
        val question = asyncDiffer.currentList[position]
        val firstLong = question.id.hashCode().toLong() shl 32
        // The mask keeps a negative hash from sign-extending into the upper bits; for example, an
        // id hash of 5 with a display mode hash of -1 gives 0x00000005FFFFFFFF.
        val secondLong = question.displayMode.hashCode().toLong() and 0xFFFFFFFFL
        return firstLong or secondLong
    }

    fun setQuestions(
        questions: List<Interaction.TriviaGiveaway.TriviaGiveawayQuestion>,
        onSetQuestionsCallback: Runnable? = null
    ) {
        // AsyncListDiffer computes the diff off the main thread, and the callback runs only after
        // the new list is committed.
        asyncDiffer.submitList(questions, onSetQuestionsCallback)
    }
}
