/*
 * Shows a poll widget whose visibility, prompt text, option list and collapsed state follow a view
 * model's UI state, and sends prompt and option taps back to that view model. The host calls init
 * with the view already under a view tree lifecycle owner. init stores isPermanent, binds DI,
 * builds the option list, then collects state until that owner's scope ends.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.common.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewPollBinding
import com.zendevia.player.common.widget.poll.pollFeatureScope
import kotlinx.coroutines.launch

internal class PollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ViewScopeComponent {
    override val view: View = this
    /**
     * Created on first read, so it captures whatever isPermanent holds then; init assigns
     * isPermanent before binding DI.
     */
    override val scope: DiScope by lazy { pollFeatureScope(isPermanent) }

    val binding = FwPlayerCommonViewPollBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel by lazyViewModel<PollViewModel>()
    private val localeProvider by lazyInject<LocaleProvider>()
    /**
     * Assigned in setupUi, which init runs before launching the collector that calls setData on
     * it.
     */
    private lateinit var pollOptionAdapter: PollOptionAdapter

    private var isPermanent: Boolean = false

    fun init(maxWidthPercentage: Float = 1f, isPermanent: Boolean, onVisibilityChanged: (Boolean) -> Unit = {}) {
        // Throws when the view has no lifecycle owner in its view tree, for example before it is
        // attached.
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        this.isPermanent = isPermanent
        bindDiToViewLifecycle()
        setupUi(maxWidthPercentage)
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if ((binding.root.isVisible == true) != state.isVisible) onVisibilityChanged(state.isVisible)
                binding.root.isVisible = state.isVisible
                // In tally state the fixed thanks string replaces the prompt from state.
                if (state.isTally) binding.prompt.setText(R.string.fw_player_common__poll_thanks)
                else binding.prompt.text = state.prompt
                pollOptionAdapter.setData(state.options, state.isTally, state.total)
                binding.optionsRecyclerView.isVisible = state.isCollapsed.not()
            }
        }
    }

    fun requestExpand() {
        viewModel.onExpandRequested()
    }

    private fun setupUi(maxWidthPercentage: Float) {
        // Limit the container to a fraction of the screen width minus its horizontal margins
        if (maxWidthPercentage > 0f && maxWidthPercentage < 1f) {
            val parentWidth = resources.displayMetrics.widthPixels
            val maxWidth = parentWidth - binding.container.marginStart - binding.container.marginEnd
            binding.container.layoutParams.width = (maxWidth * maxWidthPercentage).toInt()
        }
        pollOptionAdapter = PollOptionAdapter(localeProvider) { viewModel.onPollOptionClicked(it) }
        binding.optionsRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = pollOptionAdapter
        }
        binding.prompt.setOnClickListener { viewModel.onPromptClicked() }
    }
}
