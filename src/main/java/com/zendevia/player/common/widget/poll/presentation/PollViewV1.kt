/*
 * Shows a poll driven by PollViewModelV1, whose UI state decides whether the options or the tally
 * are listed. init must be called once the view sits in a tree with a lifecycle owner. It collects
 * the UI state into render and forwards PollAnswered actions to the caller's callback. On every
 * render the state is rebuilt into an Interaction.Poll and submitted to whichever adapter fits the
 * state.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.common.Interaction
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewPollV2Binding
import com.zendevia.player.common.widget.poll.pollFeatureScopeV1
import kotlinx.coroutines.launch

/** The poll of the first video page and of the replay: the options while it is open, the tally once it ends. */
internal class PollViewV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ViewScopeComponent {
    override val view: View = this
    /**
     * Created on first access rather than at construction.
     */
    override val scope: DiScope by lazy { pollFeatureScopeV1(isPermanent = false) }

    private val binding = FwPlayerCommonViewPollV2Binding.inflate(LayoutInflater.from(context), this, true)
    private val viewModel by lazyViewModel<PollViewModelV1>()
    /**
     * Maps a tapped option back to its index in the current UI state by matching text. If two
     * options share a text, the first one's index is sent. A text that is no longer in the state
     * gives -1.
     */
    private val optionAdapter = PollOptionAdapterV2 { option ->
        viewModel.onPollOptionClicked(viewModel.uiState.value.options.indexOfFirst { it.text == option.text })
    }
    private val resultAdapter = PollResultAdapterV2()

    fun init(showQuestionLabel: Boolean, onPollAnswered: (interactionId: String, selectedOption: String) -> Unit) {
        // Throws when no lifecycle owner is found up the view tree, so init has to run after the
        // view is attached.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        bindDiToViewLifecycle()
        binding.description.setText(R.string.fw_player_common__poll)
        binding.description.isVisible = showQuestionLabel
        binding.pollRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.titleExpanded.setOnClickListener { viewModel.onPromptClicked() }
        binding.titleCollapsed.setOnClickListener { viewModel.onPromptClicked() }
        // Both collections run in the owner's lifecycleScope and end with it. Calling init again
        // starts a second pair of collectors.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { render(it) }
        }
        lifecycleOwner.lifecycleScope.launch {
            // Only PollAnswered actions reach the callback; all other actions are ignored here.
            viewModel.actions.collect { action ->
                if (action is PollViewModelV1.Action.PollAnswered) onPollAnswered(action.interactionId, action.selectedOption)
            }
        }
    }

    fun requestExpand() {
        viewModel.onExpandRequested()
    }

    private fun render(state: PollUiState) {
        binding.root.isVisible = state.isVisible
        binding.titleExpanded.text = state.prompt
        binding.titleCollapsed.text = state.prompt
        binding.titleCollapsed.isVisible = state.isCollapsed
        binding.expandContainer.isVisible = !state.isCollapsed
        binding.pollRecyclerView.isVisible = !state.isCollapsed
        // A tallied poll shows results and an open one shows votable options. The adapter is
        // reassigned only when it actually changes, so repeated renders keep the same adapter and
        // just resubmit.
        val adapter = if (state.isTally) resultAdapter else optionAdapter
        if (binding.pollRecyclerView.adapter !== adapter) binding.pollRecyclerView.adapter = adapter
        // Each render rebuilds the poll from the state, and submit redraws the whole list. For
        // example, a state with two options and total 10 becomes a poll of two options, each
        // keeping its text, selection and tally.
        adapter.submit(
            Interaction.Poll(
                state.id,
                state.prompt.orEmpty(),
                state.options.map { Interaction.Poll.PollOption(it.text, it.isSelected, it.tally) },
                state.total,
            )
        )
    }
}
