/*
 * Shows a video poll as either a collapsed prompt, a list of options to vote on, or a list of
 * results, all driven by a view model's uiState and actions flows. init must run once the view is
 * attached to a lifecycle owner: it stores isPermanent before the lazily built DI scope reads it,
 * wires the click listeners and starts two coroutines that collect state and actions. The host
 * calls onFragmentAspectRatioChanged with the parent width to size the container and to choose a
 * two-column grid in landscape or a single column in portrait. Option clicks go from the option
 * adapter through handleVote to the view model as an option index.
 */
package com.zendevia.player.common.widget.poll.presentation

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewPollV2Binding
import com.zendevia.player.common.widget.poll.videoPollFeatureScopeV2
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class PollViewForVideoV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    companion object {
        /**
         * Fractions of the parent width; for example, a 1080 px portrait parent gives 1080 *
         * 0.9348837 = 1009 px and a 1920 px landscape parent gives 1920 * 0.43133047 = 828 px,
         * both truncated by toInt.
         */
        private const val PORTRAIT_WIDTH_RATIO = 0.9348837f
        private const val LANDSCAPE_WIDTH_RATIO = 0.43133047f
        private const val GRID_SPACING_DP = 8
    }

    private var isPermanent = false
    /**
     * The scope is built on first access and reads isPermanent only then, so touching scope or
     * viewModel before init sets isPermanent fixes the scope as non-permanent.
     */
    override val scope: DiScope by lazy { videoPollFeatureScopeV2(isPermanent) }
    override val view: View
        get() = this

    private val binding = FwPlayerCommonViewPollV2Binding.inflate(LayoutInflater.from(context), this, true)

    private var isLandScape: Boolean = false

    // Resolved through the DI factory of this view's scope and kept in the nearest ViewModelStoreOwner
    internal val viewModel: PollViewModelForVideoV2 by SynchronizedLazyImpl({
        // The key is combined with this scope's id when fetching, so each scope gets its own view
        // model instance in the shared ViewModelStoreOwner.
        val key = createKey("", PollViewModelForVideoV2::class.java)
        val factory = summonFactory(this, key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = findNearestViewModelStoreOwner(view)
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
        ViewModelProvider(owner, factory).get(getViewModelKey(key, scope.scopeId), PollViewModelForVideoV2::class.java)
    }, null)

    /**
     * Holds the last visibility seen from uiState, so onVisibilityChanged fires only on a change;
     * it starts at false, so a first visible state fires it.
     */
    internal var isVisible: Boolean = false

    private var hideModelJob: Job? = null

    /**
     * The option adapter is created eagerly because it is the first adapter set; the result
     * adapter is created only when results are first shown.
     */
    private val optionAdapter = PollOptionAdapterV2(::handleVote)
    private val pollResultAdapter: PollResultAdapterV2 by lazy(LazyThreadSafetyMode.NONE) { PollResultAdapterV2() }

    fun init(
        isPermanent: Boolean,
        onVisibilityChanged: (isVisible: Boolean) -> Unit = {},
        onPollAnswered: (interactionId: String, answerId: String) -> Unit = { _, _ -> },
    ) {
        // init throws unless the view is already attached to a view tree that has a
        // LifecycleOwner.
        val owner = findViewTreeLifecycleOwner() ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        this.isPermanent = isPermanent

        bindDiToViewLifecycle()

        setupView()

        setupViewModel(owner, onVisibilityChanged)

        observeUiAction(owner, onVisibilityChanged, onPollAnswered)
    }

    fun onFragmentAspectRatioChanged(aspectRatio: Float, parentWidth: Int) {
        // An aspect ratio above 1 counts as landscape, so 16:9 (1.78) uses the grid and 9:16
        // (0.56) uses the list; the width is recomputed on every call, even when the orientation
        // has not changed.
        if ((aspectRatio > 1f) != isLandScape) {
            isLandScape = (aspectRatio > 1f)
        }
        setContainerWidthByOrientation(parentWidth)
    }

    fun onScreenOrientationChanged() {
    }

    fun requestExpand() {
        viewModel.onExpandRequested()
    }

    private fun closeOrCollapse() {
        hideModelJob?.cancel()
        hideModelJob = null
        // Collapsed means the button shows the close icon, so the tap resets the poll; in the
        // expanded state the same tap collapses it.
        if (viewModel.uiState.value.isCollapsed) { // Close
            viewModel.resetStates()
        } else { // Collapse
            viewModel.onCollapsedRequested()
        }
    }

    /**
     * This is null when the RecyclerView holds no adapter or holds one that is not a
     * BasePollAdapter.
     */
    private val currentAdapter: BasePollAdapter<*>?
        get() = binding.pollRecyclerView.adapter as? BasePollAdapter<*>?

    private fun setContainerWidthByOrientation(parentWidth: Int) {
        val params = binding.container.layoutParams
        if (isLandScape) {
            params.width = (parentWidth * LANDSCAPE_WIDTH_RATIO).toInt()
            setGridLayout()
        } else {
            params.width = (parentWidth * PORTRAIT_WIDTH_RATIO).toInt()
            setLinearLayout()
        }
        // The params are assigned back so that the width change triggers a new layout pass.
        binding.container.layoutParams = params
    }

    private fun setGridLayout() {
        // The span count of 2 must match the spanCount given to GridSpacingItemDecoration, or the
        // column math there is wrong.
        binding.pollRecyclerView.layoutManager = GridLayoutManager(context, 2)
        setGridSpacing(true)
    }

    private var currentItemDecoration: RecyclerView.ItemDecoration? = null

    /**
     * Only one decoration is tracked and removed first, so switching layouts repeatedly does not
     * stack extra spacing.
     */
    private fun setGridSpacing(isGrid: Boolean) {
        // Remove existing decoration
        currentItemDecoration?.let {
            binding.pollRecyclerView.removeItemDecoration(it)
            currentItemDecoration = null
        }

        if (isGrid) {
            // The value is converted from dp to px; at density 2.75, 8 dp gives 22 px.
            val spacingPx = (GRID_SPACING_DP * resources.displayMetrics.density).toInt()
            val newDecoration = GridSpacingItemDecoration(2, spacingPx)
            binding.pollRecyclerView.addItemDecoration(newDecoration)
            currentItemDecoration = newDecoration
        }
    }

    private fun setLinearLayout() {
        binding.pollRecyclerView.layoutManager = LinearLayoutManager(context)
        setGridSpacing(false)
    }


    private fun setupView() {
        binding.pollRecyclerView.adapter = optionAdapter

        binding.closeOrCollapse.setOnClickListener { closeOrCollapse() }
        // The first collapsed state replaces this listener with one that requests expansion.
        binding.titleCollapsed.setOnClickListener { viewModel.onPromptClicked() }
    }


    private fun setupViewModel(lifecycleOwner: LifecycleOwner, onVisibilityChanged: (isVisible: Boolean) -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged(uiState.isVisible)
                }
                isVisible = uiState.isVisible
                if (uiState.isCollapsed) { // Collapsed
                    binding.expandContainer.visibility = View.GONE
                    binding.titleCollapsed.text = uiState.prompt
                    binding.titleCollapsed.visibility = View.VISIBLE
                    binding.titleCollapsed.setOnClickListener { viewModel.onExpandRequested() }

                    binding.closeOrCollapse.visibility = View.VISIBLE
                    // The constraint change is posted to run after the current work. The collapsed
                    // form centres the button vertically on the parent's end edge, with no top
                    // margin.
                    binding.closeOrCollapse.post {
                        val params = binding.closeOrCollapse.layoutParams as? ConstraintLayout.LayoutParams
                        params?.apply {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            topMargin = 0 // Override any top margin from XML
                            binding.closeOrCollapse.layoutParams = this
                        }
                    }
                    binding.closeOrCollapse.setImageResource(R.drawable.fw_player_common__ic_close_dark)
                } else { // Expanded
                    binding.expandContainer.visibility = View.VISIBLE
                    binding.titleExpanded.text = uiState.prompt
                    binding.titleCollapsed.visibility = View.GONE
                    // Clear the bottom constraint while expanded
                    binding.closeOrCollapse.post {
                        val params = binding.closeOrCollapse.layoutParams as? ConstraintLayout.LayoutParams
                        params?.apply {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            topMargin = resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__padding_10)
                            binding.closeOrCollapse.layoutParams = this
                        }
                    }
                    binding.closeOrCollapse.setImageResource(R.drawable.fw_player_common__ic_collapse)
                    // A tally state swaps in the results adapter; otherwise the options adapter is
                    // used.
                    showPollContent(uiState.isTally)
                }
            }
        }
    }

    private fun observeUiAction(
        lifecycleOwner: LifecycleOwner,
        onVisibilityChanged: (isVisible: Boolean) -> Unit = {},
        onPollAnswered: (interactionId: String, answerId: String) -> Unit = { _, _ -> },
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // HidePoll only notifies the host and does not change isVisible, which still follows
            // uiState.
            viewModel.actions.collect { action ->
                when (action) {
                    is PollViewModelForVideoV2.Action.PollAnswered -> {
                        onPollAnswered(action.interactionId, action.selectedOption)
                    }

                    is PollViewModelForVideoV2.Action.HidePoll -> {
                        onVisibilityChanged(false)
                    }
                }
            }
        }
    }

    internal fun showPollContent(showResult: Boolean) {
        val currentAdapter = currentAdapter
        // The poll is rebuilt from a snapshot of the current state, and a null prompt becomes an
        // empty string.
        val poll = Interaction.Poll(
            viewModel.uiState.value.id,
            viewModel.uiState.value.prompt ?: "",
            viewModel.uiState.value.options.map { option ->
                Interaction.Poll.PollOption(
                    option.text,
                    option.isSelected,
                    option.tally
                )
            },
            viewModel.uiState.value.total
        )

        // The adapter is swapped only when its kind does not match the requested mode; otherwise
        // the current adapter just gets the new data, and nothing is submitted if currentAdapter
        // is null.
        if (showResult && currentAdapter is PollOptionAdapterV2) {
            binding.pollRecyclerView.adapter = pollResultAdapter
            pollResultAdapter.submit(poll)
        } else if (!showResult && currentAdapter is PollResultAdapterV2) {
            binding.pollRecyclerView.adapter = optionAdapter
            optionAdapter.submit(poll)
        } else {
            currentAdapter?.submit(poll)
        }

        // The layout manager and decoration are reset on each expanded emission, so the
        // orientation last set by onFragmentAspectRatioChanged is applied again.
        if (isLandScape) {
            setGridLayout()
        } else {
            setLinearLayout()
        }
    }

    fun handleVote(option: Interaction.Poll.PollOption) {
        // Options are matched by text, so duplicate texts resolve to the first one, and an
        // unmatched option passes -1 to the view model.
        val optionIndex = viewModel.uiState.value.options.indexOfFirst { it.text == option.text }
        viewModel.onPollOptionClicked(optionIndex)
    }

    class GridSpacingItemDecoration(
        private val spanCount: Int,
        private val spacing: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // With 2 spans, positions 0, 2, 4 are the left column and 1, 3, 5 the right. With
            // spacing 22, the left item gets 11 px on its right and the right item 11 px on its
            // left, which makes a 22 px gap between them.
            val column = position % spanCount

            if (column == 0) {
                outRect.left = 0
                outRect.right = spacing / 2
            } else {
                outRect.left = spacing / 2
                outRect.right = 0
            }

            // Every row after the first gets the full spacing above it, and the first row gets no
            // top offset.
            if (position >= spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = 0
        }
    }
}
