/*
 * Hosts a question widget that inflates its layout into itself, forwards clicks, text edits,
 * keyboard visibility and touches to QuestionViewModelV1, and draws the model's state back onto
 * the views. init must run after the view is attached, because it needs a LifecycleOwner and,
 * through the lazy viewModel, a ViewModelStoreOwner. Two coroutines collect the model's one-off
 * actions and its state. onLayout records the container's resting and centred positions. Changes
 * in the active flag then move the container between those positions and switch a dimmed backdrop
 * on or off.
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
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionBinding
import com.zendevia.player.common.widget.question.questionFeatureScopeV1
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.launch

class QuestionViewV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = questionFeatureScopeV1()

    /**
     * The centre and initial coordinates use 0f to mean "not captured yet". onLayout fills each
     * one the first time it can read a nonzero value.
     */
    private var centerX: Float = 0f
    private var centerY: Float = 0f

    private var initialX: Float = 0f
    private var initialY: Float = 0f

    /**
     * These hold the last state that was applied, so callbacks fire only when the value changes.
     */
    private var isVisible: Boolean = false
    private var isActive: Boolean = false

    // View model is created through the scope's factory and stored in the nearest ViewModelStoreOwner
    private val viewModel: QuestionViewModelV1 by SynchronizedLazyImpl({
        val key = createKey("", QuestionViewModelV1::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ViewModelProvider(owner, factory).get(key.getViewModelKey(scope.scopeId), QuestionViewModelV1::class.java)
    }, null)

    /**
     * Fails with IllegalStateException if the scope cannot provide a KeyboardUtils.
     */
    private val keyboardUtils: KeyboardUtils by SynchronizedLazyImpl({
        val key = createKey("", KeyboardUtils::class.java)
        scope.provideOrNull(key, ParametersHolder()) as KeyboardUtils?
            ?: throw IllegalStateException("No value found for type " + KeyboardUtils::class.java)
    }, null)

    /**
     * Inflated in the constructor and attached to this view, so all child views exist before init
     * or onLayout runs.
     */
    internal val binding: FwPlayerCommonViewQuestionBinding =
        FwPlayerCommonViewQuestionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    internal fun hideKeyboard(view: View) {
        // If the view has no insets controller, the safe call makes this do nothing.
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    private fun setupUi() {
        // Keyboard observation is registered only when an activity can be found from this view's
        // context.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { keyboardVisible ->
                viewModel.onKeyboardVisibilityChanged(keyboardVisible)
            }
        }
        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }
        binding.send.setOnClickListener {
            viewModel.onSendClicked()
        }
        binding.answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // The full current text is pushed on every edit, including when a ClearAnswer or
            // ClearEmail action clears the field.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onAnswerChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    private fun updateOverlayColor(isActive: Boolean) {
        if (isActive) {
            binding.root.setBackgroundResource(com.zendevia.uikit.R.color.fw__gnt_black_50)
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun updatePosition(isActive: Boolean) {
        binding.container.y = if (isActive) centerY else initialY
        binding.container.x = if (isActive) centerX else initialX
    }

    /**
     * Throws if no LifecycleOwner is found. Both collectors are tied to that owner's
     * lifecycleScope, so they stop when it is destroyed.
     */
    internal fun init(
        widthPercentage: Float = 1f,
        onOpened: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit,
    ) {
        val owner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }

        // Runs before setupUi, whose first touch of keyboardUtils and viewModel resolves them from
        // the scope.
        bindDiToViewLifecycle()

        viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            },
        )

        setupUi()

        owner.lifecycleScope.launch {
            viewModel.uiAction.collect { event ->
                when (event) {
                    // ClearAnswer and ClearEmail change the text fields, which also fires their
                    // watchers.
                    QuestionUiAction.ClearAnswer -> binding.answer.text.clear()
                    QuestionUiAction.ClearEmail -> binding.email.text.clear()
                    QuestionUiAction.HideKeyboard -> hideKeyboard(this@QuestionViewV1)
                    is QuestionUiAction.HideQuestion -> Unit
                    QuestionUiAction.InputTimeout -> Unit
                    is QuestionUiAction.NotifyQuestionAnswered -> onQuestionAnswered(event.payload)
                }
            }
        }

        owner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (isVisible != state.isVisible) {
                    onVisibilityChanged(state.isVisible)
                }
                isVisible = state.isVisible

                // Position and overlay change only on a real switch, for example false to true.
                // Repeated states with the same flag leave them alone.
                if (this@QuestionViewV1.isActive != state.isActive) {
                    onOpened(state.isActive)
                    updatePosition(state.isActive)
                    updateOverlayColor(state.isActive)
                }
                this@QuestionViewV1.isActive = state.isActive
                binding.root.visibility = if (state.isVisible) VISIBLE else GONE
                // A collapsed state shows only the thanks text, whatever the other visibility
                // flags say.
                if (state.isCollapsed) {
                    binding.thanks.visibility = VISIBLE
                    binding.prompt.visibility = GONE
                    binding.enterEmail.visibility = GONE
                    binding.answer.visibility = GONE
                    binding.email.visibility = GONE
                    binding.submit.visibility = GONE
                    binding.send.visibility = GONE
                } else {
                    binding.thanks.visibility = GONE
                    binding.prompt.text = state.questionPrompt
                    binding.prompt.visibility = if (state.isQuestionPromptVisible) VISIBLE else GONE
                    binding.enterEmail.visibility = if (state.isEmailPromptVisible) VISIBLE else GONE
                    binding.answer.visibility = if (state.isAnswerInputVisible) VISIBLE else GONE
                    binding.email.visibility = if (state.isEmailInputVisible) VISIBLE else GONE
                    binding.submit.visibility = if (state.isSubmitVisible) VISIBLE else GONE
                    binding.send.visibility = if (state.isSendVisible) VISIBLE else GONE
                }
                // The enabled flags are applied in both branches, even while the buttons are
                // hidden.
                binding.submit.isEnabled = state.isSubmitEnable
                binding.send.isEnabled = state.isSendEnable
            }
        }
    }

    /**
     * Captures positions after the base layout has placed the container. The positions are then
     * re-applied, because a new layout pass can move the container back.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Despite its name, this holds the parent's width. The cast throws if the parent is not a
        // View.
        val containerWidth: Int = (parent as View).width

        if (initialY == 0f) {
            initialY = binding.container.y
        }
        if (centerY == 0f) {
            // centerY is half the container's initial top. For a top of 800 it gives 400.
            centerY = binding.container.y / 2f
        }
        if (initialX == 0f) {
            initialX = binding.container.x
        }
        if (centerX == 0f) {
            // The width check waits until the container has been measured. For example, a parent
            // of 1080 and a container of 600 give a centerX of 240.
            if (binding.container.width != 0) {
                centerX = (containerWidth - binding.container.width) / 2f
            }
        }

        updatePosition(isActive)
        updateOverlayColor(isActive)
    }

    /**
     * Releases keyboardUtils when the DI scope unbinds from this view.
     */
    override fun onScopeUnBinding() {
        keyboardUtils.destroy()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // For ACTION_DOWN, the Boolean from onTouched decides whether this view receives the rest
        // of the gesture. Every other action, including a null event, returns false.
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> viewModel.onTouched()
            else -> false
        }
    }

}
