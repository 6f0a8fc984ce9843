/*
 * Shows a poll panel whose content follows the state flow of PollViewModelV2 and whose user
 * actions go back to that view model. `init` must run once the view is attached to a tree with a
 * LifecycleOwner. It stores the callbacks, binds DI, sizes the container on the first layout, and
 * starts collectors. Each collector watches one slice of state and updates the title, icon,
 * expanded layout, adapter, panel visibility or the auto-hide timer. Votes from the option list go
 * through `handleVote` to the view model and to the host's `onPollAnswered` callback.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.common.Interaction
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.databinding.FwPlayerCommonViewPollV2Binding
import com.zendevia.player.common.widget.poll.presentation.BasePollAdapter
import com.zendevia.player.common.widget.poll.presentation.PollOptionAdapterV2
import com.zendevia.player.common.widget.poll.presentation.PollResultAdapterV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.poll.pollFeatureScopeV2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class PollViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {
    /**
     * Inflated with attachToParent true, so the layout's root becomes a child of this FrameLayout.
     */
    private val binding = FwPlayerCommonViewPollV2Binding.inflate(LayoutInflater.from(context), this, true)

    @Suppress("MagicNumber")
    private val transition = LayoutTransition().apply {
        // CHANGING animates size changes of children, such as the width switch between expanded
        // and collapsed.
        enableTransitionType(LayoutTransition.CHANGING)
        setDuration(context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
    }

    /**
     * Delay in milliseconds, 10,000 by default, between the result appearing and the panel being
     * hidden.
     */
    internal val moduleShowTimeOut: Long = MODULE_SHOW_TIMEOUT

    private val viewModel: PollViewModelV2 by lazyViewModel()

    /**
     * Option taps are routed to handleVote, which both submits the vote and reports it to the
     * host.
     */
    private val optionAdapter = PollOptionAdapterV2 { option -> handleVote(option) }
    /**
     * Built only on the first swap to results, so a poll that never shows results never creates
     * it.
     */
    private val pollResultAdapter: PollResultAdapterV2 by lazy(LazyThreadSafetyMode.NONE) { PollResultAdapterV2() }

    private var onVisibilityChanged: (Boolean) -> Unit = { }
    private var onPollAnswered: (pollId: String, answerText: String) -> Unit = { _, _ -> }

    /**
     * Pending auto-hide coroutine; it is cancelled when result visibility changes or when the user
     * closes or collapses.
     */
    internal var hideModelJob: Job? = null
    private var isPermanent: Boolean = false

    override val view: View = this@PollViewV2

    /**
     * Lazily built from isPermanent at first access, so isPermanent has to be assigned before DI
     * is bound, as init does.
     */
    override val scope: DiScope by lazy {
        pollFeatureScopeV2(isPermanent)
    }

    init {
        layoutTransition = transition
    }

    fun init(
        widthPercentage: Float = 1f,
        isPermanent: Boolean,
        onExpanded: (Boolean) -> Unit = { },
        onVisibilityChanged: (Boolean) -> Unit = { },
        onPollAnswered: (pollId: String, answerText: String) -> Unit = { _, _ -> }
    ) {
        this.onVisibilityChanged = onVisibilityChanged
        this.onPollAnswered = onPollAnswered
        // Throws IllegalArgumentException when no LifecycleOwner is found, so init must be called
        // only after the view is attached to such a tree.
        val lifecycled = requireNotNull(this@PollViewV2.findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        this@PollViewV2.isPermanent = isPermanent
        bindDiToViewLifecycle()
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so the width is computed only
                // once, from the first measured parent width.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                val parentWidth = (parent as View).width
                // Only fractions strictly between 0 and 1 resize the container. For example, a
                // parent of 1000 px with 16 px start and end margins gives (1000 - 16 - 16) * 0.8
                // = 774.4, stored as 774.
                if (widthPercentage > 0 && widthPercentage < 1) {
                    val width = (parentWidth -
                        ((binding.container.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0)) -
                        ((binding.container.layoutParams as? ViewGroup.MarginLayoutParams)
                            ?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0)
                    binding.container.layoutParams.width = (width * widthPercentage).toInt()
                    binding.container.requestLayout()
                }
            }
        })
        // setupView attaches the option adapter before the collectors start, so currentAdapter is
        // non-null when the first poll arrives.
        setupView()
        setupViewModel(lifecycled, onExpanded)
        observeUiAction(lifecycled)
    }

    private fun setupView() = with(binding) {
        pollRecyclerView.layoutManager = LinearLayoutManager(pollRecyclerView.context)
        pollRecyclerView.adapter = optionAdapter
        closeOrCollapse.setOnClickListener { closeOrCollapse() }
    }

    private fun setupViewModel(lifecycleOwner: LifecycleOwner, onExpanded: (Boolean) -> Unit) {
        viewModel.stateFlow.mapDistinct { it.poll.prompt }
            .distinctUntilChanged().launchCollect(lifecycleOwner) {
                binding.titleExpanded.text = it
            }
        viewModel.stateFlow.mapDistinct { it.getCloseOrCollapseIconRes() }
            .distinctUntilChanged().launchCollect(lifecycleOwner) {
                binding.closeOrCollapse.setImageResource(it)
            }
        viewModel.stateFlow.mapDistinct { it.isExpanded }
            .distinctUntilChanged().launchCollect(lifecycleOwner) {
                binding.closeOrCollapse.isVisible = it
                binding.expandContainer.isVisible = it
                // Expanding sets MATCH_PARENT, which replaces any width set from widthPercentage.
                binding.container.layoutParams.width = if (it) MATCH_PARENT else WRAP_CONTENT
                onExpanded(it)
            }
        viewModel.stateFlow.mapDistinct { it.showPollResult }
            .distinctUntilChanged().launchCollect(lifecycleOwner) { shouldShowResult ->
                val adapter = currentAdapter
                // The adapter is swapped only when the attached one is the other kind. The current
                // poll is submitted here because the poll collector below fires only when the poll
                // itself changes.
                if (shouldShowResult && adapter is PollOptionAdapterV2) {
                    binding.pollRecyclerView.adapter = pollResultAdapter
                    pollResultAdapter.submit(viewModel.stateFlow.value.poll)
                } else if (!shouldShowResult && adapter is PollResultAdapterV2) {
                    binding.pollRecyclerView.adapter = optionAdapter
                    optionAdapter.submit(viewModel.stateFlow.value.poll)
                }
            }
        viewModel.stateFlow.mapDistinct { it.poll }
            .distinctUntilChanged().launchCollect(lifecycleOwner) {
                // Feeds whichever adapter is attached at the moment, option or result.
                currentAdapter?.submit(it)
            }

        viewModel.stateFlow.mapDistinct { it.isVoteVisible }
            .distinctUntilChanged().launchCollect(lifecycleOwner) {
                // Hides the whole inflated layout and tells the host, so the host can react to the
                // panel appearing or disappearing.
                binding.root.isVisible = it
                onVisibilityChanged(it)
            }

        // Hides the panel once the result has been shown for moduleShowTimeOut
        viewModel.stateFlow.mapDistinct { it.showPollResult }
            .distinctUntilChanged().launchCollect(lifecycleOwner) { isShowResult ->
                hideModelJob?.cancel()
                if (isShowResult) {
                    // Launched directly in lifecycleScope rather than under repeatOnLifecycle, so
                    // the countdown continues while the owner is stopped and ends only on cancel
                    // or destroy.
                    hideModelJob = lifecycleOwner.lifecycleScope.launch {
                        delay(moduleShowTimeOut)
                        viewModel.hidePollPanel()
                    }
                }
            }
    }

    private fun observeUiAction(lifecycleOwner: LifecycleOwner) {
        // Collected without repeatOnLifecycle, so UI actions keep arriving while the owner is
        // stopped, until its scope is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect(PollUiActionCollector(this@PollViewV2, lifecycleOwner))
        }
    }

    private fun closeOrCollapse() {
        hideModelJob?.cancel()
        hideModelJob = null
        // An expanded poll without results is collapsed. A collapsed poll or one showing results
        // is hidden.
        if (viewModel.stateFlow.value.isExpanded && !viewModel.stateFlow.value.showPollResult) {
            viewModel.collapse()
        } else {
            viewModel.hidePollPanel()
        }
    }

    internal fun handleVote(option: Interaction.Poll.PollOption) {
        // The prompt is read from the current state and sent with the chosen option.
        viewModel.submitVote(viewModel.stateFlow.value.poll.prompt, option)
        // The id is read after submitVote returns, so it reflects whatever state the view model
        // holds at that point.
        onPollAnswered(viewModel.stateFlow.value.poll.id, option.text)
    }

    fun requestExpand() {
        viewModel.expand()
    }

    fun requestExpandWithNewTimeout() {
        viewModel.expandWithNewTimeout()
    }

    /**
     * Unlike the close button, this only cancels the timer when the panel is already collapsed.
     */
    fun requestCollapse() {
        hideModelJob?.cancel()
        hideModelJob = null
        if (viewModel.stateFlow.value.isExpanded) {
            if (viewModel.stateFlow.value.showPollResult) {
                viewModel.hidePollPanel()
            } else {
                viewModel.collapse()
            }
        }
    }

    /**
     * Null when no adapter is set or when it is not a BasePollAdapter.
     */
    private val currentAdapter: BasePollAdapter<*>?
        get() = binding.pollRecyclerView.adapter as? BasePollAdapter<*>

    private companion object {
        private const val MODULE_SHOW_TIMEOUT = 10_000L

        // Collection restarts each time the owner reaches the given state (STARTED by default) and
        // is cancelled when it drops below it. The returned Job is the outer launch.
        fun <T> Flow<T>.launchCollect(
            owner: LifecycleOwner,
            state: Lifecycle.State = Lifecycle.State.STARTED,
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: suspend (T) -> Unit
        ): Job = owner.lifecycleScope.launch(context, start) {
            owner.repeatOnLifecycle(state) {
                this@launchCollect.collect { block(it) }
            }
        }

        // Emits only when the mapped value differs from the previous one, so collectors ignore
        // state changes outside their slice.
        inline fun <T, R> Flow<T>.mapDistinct(crossinline transform: suspend (T) -> R): Flow<R> =
            map { transform(it) }.distinctUntilChanged()
    }
}
