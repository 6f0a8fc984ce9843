/*
 * Shows a question panel over the screen where the user types an answer and sends it, mirroring a
 * view model's state into visibility, prompt text and button states. init needs the view attached
 * to a lifecycle owner. It sets up width, keyboard observation and input listeners, then starts
 * two collectors: one for one-shot actions and one for state. Each layout pass records the panel's
 * starting and centred positions once, then places the panel and the overlay colour by isActive.
 * Touch-downs go to the view model, and the keyboard observer is released when the scope unbinds.
 */
package com.zendevia.player.common.widget.question.presentation

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getUnwrappedContext
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionBinding
import com.zendevia.player.common.widget.question.getQuestionFeatureScope
import com.zendevia.uikit.R as uikitR
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.launch

internal class QuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {
    override val scope: DiScope = getQuestionFeatureScope()
    override val view: View = this

    // Resolves the view model through the DI factory, keyed by the current scope id
    private val viewModel: QuestionViewModel by SynchronizedLazyImpl({
        val key = createKey("", QuestionViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        // This runs lazily on first access, so the view must already sit under a
        // ViewModelStoreOwner or requireNotNull throws IllegalArgumentException.
        val viewModelStoreOwner = requireNotNull(findNearestViewModelStoreOwner(view)) {
            "Cannot find ViewModelStoreOwner"
        }
        // Because the key includes the scope id, views in the same scope share one view model and
        // views in different scopes get separate ones.
        ViewModelProvider(viewModelStoreOwner, factory)
            .get(getViewModelKey(key, scope.scopeId), QuestionViewModel::class.java)
    }, null)
    /**
     * Resolved from the feature scope; throws IllegalStateException if the scope provides no
     * KeyboardUtils.
     */
    private val keyboardUtils: KeyboardUtils by SynchronizedLazyImpl({
        val key = createKey("", KeyboardUtils::class.java)
        (scope.provideOrNull(key, ParametersHolder())
            ?: throw IllegalStateException("No value found for type ${KeyboardUtils::class.java}")) as KeyboardUtils
    }, null)
    /**
     * With attachToParent set to true, the inflated layout becomes a child of this FrameLayout.
     */
    private val binding = FwPlayerCommonViewQuestionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Zero stands for "not yet captured"; onLayout fills these positions on the first pass that
     * yields a non-zero value.
     */
    private var centerX: Float = 0f
    private var centerY: Float = 0f
    private var initialX: Float = 0f
    private var initialY: Float = 0f
    /**
     * Last state seen, so the callbacks in init fire only on a change; a first state that is not
     * visible fires nothing.
     */
    private var isVisible = false
    /**
     * onLayout reads this to choose between the centred and the starting position.
     */
    internal var isActive = false

    fun init(
        widthPercentage: Float = 1F,
        onOpened: ((isOpened: Boolean) -> Unit) = {},
        onVisibilityChanged: ((isVisible: Boolean) -> Unit) = {}
    ) {
        // Throws if called before the view is attached to a window with a lifecycle owner.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        bindDiToViewLifecycle()
        setupUi(widthPercentage)

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { uiAction ->
                when (uiAction) {
                    QuestionUiAction.ClearAnswer -> binding.answer.text.clear()
                    QuestionUiAction.HideKeyboard -> hideKeyboard(this@QuestionView)
                    else -> Unit
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged.invoke(uiState.isVisible)
                }
                isVisible = uiState.isVisible
                if (isActive != uiState.isActive) {
                    onOpened.invoke(uiState.isActive)
                }
                isActive = uiState.isActive
                binding.root.isVisible = uiState.isVisible
                // The collapsed state replaces the prompt with a thanks message and hides both
                // input and send, whatever isSendVisible says.
                if (uiState.isCollapsed) {
                    binding.prompt.setText(R.string.fw_player_common__question_thanks)
                    binding.answer.isVisible = false
                    binding.send.isVisible = false
                } else {
                    binding.prompt.text = uiState.questionPrompt
                    binding.answer.isVisible = true
                    binding.send.isVisible = uiState.isSendVisible
                }
                // The enabled flag is applied in both branches, even while send is hidden.
                binding.send.isEnabled = uiState.isSendEnable
            }
        }
    }

    private fun setupUi(widthPercentage: Float) {
        // Only a fraction strictly between 0 and 1 resizes; e.g. a 1080px screen with 16px margins
        // each side at 0.5 gives (1080 - 32) * 0.5 = 524px.
        if (widthPercentage > 0f && widthPercentage < 1f) {
            val screenWidth = context.resources.displayMetrics.widthPixels
            val horizontalMargins = ((binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart
                ?: 0) + ((binding.container.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0)
            binding.container.layoutParams.width = ((screenWidth - horizontalMargins) * widthPercentage).toInt()
        }
        (getUnwrappedContext() as Activity).let {
            keyboardUtils.observerKeyboardStateChanges(
                activity = it,
                keyboardState = { isVisible -> viewModel.onKeyboardVisibilityChanged(isVisible) }
            )
        }

        binding.send.setOnClickListener {
            viewModel.onSendClicked()
        }

        binding.answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Each edit sends the whole text, so the ClearAnswer action also reaches the view
            // model here as an empty answer.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onAnswerChanged(sequence.toString())
            }
            override fun afterTextChanged(editable: Editable?) = Unit
        })
    }

    private fun updatePosition(isOpened: Boolean) {
        binding.container.y = if (isOpened) centerY else initialY
        binding.container.x = if (isOpened) centerX else initialX
    }

    private fun updateOverlayColor(isOpened: Boolean) {
        if (isOpened) {
            binding.root.setBackgroundResource(uikitR.color.fw__gnt_black_50)
        } else {
            binding.root.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    private fun hideKeyboard(view: View) {
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is passed on; the view model's result decides whether this view
        // consumes the rest of the gesture.
        if (event?.action != MotionEvent.ACTION_DOWN) return false
        return viewModel.onTouched()
    }

    override fun onLayout(isChanged: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(isChanged, left, top, right, bottom)
        // Each value is captured once; e.g. a container at y = 1200 gives centerY = 600.
        if (initialY == 0f) {
            initialY = binding.container.y
        }
        if (centerY == 0f) {
            centerY = binding.container.y / 2
        }
        if (initialX == 0f) {
            initialX = binding.container.x
        }
        // Waits for a measured width; e.g. a 1080px screen and a 600px container give centerX =
        // 240.
        if (centerX == 0f && binding.container.width != 0) {
            centerX = (context.resources.displayMetrics.widthPixels - binding.container.width) / 2f
        }
        // Position and overlay are reapplied from isActive on every layout pass.
        updatePosition(isActive)
        updateOverlayColor(isActive)
        binding.answer.forceLayout()
    }

    override fun onScopeUnBinding() {
        // Releases the keyboard observer registered in setupUi.
        keyboardUtils.destroy()
    }
}
