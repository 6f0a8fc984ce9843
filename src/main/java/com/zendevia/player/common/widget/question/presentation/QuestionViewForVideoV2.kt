/*
 * Shows a floating question card over video playback, where the viewer types an answer, can add an
 * email, submits, and then sees sending, sent or error states. The view gets its view model and
 * keyboard helper from a DI scope of its own. It forwards text edits, clicks and touches to the
 * view model, redraws its widgets from the view model's uiState flow, and reacts to one-shot
 * uiAction events. The card's position is cached in float fields that count as unset while zero,
 * and is recomputed after layout, keyboard and orientation changes. init must run once the view
 * has a view-tree lifecycle owner, because it binds DI and starts both collectors there.
 */
package com.zendevia.player.common.widget.question.presentation

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider

import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R
import com.zendevia.player.common.databinding.FwPlayerCommonViewQuestionV2Binding
import com.zendevia.player.common.widget.question.questionForVideoFeatureScopeV2
import com.zendevia.player.common.widget.question.data.model.QuestionAnswerTracking
import com.zendevia.uikit.util.KeyboardUtils

import kotlinx.coroutines.launch

internal class QuestionViewForVideoV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs),
    ViewScopeComponent {
    /**
     * Built on first access. The owner is the nearest ViewModelStoreOwner, and the store key is
     * combined with this view's scope id, so each view scope gets its own instance inside a shared
     * store. Throws if no owner is found.
     */
    private val viewModel: QuestionViewModelForVideoV2 by lazy {
        val key = createKey("", QuestionViewModelForVideoV2::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ViewModelProvider(owner, factory).get(key.getViewModelKey(scope.scopeId), QuestionViewModelForVideoV2::class.java)
    }
    /**
     * Created lazily from the scope and throws IllegalStateException if the scope provides none.
     * setupUi touches it first, but onScopeUnBinding will create it just to destroy it if it was
     * never used.
     */
    private val keyboardUtils: KeyboardUtils by lazy {
        scope.provideOrNull(createKey("", KeyboardUtils::class.java), ParametersHolder()) as KeyboardUtils?
            ?: throw IllegalStateException("No value found for type ${KeyboardUtils::class.java}")
    }

    /**
     * These six coordinates use 0f to mean "not yet captured". A real position of exactly 0 is
     * therefore captured again on every updateQuestionPosition pass.
     */
    private var initialX = 0f
    private var initialY = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var keyboardOpenX = 0f
    private var keyboardOpenY = 0f
    /**
     * Written only by the keyboard observer in setupUi, and read by onLayout, onTouchEvent and the
     * position helpers.
     */
    private var isKeyboardOpen = false
    private var isLandScape = false

    /**
     * Mirrors the last uiState.isVisible so onVisibilityChanged fires only on a change. As a
     * member, it takes precedence over the androidx isVisible extension inside this class, so
     * assigning it does not change the view's own visibility.
     */
    internal var isVisible = false
    internal var isActive = false
    /**
     * Inflated with attachToParent true at construction, so the card's views are children of this
     * FrameLayout before init runs.
     */
    internal val binding = FwPlayerCommonViewQuestionV2Binding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    override val view: View = this
    /**
     * Each view instance creates its own scope, and viewModel keys on that scope's id.
     */
    override val scope: DiScope = questionForVideoFeatureScopeV2()

    /**
     * Cached positions must be refreshed before updatePosition reads them. Otherwise a rotation or
     * resize would move the card to coordinates captured for the old bounds.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            // Update position when screen size changes (e.g. rotation, split-screen)
            updateQuestionPosition(isKeyboardOpen)
            updatePosition(isKeyboardOpen)
        }
    }

    /**
     * Returns the IME bottom inset, or 0 when no root insets are available. If the lookup throws,
     * it falls back to a third of the parent height; for example, a parent 1200 px tall gives 400.
     */
    private fun getKeyboardHeight(): Int {
        return try {
            ViewCompat.getRootWindowInsets(rootView)
                ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
        } catch (e: Exception) {
            (parent as View).height / 3
        }
    }

    /**
     * Does nothing when no insets controller is available for the view.
     */
    private fun hideKeyboard(view: View) {
        ViewCompat.getWindowInsetsController(view)
            ?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * Clears every cached coordinate but leaves isKeyboardOpen and isLandScape alone.
     */
    private fun resetPositionState() {
        initialX = 0f
        initialY = 0f
        centerX = 0f
        centerY = 0f
        keyboardOpenX = 0f
        keyboardOpenY = 0f
    }

    /**
     * Turning clickability off means taps on the card's empty area are not consumed by the
     * container and can bubble up to onTouchEvent here.
     */
    private fun setContainerGravity() {
        binding.container.layoutParams = (binding.container.layoutParams as? LayoutParams)?.apply {
            gravity = Gravity.CENTER
        }
        binding.container.isClickable = false
    }

    /**
     * Sets the container width based on orientation:
     * - Landscape: ~43.13% of parent width
     * - Portrait: ~93.49% of parent width
     */
    private fun setContainerWidthByOrientation(parentWidth: Int) {
        // For example, a portrait parent 1080 px wide gives 1080 × 0.9348837 ≈ 1009.67, truncated
        // to 1009. A landscape parent 1920 px wide gives 1920 × 0.43133047 ≈ 828.15, truncated to
        // 828.
        val params = binding.container.layoutParams
        params.width = (parentWidth * if (isLandScape) LANDSCAPE_WIDTH_RATIO else PORTRAIT_WIDTH_RATIO).toInt()
        binding.container.layoutParams = params
    }

    private fun setupUi(onOpened: (Boolean) -> Unit) {
        // Keyboard changes are observed only when an activity is found; without one,
        // isKeyboardOpen stays false. Inside the callback, the cached state is adjusted first and
        // the position is recomputed next. The card is then moved, and the view model is told
        // last.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(
                activity = activity,
                keyboardState = { isOpen ->
                    isKeyboardOpen = isOpen

                    if (isKeyboardOpen) {
                        // Reset state when keyboard opens to allow position to be recalculated
                        resetPositionState()
                    } else {
                        // Clear cached keyboard position to allow it to be recalculated next time
                        keyboardOpenX = 0f
                        // Closing keeps initialY and centerX/centerY so the card returns to where
                        // it sat before the keyboard opened. Only the keyboard target is
                        // forgotten.
                        keyboardOpenY = 0f
                    }

                    onOpened(isOpen)
                    updateQuestionPosition(isKeyboardOpen)
                    updatePosition(isKeyboardOpen)
                    viewModel.onKeyboardVisibilityChanged(isOpen)
                }
            )
        }

        // Set click listeners directly
        binding.submit.setOnClickListener {
            // Submission logic and validation live in the view model; this view only reacts to the
            // state it emits back.
            viewModel.onSubmitClicked()
        }

        // Add text watchers
        binding.answer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Runs on every edit with the whole current text, not just the changed range.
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

        // Set close button click listener
        binding.close.setOnClickListener {
            viewModel.onCloseQuestionClicked()
        }

        // Set container gravity to center
        setContainerGravity()
    }

    /**
     * Cancelling first stops an unfinished animation from overwriting the new target. With the
     * keyboard open, the card glides over 300 ms. When it closes, the card jumps back immediately.
     */
    private fun updatePosition(isKeyboardOpen: Boolean) {
        val targetY = if (isKeyboardOpen) keyboardOpenY else centerY
        val targetX = if (isKeyboardOpen) keyboardOpenX else centerX
        binding.container.animate().cancel()
        // Skip if already at the target position
        if (binding.container.y == targetY && binding.container.x == targetX) return

        if (isKeyboardOpen) {
                binding.container.animate()
                    .x(targetX)
                    .y(targetY)
                    .setDuration(300)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
        } else {
            binding.container.x = targetX
            binding.container.y = targetY
        }
    }

    /**
     * Captures initialY, centerY and initialX from the container's current position the first time
     * each is unset. centerY is simply the current y; it is not a computed vertical center.
     */
    private fun updateQuestionPosition(
        isKeyboardOpen: Boolean
    ) {
        val parentWidth = (parent as View).width
        val parentHeight = (parent as View).height

        if (initialY == 0f) {
            initialY = binding.container.y
        }

        if (centerY == 0f) {
            centerY = binding.container.y
        }

        if (initialX == 0f) {
            initialX = binding.container.x
        }

        // Waits until the container has been measured, because a zero width would give a center
        // that is too far right.
        if (centerX == 0f && binding.container.width != 0) {
            // Center the question container horizontally
            centerX = (parentWidth - binding.container.width).toFloat() / 2
        }

        // The keyboard target is computed only once per keyboard opening, and only when the
        // container has a width.
        if (!isKeyboardOpen || keyboardOpenY != 0f || binding.container.width == 0) return

        // Calculate keyboard height for positioning
        val keyboardHeight = getKeyboardHeight()

        // Check if shift is needed
        val keyboardTop = parentHeight - keyboardHeight
        // Worked example: a parent 2000 px tall with an 800 px keyboard gives keyboardTop 1200.
        // With initialY 900 and a 500 px card, questionBottom is 1400 and shift is 200, so
        // keyboardOpenY = 900 − 200 − 80 = 620.
        val questionBottom = initialY + binding.container.height

        // Only shift if question would be hidden by keyboard
        val shift = questionBottom - keyboardTop
        keyboardOpenY = if (shift > 0) {
            // Move up so question bottom is above keyboard with margin
            val margin = 80f
            initialY - shift - margin
        } else {
            initialY
        }

        // Ensure we don't move it completely off screen
        if (keyboardOpenY < 100f) keyboardOpenY = 100f
        // Uses the same horizontal-centering formula as centerX.
        keyboardOpenX = ((parentWidth - binding.container.width).toFloat() / 2)
    }

    /**
     * The email step takes no uiState. It clears and hides the prompt, resets the error label and
     * border, and puts focus in the email field.
     */
    internal fun setupAddingEmail() {
        binding.enterEmail.isVisible = true
        binding.email.isVisible = true
        binding.email.isEnabled = true

        // Set default border for email field
        binding.email.setBackgroundResource(R.drawable.fw_player_common__shape_question_answer_v2)

        binding.send.isVisible = false
        binding.email.requestFocus()

        binding.prompt.text = ""
        binding.prompt.isVisible = false

        binding.answer.isVisible = false
        binding.answer.isEnabled = false

        binding.submit.isVisible = true
        binding.submit.isClickable = true
        binding.submit.isEnabled = true
        binding.submit.text = resources.getString(R.string.fw_player_common__question_submit)

        // Hide error label
        binding.error.isVisible = false
        binding.error.text = ""
    }

    /**
     * When an email is still required, the button is labelled with the "next" string instead of
     * "submit". The button is enabled only when the answer is non-empty.
     */
    internal fun setupAnswering(uiState: QuestionUiStateForVideoV2) {
        binding.prompt.text = uiState.questionPrompt
        binding.prompt.isVisible = true

        binding.answer.isVisible = true
        binding.answer.isEnabled = true
        binding.submit.isVisible = true
        binding.submit.text = if (uiState.hasEmailRequire) {
            resources.getString(R.string.fw_player_common__talkback_playback_next_btn)
        } else {
            resources.getString(R.string.fw_player_common__question_submit)
        }
        binding.submit.isEnabled = !uiState.answer.isNullOrEmpty()
        binding.submit.isClickable = true

        binding.enterEmail.isVisible = false
        binding.email.isVisible = false
        binding.error.isVisible = false
        binding.send.isVisible = false
    }

    /**
     * The error message depends on errorType, and NONE leaves the label empty. The email field's
     * enabled flag is not touched here.
     */
    internal fun setupError(uiState: QuestionUiStateForVideoV2) {
        binding.enterEmail.isVisible = true
        binding.email.isVisible = true
        binding.email.setBackgroundResource(R.drawable.fw_player_common__shape_question_answer_error_v2)
        binding.send.isVisible = false
        binding.error.isVisible = true
        binding.error.text = when (uiState.errorType) {
            QuestionUiStateForVideoV2.ErrorType.INVALID_EMAIL -> resources.getString(R.string.fw_player_common__email_incorrect)
            QuestionUiStateForVideoV2.ErrorType.ALREADY_ANSWERED -> resources.getString(R.string.fw_player_common__enter_already_email)
            QuestionUiStateForVideoV2.ErrorType.NONE -> ""
        }

        binding.prompt.text = uiState.questionPrompt
        binding.prompt.isVisible = false

        binding.answer.isVisible = false
        binding.answer.isEnabled = false

        binding.submit.isVisible = true
        binding.submit.isClickable = true
        binding.submit.isEnabled = true
        binding.submit.text = resources.getString(R.string.fw_player_common__question_submit)
    }

    /**
     * Same layout as answering, but focus is cleared and the submit text keeps whatever label it
     * had before.
     */
    internal fun setupInactive(uiState: QuestionUiStateForVideoV2) {
        binding.prompt.text = uiState.questionPrompt
        binding.prompt.isVisible = true

        binding.answer.isVisible = true
        binding.answer.isEnabled = true

        binding.submit.isVisible = true
        binding.submit.isEnabled = !uiState.answer.isNullOrEmpty()
        binding.submit.isClickable = true

        binding.answer.clearFocus()

        binding.enterEmail.isVisible = false
        binding.email.isVisible = false
        binding.error.isVisible = false
        binding.send.isVisible = false
    }

    /**
     * In both branches, submit stays visible and enabled but not clickable, so it looks active and
     * shows the sending label while ignoring taps.
     */
    internal fun setupSending(uiState: QuestionUiStateForVideoV2) {
        if (uiState.hasEmailRequire) {
            binding.enterEmail.isVisible = true
            binding.email.isVisible = true
            binding.email.setBackgroundResource(R.drawable.fw_player_common__shape_question_answer_v2)
            binding.send.isVisible = false
            binding.email.clearFocus()

            binding.error.isVisible = false

            binding.prompt.text = uiState.questionPrompt
            binding.prompt.isVisible = false

            binding.answer.isVisible = false
            binding.answer.isEnabled = false

            binding.submit.isVisible = true
            binding.submit.isClickable = false
            binding.submit.isEnabled = true

            binding.answer.clearFocus()
        } else {
            binding.prompt.text = uiState.questionPrompt
            binding.prompt.isVisible = true
            binding.answer.isVisible = true
            binding.answer.isEnabled = false
            binding.submit.isVisible = true
            binding.submit.isEnabled = true
            binding.submit.isClickable = false

            binding.answer.clearFocus()

            binding.enterEmail.isVisible = false
            binding.email.isVisible = false
            binding.send.isVisible = false

            binding.email.clearFocus()

            binding.error.isVisible = false
        }

        binding.submit.text = resources.getString(R.string.fw_player_common__question_sending)
    }

    /**
     * Submit is hidden, and the send label shows the sent text in place of the input actions.
     * Without an email, the answer stays visible but disabled.
     */
    internal fun setupSent(uiState: QuestionUiStateForVideoV2) {
        if (uiState.hasEmailRequire) {
            binding.enterEmail.isVisible = true
            binding.email.isVisible = true
            binding.email.isEnabled = false
            binding.email.setBackgroundResource(R.drawable.fw_player_common__shape_question_answer_v2)

            binding.send.isVisible = true

            binding.email.clearFocus()

            binding.prompt.text = ""
            binding.prompt.isVisible = false

            binding.answer.isVisible = false
            binding.answer.isEnabled = false

            binding.submit.isVisible = false
            binding.submit.isClickable = false
            binding.submit.isEnabled = false

            binding.answer.clearFocus()
        } else {
            binding.prompt.text = uiState.questionPrompt
            binding.prompt.isVisible = true
            binding.answer.isVisible = true
            binding.answer.isEnabled = false
            binding.submit.isVisible = false
            binding.submit.isEnabled = false
            binding.submit.isClickable = false

            binding.answer.clearFocus()

            binding.enterEmail.isVisible = false
            binding.email.isVisible = false
            binding.send.isVisible = true

            binding.email.clearFocus()

            binding.error.isVisible = false
        }

        binding.send.text = resources.getString(R.string.fw_player_common__question_sent)
    }

    /**
     * Throws IllegalArgumentException when no view-tree LifecycleOwner is found. It assumes
     * portrait until onFragmentAspectRatioChanged reports otherwise.
     */
    fun init(
        onOpened: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onQuestionAnswered: (QuestionAnswerTracking) -> Unit
    ) {
        val owner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner".toString())

        bindDiToViewLifecycle()
        isLandScape = false
        setupUi(onOpened)

        // Both collectors run in the owner's lifecycleScope, so they stop when that lifecycle is
        // destroyed, not when this view detaches.
        owner.lifecycleScope.launch {
            viewModel.uiAction.collect {
                when (it) {
                    QuestionUiAction.ClearAnswer -> {
                        binding.answer.text.clear()
                    }
                    QuestionUiAction.ClearEmail -> {
                        binding.email.text.clear()
                    }
                    QuestionUiAction.HideKeyboard -> {
                        hideKeyboard(this@QuestionViewForVideoV2)
                    }

                    is QuestionUiAction.NotifyQuestionAnswered -> {
                        onQuestionAnswered(it.payload)
                    }
                    is QuestionUiAction.HideQuestion -> {
                        onVisibilityChanged(false)
                    }
                    is QuestionUiAction.InputTimeout -> Unit
                }
            }
        }

        owner.lifecycleScope.launch {
            // Because the field starts as false, the first state that reports visible triggers
            // onVisibilityChanged(true).
            viewModel.uiState.collect { uiState ->
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged(uiState.isVisible)
                }
                isVisible = uiState.isVisible
                isActive = uiState.isActive

                // Branch order sets priority: an inactive state overrides every other flag. For
                // example, a state with both isSending and isSent set is drawn as sending.
                when {
                    !uiState.isActive -> setupInactive(uiState)
                    uiState.isAnswering -> setupAnswering(uiState)
                    uiState.isAddingEmail -> setupAddingEmail()
                    uiState.isSending -> setupSending(uiState)
                    uiState.isSent -> setupSent(uiState)
                    uiState.isError -> setupError(uiState)
                    else -> {
                        binding.prompt.text = ""
                        binding.prompt.isVisible = false

                        binding.answer.isVisible = false
                        binding.answer.isEnabled = false

                        binding.submit.isVisible = false

                        binding.enterEmail.isVisible = false
                        binding.email.isVisible = false
                        binding.send.isVisible = false

                        binding.error.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Landscape means a ratio strictly above 1: 16/9 ≈ 1.78 is landscape and exactly 1.0 is
     * portrait. Only a change of orientation clears the initial and center coordinates and resizes
     * the card; keyboard coordinates are kept.
     */
    fun onFragmentAspectRatioChanged(aspectRatio: Float, parentWidth: Int) {
        val landScape = aspectRatio > 1.0F
        if (landScape != isLandScape) {
            isLandScape = landScape
            // Reset position to recalculate for new orientation
            initialY = 0f
            centerY = 0f
            initialX = 0f
            centerX = 0f
            setContainerWidthByOrientation(parentWidth)
        }
    }

    /**
     * Stops keyboard observation when the DI scope is unbound.
     */
    override fun onScopeUnBinding() {
        keyboardUtils.destroy()
    }

    /**
     * Clears the same coordinates as an aspect-ratio change but leaves the width. They are
     * recaptured on the next layout or keyboard change.
     */
    fun onScreenOrientationChanged() {
        // Reset position to recalculate for new orientation
        initialY = 0f
        centerY = 0f
        initialX = 0f
        centerX = 0f
    }

    /**
     * Only ACTION_DOWN is forwarded, and the view model's result decides whether later events of
     * the gesture reach this view. Those later events, and a null event, return false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                viewModel.onTouched(isKeyboardOpen)
            }

            else -> {
                false
            }
        }
    }

    companion object {
        private const val LANDSCAPE_WIDTH_RATIO = 0.43133047F
        private const val PORTRAIT_WIDTH_RATIO = 0.9348837F
    }
}
