/*
 * A FrameLayout that shows a live-stream question card, takes the viewer's answer and email, and
 * mirrors a QuestionViewModelV2 state stream into its inflated binding. init must run once the
 * view sits in a tree with a LifecycleOwner: it binds DI to the view lifecycle, sizes the card
 * after the first layout, wires input listeners and then collects uiState and uiAction. Data flows
 * one way: text, clicks, touches and keyboard changes go to the view model, whose state sets
 * visibility, labels and the close button's constraints, while one-off actions clear fields, hide
 * the keyboard, report answers or start an auto-collapse timer. Resting, centred and keyboard-open
 * card positions are captured lazily and applied on every layout pass.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionV2Binding
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.player.common.widget.question.presentation.QuestionUiAction
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import com.zendevia.player.pager.livestreamplayer.internal.widget.question.questionFeatureScopeV2
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Exposes itself as the DI view and its scope from questionFeatureScopeV2(); onScopeUnBinding
 * releases the keyboard utilities.
 */
internal class QuestionViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ViewScopeComponent {
    override val view: View = this

    override val scope: DiScope =
        questionFeatureScopeV2()

    /**
     * Inflated and attached during construction, so every child exists before init or the first
     * layout pass.
     */
    internal val binding = FwPlayerCommonViewQuestionV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // View model created by the factory from the DI scope, stored in the nearest ViewModelStoreOwner.
    private val viewModel: QuestionViewModelV2 by SynchronizedLazyImpl({
        // Lazy, so resolution happens on first access (in init or a touch); before the view can
        // reach a ViewModelStoreOwner, that access fails with the requireNotNull message. The same
        // empty-qualifier key goes to the factory lookup and to obtainScopedViewModel.
        val key = createKey("", QuestionViewModelV2::class.java)
        val factory = summonFactory(this, key, ParametersHolder()) as ViewModelProvider.Factory
        val viewModelStoreOwner = requireNotNull(findNearestViewModelStoreOwner(view)) {
            "Cannot find ViewModelStoreOwner"
        }
        ScopedViewModelProvider.obtainScopedViewModel(
            this,
            key,
            ViewModelProvider(viewModelStoreOwner, factory),
            QuestionViewModelV2::class.java
        )
    }, null)

    private val keyboardUtils: KeyboardUtils by SynchronizedLazyImpl({
        val key = createKey("", KeyboardUtils::class.java)
        // A missing binding in the scope throws at first use instead of yielding null.
        scope.provideOrNull(key, ParametersHolder()) as KeyboardUtils?
            ?: error("No value found for type ${KeyboardUtils::class.java}")
    }, null)

    /**
     * Mirrors the last uiState.isCollapsed; starting true makes layout passes before the first
     * state treat the card as inactive and use the resting position.
     */
    internal var isCollapse: Boolean = true

    private var isKeyboardOpen = false
    /**
     * Last visibility seen, kept so onVisibilityChanged fires only on a change; starting false
     * means a first visible state reports true and a first hidden state reports nothing.
     */
    private var isVisible = false

    private var isActive = false

    /**
     * Pending auto-collapse coroutine; typing, hiding, collapsing or a new InputTimeout cancels
     * it.
     */
    internal var hideModelJob: Job? = null

    /**
     * 10 000 ms, so an untouched empty answer collapses after ten seconds.
     */
    internal val moduleShowTimeOut = MODULE_SHOW_TIMEOUT

    /**
     * All six cached coordinates use 0f to mean not yet captured.
     */
    private var initialX = 0f
    private var initialY = 0f

    private var centerX = 0f
    private var centerY = 0f

    private var keyboardOpenX = 0f
    private var keyboardOpenY = 0f

    /**
     * For example, widthPercentage 0.8, a 1000 px parent and 16 px start and end margins give
     * (1000 - 16 - 16) * 0.8 = 774 px; values of 1 or more, or 0 or less, keep the layout's own
     * width.
     */
    fun init(
        widthPercentage: Float = 1f,
        onExpanded: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onCollapsedStateChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit
    ) {
        val lifecycleOwner =
            requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first means the width is computed only on the first global
                // layout, not on later passes.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                val parentWidth = (parent as View).width

                if (widthPercentage > 0f && widthPercentage < 1f) {
                    val marginStart = binding.container.layoutParams.let {
                        if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginStart(it) else 0
                    }
                    val marginEnd = binding.container.layoutParams.let {
                        if (it is ViewGroup.MarginLayoutParams) MarginLayoutParamsCompat.getMarginEnd(it) else 0
                    }
                    val parentPadding = parentWidth - marginStart - marginEnd
                    binding.container.layoutParams.width =
                        (parentPadding * widthPercentage).toInt()
                }
            }
        })
        // Listeners go in before the collectors start, so the first emitted state already has
        // input wired.
        setupUi()
        observeUiAction(lifecycleOwner = lifecycleOwner, onQuestionAnswered = onQuestionAnswered)
        observeUiState(
            lifecycleOwner = lifecycleOwner,
            onExpanded = onExpanded,
            onVisibilityChanged = onVisibilityChanged,
            onCollapsedStateChanged = onCollapsedStateChanged
        )
    }

    fun requestCollapse() {
        viewModel.onCollapsed()
    }

    fun requestExpand() {
        viewModel.onExpandQuestion()
    }

    /**
     * Differs from requestExpand only by passing true to onExpandQuestion.
     */
    fun requestExpandWithTimeout() {
        viewModel.onExpandQuestion(true)
    }

    override fun onScopeUnBinding() {
        keyboardUtils.destroy()
    }

    private fun observeUiState(
        lifecycleOwner: LifecycleOwner,
        onExpanded: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onCollapsedStateChanged: (Boolean) -> Unit = {}
    ) {
        // Runs for as long as the owner's lifecycleScope; each emission reapplies the whole state
        // rather than a diff.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged(uiState.isVisible)
                }
                isVisible = uiState.isVisible
                isActive = uiState.isActive
                isCollapse = uiState.isCollapsed
                // A shown question that is collapsed leaves the page's mini view to expand it.
                onCollapsedStateChanged(uiState.isVisible && uiState.isCollapsed)
                // Called on every non-collapsed emission, passing visibility; collapsed states
                // never call it.
                if (!uiState.isCollapsed) {
                    onExpanded(uiState.isVisible)
                }
                isKeyboardOpen = uiState.isKeyboardOpen
                binding.root.isVisible = uiState.isVisible
                // A hidden or collapsed card drops any pending timer so it cannot collapse a card
                // that later reopens.
                if (!binding.root.isVisible || uiState.isCollapsed) {
                    hideModelJob?.cancel()
                }
                if (uiState.isCollapsed) {
                    // Only the collapsed card expands on tap; the listener is removed when
                    // expanded so taps reach the fields.
                    binding.container.setOnClickListener {
                        viewModel.onExpandQuestion()
                    }

                    updateQuestionContainer(isCollapse = true)
                } else {
                    binding.container.setOnClickListener(null)

                    updateQuestionContainer(isCollapse = false)

                    binding.prompt.text = uiState.questionPrompt
                    binding.prompt.isVisible = uiState.isQuestionPromptVisible

                    binding.enterEmail.isVisible = uiState.isEmailPromptVisible

                    binding.answer.isVisible = uiState.isAnswerInputVisible
                    // The answer takes focus and the keyboard only when it is editable and no
                    // email field is shown, since the email field claims focus below.
                    if (uiState.isAnswerInputVisible && uiState.isAnswerInputEditable) {
                        if (!uiState.isEmailInputVisible) {
                            binding.answer.requestFocus()
                            showKeyboard(binding.answer)
                        }
                    }

                    binding.email.isVisible = uiState.isEmailInputVisible
                    binding.email.isEnabled = uiState.isEmailInputEditable
                    if (uiState.isEmailInputVisible) {
                        binding.email.requestFocus()
                    }

                    binding.submit.isVisible = uiState.isSubmitVisible
                    // Label choice: hasEmail gives the next label and stays clickable; otherwise
                    // isSending gives the sending label and blocks clicks; otherwise the submit
                    // label. Clickability is set inside each branch to match.
                    binding.submit.text = if (uiState.hasEmail) {
                        binding.submit.isClickable = true
                        resources.getString(R.string.fw_player_common__talkback_playback_next_btn)
                    } else {
                        if (uiState.isSending) {
                            binding.submit.isClickable = false
                            resources.getString(R.string.fw_player_common__question_sending)
                        } else {
                            binding.submit.isClickable = true
                            resources.getString(R.string.fw_player_common__question_submit)
                        }
                    }

                    binding.send.isVisible = uiState.isSendVisible
                    binding.send.text = if (uiState.isSent) {
                        resources.getString(R.string.fw_player_common__question_sent)
                    } else {
                        resources.getString(R.string.fw_player_common__question_send)
                    }
                }

                // Applied outside the collapsed check, so enablement stays current even while
                // collapsed.
                binding.submit.isEnabled = uiState.isSubmitEnable
                binding.send.isEnabled = uiState.isSendEnable
            }
        }
    }

    private fun observeUiAction(
        lifecycleOwner: LifecycleOwner,
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { action ->
                when (action) {
                    QuestionUiAction.ClearAnswer -> {
                        binding.answer.text.clear()
                    }

                    QuestionUiAction.ClearEmail -> {
                        binding.email.text.clear()
                    }

                    QuestionUiAction.HideKeyboard -> {
                        hideKeyboard(view = this@QuestionViewV2)
                    }

                    is QuestionUiAction.HideQuestion -> {
                        // Do nothing
                    }

                    is QuestionUiAction.NotifyQuestionAnswered -> {
                        onQuestionAnswered(action.payload)
                    }

                    // Restarts the ten-second timer; when it ends the card collapses only if the
                    // answer field is visible and still empty, and any keystroke cancels it first.
                    QuestionUiAction.InputTimeout -> {
                        hideModelJob?.cancel()
                        hideModelJob = lifecycleOwner.lifecycleScope.launch {
                            delay(moduleShowTimeOut)

                            if (binding.answer.isVisible && binding.answer.text.isEmpty()) {
                                viewModel.onCollapsed()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setupUi() {
        // With no Activity found, keyboard changes are never observed, so keyboard-open positions
        // are never captured.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { isOpen ->
                isKeyboardOpen = isOpen
                // Refreshes the cached positions for the new keyboard state; moving the card
                // happens in updatePosition from onLayout.
                updateQuestionPosition(isActive = !isCollapse, isKeyboardOpen = isOpen)
                viewModel.onKeyboardVisibilityChanged(isOpen)
            }
        }

        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        binding.send.setOnClickListener {
            viewModel.onSendClicked()
        }

        binding.answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            // Forwards the full current text on each change and drops any pending auto-collapse,
            // since the viewer is typing.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onAnswerChanged(text.toString())
                hideModelJob?.cancel()
                hideModelJob = null
            }

            override fun afterTextChanged(editable: Editable?) {
                // do nothing
            }
        })

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                // do nothing
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(text.toString())
            }

            override fun afterTextChanged(editable: Editable?) {
                // do nothing
            }
        })

        binding.close.setOnClickListener {
            viewModel.onCloseQuestionClicked()
        }
    }

    internal fun hideKeyboard(view: View) {
        // Hides the IME through the window insets controller; when the view has no controller the
        // call does nothing.
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    internal fun showKeyboard(view: View) {
        val inputMethodManager: InputMethodManager? =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputMethodManager?.showSoftInput(view, 0)
    }

    /**
     * Chooses among the three cached positions: active with keyboard gives keyboardOpenX/Y, active
     * alone gives centerX/Y, otherwise initialX/Y. An uncaptured value of 0 places the card at
     * that edge.
     */
    private fun updatePosition(isActive: Boolean, isKeyboardOpen: Boolean) {
        binding.container.y = when {
            isActive && isKeyboardOpen -> keyboardOpenY
            isActive -> centerY
            else -> initialY
        }
        binding.container.x = when {
            isActive && isKeyboardOpen -> keyboardOpenX
            isActive -> centerX
            else -> initialX
        }
    }

    /**
     * Collapsed hides the card and its question body and pins the close button to the parent (id
     * 0) on top, bottom and end; expanded shows both and aligns the close button's bottom with the
     * prompt's bottom. In both cases its start follows the title's end.
     */
    internal fun updateQuestionContainer(isCollapse: Boolean) {
        if (isCollapse) {
            binding.container.isVisible = false
            binding.questionContainer.isVisible = false

            val container = binding.container
            val set = ConstraintSet()
            set.clone(container)
            set.connect(binding.close.id, ConstraintSet.TOP, 0, ConstraintSet.TOP)
            set.connect(binding.close.id, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
            set.connect(binding.close.id, ConstraintSet.START, binding.title.id, ConstraintSet.END)
            set.connect(binding.close.id, ConstraintSet.END, 0, ConstraintSet.END)
            set.applyTo(container)
        } else {
            binding.container.isVisible = true
            binding.questionContainer.isVisible = true

            val container = binding.container
            val set = ConstraintSet()
            set.clone(container)
            set.connect(binding.close.id, ConstraintSet.TOP, container.id, ConstraintSet.TOP)
            set.connect(binding.close.id, ConstraintSet.BOTTOM, binding.prompt.id, ConstraintSet.BOTTOM)
            set.connect(binding.close.id, ConstraintSet.START, binding.title.id, ConstraintSet.END)
            set.connect(binding.close.id, ConstraintSet.END, container.id, ConstraintSet.END)
            set.applyTo(container)
        }
    }

    /**
     * Every layout pass first captures any missing positions, then places the card, so the order
     * of these two calls matters.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateQuestionPosition(isActive = !isCollapse, isKeyboardOpen = isKeyboardOpen)
        updatePosition(isActive = !isCollapse, isKeyboardOpen = isKeyboardOpen)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ACTION_DOWN returns the view model's onTouched result, which decides whether the gesture
        // is consumed; every other action or a null event returns false.
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                viewModel.onTouched()
            }

            else -> false
        }
    }

    /**
     * Each value is captured once and kept. Example: container y 800 when first active gives
     * centerY 400; parent 1080 px and card 774 px wide give centerX (1080 - 774) / 2 = 153.
     */
    private fun updateQuestionPosition(isActive: Boolean, isKeyboardOpen: Boolean) {
        val parentWidth = (parent as View).width
        if (centerY == 0f && isActive) {
            centerY = binding.container.y / 2
        }

        // The first layout pass records the resting x and y, whether or not the view is active. A
        // resting value of 0 keeps being read again because 0 is the sentinel.
        if (initialX == 0f) {
            initialX = binding.container.x
        }
        if (initialY == 0f) {
            initialY = binding.container.y
        }

        // Needs a measured width; with width 0 the centre would be computed from an unlaid-out
        // card.
        if (centerX == 0f && binding.container.width != 0 && isActive) {
            centerX = (parentWidth - binding.container.width) / 2f
        }


        if (isActive && isKeyboardOpen) {
            // Captured on the first active layout with the keyboard open, halving the card's y at
            // that moment and recentring x the same way as centerX.
            if (keyboardOpenY == 0f && binding.container.width != 0) {
                keyboardOpenY = binding.container.y / 2
                keyboardOpenX = (parentWidth - binding.container.width) / 2f
            }
        }
    }

    companion object {
        /**
         * Milliseconds, read through moduleShowTimeOut by the InputTimeout handler.
         */
        private const val MODULE_SHOW_TIMEOUT = 10000L
    }
}
