/*
 * Shows a question overlay over video, with an answer field, an email field and submit/send
 * buttons. Clicks, keystrokes and touches go to a scoped view model, and the view redraws from its
 * state stream and runs its one-shot actions. `init` must be called once the view is attached,
 * because it needs the view-tree lifecycle owner. Container positions are captured in `onLayout`.
 * On each layout pass the container moves to a centred spot and gets a dim background while
 * active, and goes back to its original spot otherwise.
 */
package com.zendevia.player.common.widget.question.presentation

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionForVideoBinding
import com.zendevia.player.common.widget.question.questionFeatureScopeV1
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.uikit.R
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.launch

internal class QuestionViewForVideoV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = questionFeatureScopeV1()

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    internal val binding: FwPlayerCommonViewQuestionForVideoBinding =
        FwPlayerCommonViewQuestionForVideoBinding.inflate(LayoutInflater.from(context), this, true)

    // View model taken from the nearest ViewModelStoreOwner, created by the factory of this scope
    private val viewModel: QuestionViewModelV1 by SynchronizedLazyImpl<QuestionViewModelV1>({
        val key = createKey("", QuestionViewModelV1::class.java)
        val factory = summonFactory(this, key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(findNearestViewModelStoreOwner(view)) { "Cannot find ViewModelStoreOwner" }
        // The view-model key is combined with this scope's id, so each scope gets its own instance
        // inside a shared owner. It is created lazily, so first access needs the view attached
        // under a ViewModelStoreOwner, or the requireNotNull throws.
        ViewModelProvider(owner, factory).get(getViewModelKey(key, scope.scopeId), QuestionViewModelV1::class.java)
    }, null)

    /**
     * Resolved lazily from this view's DI scope; it throws if the scope has no KeyboardUtils.
     */
    private val keyboardUtils: KeyboardUtils by SynchronizedLazyImpl<KeyboardUtils>({
        val key = createKey("", KeyboardUtils::class.java)
        (scope.provideOrNull<KeyboardUtils>(key, ParametersHolder())
            ?: error("No value found for type " + KeyboardUtils::class.java)) as KeyboardUtils
    }, null)

    // Dimension on current screen
    private var initialY: Float = 0f
    /**
     * Zero works as the "not captured yet" marker, so a real coordinate of 0 is read again on
     * every layout.
     */
    private var centerY: Float = 0f
    private var initialX: Float = 0f
    private var centerX: Float = 0f

    /**
     * Holds the last state values seen, so the callbacks in `init` fire only when a value changes.
     */
    internal var isVisible = false
    /**
     * Read by `onLayout` for position and overlay, so those follow this value on the next layout
     * pass.
     */
    internal var isActive = false

    /**
     * Hides the soft keyboard through the window insets controller; does nothing if no controller
     * is available.
     */
    private fun View.hideKeyboard() =
        ViewCompat.getWindowInsetsController(this)?.hide(WindowInsetsCompat.Type.ime())

    private fun setupUi() {
        // Keyboard visibility is tracked only when an activity can be found from this view.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { isVisible ->
                viewModel.onKeyboardVisibilityChanged(isVisible)
            }
        }

        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        binding.send.setOnClickListener {
            viewModel.onSendClicked()
        }

        binding.answer.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each keystroke sends the whole current text, not a diff.
            override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onAnswerChanged(value.toString())
            }
        })

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(email: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(email.toString())
            }
        })
    }

    fun init(
        onOpened: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit,
    ) {
        // Throws unless the view is attached to a tree that has a LifecycleOwner.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        // Runs before `setupUi` and the collectors, which are where the lazy scope-backed fields
        // are first read.
        bindDiToViewLifecycle()

        setupUi()

        // Actions and state are collected in separate coroutines, so neither stream blocks the
        // other. Both are cancelled with the owner's lifecycle scope.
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
                        this@QuestionViewForVideoV1.hideKeyboard()
                    }

                    // InputTimeout and HideQuestion cause no view change here.
                    QuestionUiAction.InputTimeout -> Unit
                    is QuestionUiAction.NotifyQuestionAnswered -> onQuestionAnswered(action.payload)
                    is QuestionUiAction.HideQuestion -> {}
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged(uiState.isVisible)
                }
                isVisible = uiState.isVisible
                if (isActive != uiState.isActive) {
                    onOpened(uiState.isActive)
                }
                isActive = uiState.isActive
                binding.root.isVisible = uiState.isVisible
                // A collapsed state shows only the thanks text and hides every input and prompt.
                if (uiState.isCollapsed) {
                    binding.thanks.isVisible = true
                    binding.prompt.isVisible = false
                    binding.enterEmail.isVisible = false
                    binding.answer.isVisible = false
                    binding.email.isVisible = false
                    binding.submit.isVisible = false
                    binding.send.isVisible = false
                } else {
                    binding.thanks.isVisible = false
                    binding.prompt.apply {
                        text = uiState.questionPrompt
                        isVisible = uiState.isQuestionPromptVisible
                    }
                    binding.enterEmail.isVisible = uiState.isEmailPromptVisible
                    binding.answer.isVisible = uiState.isAnswerInputVisible
                    binding.email.isVisible = uiState.isEmailInputVisible
                    binding.submit.isVisible = uiState.isSubmitVisible
                    binding.send.isVisible = uiState.isSendVisible
                }

                // Enabled flags are applied in both branches, whatever the collapsed state.
                binding.submit.isEnabled = uiState.isSubmitEnable
                binding.send.isEnabled = uiState.isSendEnable
            }
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Assumes the parent is a View; the cast throws otherwise.
        val parent = parent as View
        if (initialY == 0f) initialY = binding.container.y
        // The centred Y is half the container's first Y. For example, y 400 gives centerY 200.
        if (centerY == 0f) centerY = binding.container.y / 2
        if (initialX == 0f) initialX = binding.container.x
        // Waits until the container has a width. For example, parent 1080 and container 600 give
        // centerX (1080 − 600) / 2 = 240.
        if (centerX == 0f && binding.container.width != 0) centerX =
            (parent.width - binding.container.width) / 2.toFloat()
        // Runs on every layout pass, so position and overlay always match the current `isActive`.
        updatePosition(isActive)
        updateOverlayColor(isActive)
    }

    /**
     * Releases the keyboard observer set up in `setupUi` when the DI scope unbinds.
     */
    override fun onScopeUnBinding() {
        keyboardUtils.destroy()
    }

    /**
     * Clears the captured positions so the next `onLayout` reads them again for the new
     * orientation.
     */
    fun onScreenOrientationChanged() {
        initialY = 0f
        centerY = 0f
        initialX = 0f
        centerX = 0f
    }

    /**
     * On ACTION_DOWN the view model's result decides whether the gesture is consumed; all other
     * actions return false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                viewModel.onTouched()
            }
            else -> false
        }
    }

    private fun updateOverlayColor(isActive: Boolean) {
        // Dims the content behind with a uikit colour resource while active, and is transparent
        // otherwise.
        if (isActive) {
            binding.root.setBackgroundResource(R.color.fw__gnt_black_50)
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun updatePosition(isActive: Boolean) {
        binding.container.y = if (isActive) centerY else initialY
        binding.container.x = if (isActive) centerX else initialX
    }
}
