package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.Interaction
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewTriviaGiveawayQuestionBinding
import com.zendevia.utility.getSerializableCompat
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Fragment that displays a single trivia giveaway question.
 */
class TriviaGiveawayQuestionFragment : ScopeAwareFragment() {

    /** Optional callback invoked when the content height may have changed */
    private var onHeightChangeCallback: (() -> Unit)? = null

    override val scope: DiScope = EmptyScope()

    // Resolves the view model lazily from this fragment's scope
    private val viewModel: TriviaGiveawayViewModel by SynchronizedLazyImpl<TriviaGiveawayViewModel>({
        val key = createKey("", TriviaGiveawayViewModel::class.java)
        // This throws IllegalStateException on first access if the scope provides no
        // TriviaGiveawayViewModel.
        scope.provideOrNull(key, ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${TriviaGiveawayViewModel::class.java}")
    }, null)

    private var _binding: FwLivestreamPlayerViewTriviaGiveawayQuestionBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView. Public methods check _binding
     * first and do nothing outside that window.
     */
    private val binding: FwLivestreamPlayerViewTriviaGiveawayQuestionBinding
        get() = _binding!!

    private lateinit var optionsAdapter: TriviaGiveawayQuestionOptionsAdapter

    /** The question being displayed by this fragment */
    internal var question: Interaction.TriviaGiveaway.TriviaGiveawayQuestion? = null

    companion object {
        private const val QUESTION_ARG = "QUESTION_ARG"

        /**
         * Creates a new instance of TriviaGiveawayQuestionFragment with the given question.
         */
        fun newInstance(
            parentScopeId: String,
            question: Interaction.TriviaGiveaway.TriviaGiveawayQuestion
        ): TriviaGiveawayQuestionFragment {
            val fragment = TriviaGiveawayQuestionFragment().apply {
                val args = Bundle()
                // The question goes into arguments too, so a fragment the pager restores through
                // the default constructor still has it.
                args.putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                args.putSerializable(QUESTION_ARG, question)
                arguments = args
            }

            // The view does not exist yet, so this only stores the question. onViewCreated applies
            // it to the UI once the binding is inflated.
            fragment.setQuestion(question)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FwLivestreamPlayerViewTriviaGiveawayQuestionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before setQuestion below, because setQuestion uses optionsAdapter whenever
        // the binding is non-null.
        setupRecyclerView()

        // Set up question after view is created if it was set before view creation, or from the
        // arguments of a restored fragment
        (question ?: arguments?.getSerializableCompat<Interaction.TriviaGiveaway.TriviaGiveawayQuestion>(QUESTION_ARG))
            ?.let { setQuestion(it) }
        // Collection runs in the view lifecycle scope, so it is cancelled at onDestroyView and
        // never touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                // Get current question from state to ensure we have the latest
                val currentQuestion = question ?: return@collect
                val updatedQuestion = uiState.questions.find { it.id == currentQuestion.id }

                // A negative or too-large selectedIndex, or a question id missing from the state,
                // counts as unanswered and clears the selection.
                if (updatedQuestion != null &&
                    updatedQuestion.selectedIndex >= 0 &&
                    updatedQuestion.selectedIndex < updatedQuestion.options.size
                ) {
                    val selectedOption = updatedQuestion.options[updatedQuestion.selectedIndex]
                    // optionsAdapter stays unassigned if setupRecyclerView returned early for lack
                    // of a context, so this check avoids an UninitializedPropertyAccessException.
                    if (::optionsAdapter.isInitialized) {
                        optionsAdapter.setSelectedOption(selectedOption.text)
                    }
                    // The error is hidden only when the state holds a valid selection for this
                    // question.
                    hideErrorToProceed()
                } else {
                    if (::optionsAdapter.isInitialized) {
                        optionsAdapter.setSelectedOption(null)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    private fun setupRecyclerView() {
        val ctx = context ?: return
        // The display mode falls back to SELECTION when no question has been set yet.
        val displayMode =
            question?.displayMode ?: Interaction.TriviaGiveaway.TriviaGiveawayQuestion.DisplayMode.SELECTION
        optionsAdapter = TriviaGiveawayQuestionOptionsAdapter(
            context = ctx,
            displayMode = displayMode,
            onOptionSelected = { option ->
                question?.id?.let { questionId ->
                    viewModel.selectAnswer(questionId, option.text)
                    // Hide error when user selects an answer
                    hideErrorToProceed()
                }
            }
        )
        binding.optionsRecyclerView.apply {
            layoutManager = LinearLayoutManager(ctx)
            adapter = optionsAdapter
            addItemDecoration(VerticalSpaceItemDecoration(8))
        }
    }

    fun requestRecyclerViewLayout() {
        if (_binding != null) {
            binding.optionsRecyclerView.requestLayout()
        }
    }

    /**
     * Sets a callback to be invoked when the content height may have changed.
     */
    fun setOnHeightChangeCallback(callback: () -> Unit) {
        onHeightChangeCallback = callback
    }

    /**
     * Sets the question to display in this fragment.
     */
    fun setQuestion(question: Interaction.TriviaGiveaway.TriviaGiveawayQuestion) {
        this.question = question

        // Only update UI if view is created
        if (_binding != null) {
            binding.questionPromptTitle.text = question.prompt
            optionsAdapter.setDisplayMode(question.displayMode)
            optionsAdapter.setOptions(question.options)

            // Set selected option if this question has an answer
            if (question.selectedIndex >= 0 && question.selectedIndex < question.options.size) {
                val selectedOption = question.options[question.selectedIndex]
                optionsAdapter.setSelectedOption(selectedOption.text)
            } else {
                optionsAdapter.setSelectedOption(null)
            }
        }
    }

    /**
     * Shows the error message prompting the user to answer before proceeding.
     */
    fun showErrorToProceed() {
        if (_binding != null) {
            binding.errorToProceed.visibility = View.VISIBLE
            // Notify listener to adjust height to accommodate the error message
            binding.errorToProceed.post {
                onHeightChangeCallback?.invoke()
            }
        }
    }

    /**
     * Hides the error message when user selects an answer.
     */
    internal fun hideErrorToProceed() {
        if (_binding != null) {
            binding.errorToProceed.visibility = View.GONE
            // Notify listener to adjust height when error is hidden
            binding.root.post {
                onHeightChangeCallback?.invoke()
            }
        }
    }

    /**
     * Item decoration to add vertical spacing (in dp) between list items.
     * Only adds spacing below each item except the last.
     */
    class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) :
        RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.adapter?.itemCount ?: 0
            // This converts dp to px and truncates. For example, 8dp at density 2.75 gives 22px,
            // and at density 1.33 gives 10.64, which becomes 10px.
            val spacingPx =
                (verticalSpaceHeight * parent.context.resources.displayMetrics.density).toInt()

            // Add spacing only between items (not above first or below last)
            if (position < itemCount - 1) {
                outRect.bottom = spacingPx
            }
        }
    }
}
