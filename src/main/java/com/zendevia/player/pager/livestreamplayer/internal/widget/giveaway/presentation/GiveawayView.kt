/*
 * Shows a giveaway panel inside the livestream player, in one of three modes: an email entry form,
 * an "entered" confirmation, and a winner announcement with a lottery animation. init wires the
 * layout, listeners and two lifecycle-bound collectors. The collector on uiAction runs one-shot
 * commands such as keyboard, clear and timeout. The collector on uiState picks which of the three
 * containers is visible and reports visibility and launch changes to the host. Flags written by
 * the state collector and the keyboard observer (isSend, isKeyboardOpen) are read again in
 * onLayout to move the form container. init must run once the view is in a tree that has a
 * LifecycleOwner and a ViewModelStoreOwner, because both are required and missing ones throw.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.lazyInject
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.R as CommonR
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewGiveawayBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.giveawayFeatureScope
import com.zendevia.uikit.R as UikitR
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * FrameLayout that also acts as a DI view-scope component; its view model and KeyboardUtils are
 * resolved lazily through that scope.
 */
internal class GiveawayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View get() = this
    override val scope: DiScope = giveawayFeatureScope()

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes this view's child
     * during construction.
     */
    private val binding = FwLivestreamPlayerViewGiveawayBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * Built on first access, under a synchronized lazy: a DI factory keyed by GiveawayViewModel is
     * looked up, then the instance is obtained from the nearest ViewModelStoreOwner through
     * ScopedViewModelProvider. The first access comes from setupUi during init, so the view must
     * already be attached by then.
     */
    private val viewModel: GiveawayViewModel by SynchronizedLazyImpl({
        val key = createKey("", GiveawayViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val viewModelStoreOwner = requireNotNull(view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        ScopedViewModelProvider.obtainScopedViewModel(
            this,
            key,
            ViewModelProvider(viewModelStoreOwner, factory),
            GiveawayViewModel::class.java
        )
    }, null)
    /**
     * Destroyed in onScopeUnBinding, which ends the keyboard observation set up in setupUi.
     */
    private val keyboardUtils: KeyboardUtils by lazyInject()

    /**
     * Cached container positions, where 0f means "not captured yet". updateGiveawayPosition fills
     * each one once it becomes nonzero, and updatePosition picks between them.
     */
    private var initialX = 0f
    private var centerX = 0f
    private var initialY = 0f
    private var centerY = 0f
    private var keyboardOpenX = 0f
    private var keyboardOpenY = 0f

    /**
     * Delay in milliseconds (10 s) before an InputTimeout action collapses the panel.
     */
    private val moduleShowTimeOut = MODULE_SHOW_TIMEOUT

    /**
     * Inside this class the private member takes precedence over the androidx isVisible extension,
     * so it holds the last uiState visibility, not this view's own visibility.
     */
    private var isVisible = false
    private var isActive: Boolean = false
    /**
     * Written both by the keyboard observer and by each uiState emission; whichever ran last
     * decides where onLayout places the container.
     */
    private var isKeyboardOpen = false
    /**
     * True while the entry is being sent or after it has been sent; updatePosition then uses the
     * centered position.
     */
    private var isSend = false
    private var isEntered = false
    /**
     * Pending delayed reveal of the winner list. It is cleared when it runs, when the winner
     * screen is closed, and on detach.
     */
    private var winedCallbackRunnable: Runnable? = null

    /**
     * The running auto-collapse coroutine. Typing, minimize and most state branches cancel it so
     * the panel does not collapse under the user.
     */
    private var hideModelJob: Job? = null

    companion object {
        private const val MODULE_SHOW_TIMEOUT = 10000L
        /**
         * Divisor used for the keyboard-open Y position, for example a container at y = 600 moves
         * to 300.
         */
        private const val CONTAINER_PERCENTAGE = 2f
    }

    /**
     * Throws IllegalArgumentException if no LifecycleOwner is found. Each call registers another
     * layout listener, another text watcher and two more collectors, so it is meant to be called
     * once.
     */
    fun init(
        widthPercentage: Float = 1f,
        onLaunched: (Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
        onGiveawayTermsAndConditionsOpen: (link: String) -> Unit,
        onGiveawayMiniVisible: (isVisible: Boolean) -> Unit
    ) {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) {
            "Cannot find LifecycleOwner"
        }
        bindDiToViewLifecycle()

        // Set width based on percentage
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on the first global layout, so the width is applied
                // only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The width comes from the parent, not from this view, because this view's own
                // width is not yet final.
                val fullWidth = (parent as View).width

                // Only fractions strictly between 0 and 1 resize the container. For example, a
                // parent of 1000 px with 16 px start and end margins and a fraction of 0.5 gives
                // (1000 - 32) * 0.5 = 484 px. A value of 1f keeps the layout width from XML.
                if (widthPercentage > 0f && widthPercentage < 1f) {
                    val startMargin = binding.container.marginStart
                    val endMargin = binding.container.marginEnd
                    val availableWidth = fullWidth - startMargin - endMargin
                    val calculatedWidth = (availableWidth * widthPercentage).toInt()

                    binding.container.layoutParams.width = calculatedWidth
                }
            }
        })

        // setupUi comes before the observers so that the click and text listeners exist before the
        // first state arrives.
        setupUi()
        observeUiAction(
            lifecycleOwner,
            onGiveawayMiniVisible = onGiveawayMiniVisible,
            onGiveawayTermsAndConditionsOpen = onGiveawayTermsAndConditionsOpen
        )
        observeUiState(lifecycleOwner, onLaunched = onLaunched, onVisibilityChanged = onVisibilityChanged)
    }

    fun requestCollapse() {
        viewModel.onCollapse()
    }

    fun requestExpand() {
        viewModel.onExpandClicked()
    }

    /**
     * Keyboard changes are observed only when an activity can be found from this view. Each change
     * stores the flag and requests a layout so onLayout can move the container.
     */
    private fun setupUi() {
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) {
                isKeyboardOpen = it
                requestLayout()
            }
        }

        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Also fires when ClearEmail clears the field, so a clear forwards the email and
                // drops the pending auto-collapse just like typing.
                viewModel.onEmailChanged(s.toString())
                //cancel jobs
                hideModelJob?.cancel()
                hideModelJob = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.minimize.setOnClickListener {
            viewModel.onMinimizeGiveawayClicked()
            // Minimizing drops the pending auto-collapse so it cannot run after the user has
            // already minimized.
            hideModelJob?.cancel()
        }
        binding.enteredClose.setOnClickListener {
            viewModel.onEnteredCloseClicked()
        }
        binding.winedClose.setOnClickListener {
            // Stops the spinner and removes any pending list reveal before telling the view model,
            // so the reveal cannot run against a closed screen.
            binding.winner.stopLottery()

            winedCallbackRunnable?.let {
                removeCallbacks(it)
                winedCallbackRunnable = null
            }

            viewModel.onWinedCloseClicked()
        }
    }

    /**
     * onGiveawayAnswered defaults to a no-op and init does not pass one, so NotifyGiveawayAnswered
     * currently triggers nothing here.
     */
    private fun observeUiAction(
        lifecycleOwner: LifecycleOwner,
        onGiveawayMiniVisible: (isVisible: Boolean) -> Unit,
        onGiveawayAnswered: () -> Unit = { },
        onGiveawayTermsAndConditionsOpen: (link: String) -> Unit
    ) {
        // Collection is tied to the lifecycle scope and stops when that lifecycle is destroyed.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect { action ->
                when (action) {
                    GiveawayUiAction.ClearEmail -> binding.email.text.clear()
                    GiveawayUiAction.HideKeyboard -> hideKeyboard(this@GiveawayView)
                    GiveawayUiAction.ShowKeyboard -> showKeyboard(this@GiveawayView)
                    // Restarts the 10 s timer. An InputTimeout at t = 0 collapses at t = 10 s,
                    // unless typing, minimize, or a state branch cancels it first.
                    GiveawayUiAction.InputTimeout -> {
                        //cancel jobs
                        hideModelJob?.cancel()

                        hideModelJob = lifecycleOwner.lifecycleScope.launch {
                            delay(moduleShowTimeOut)
                            viewModel.onCollapse()
                        }
                    }
                    GiveawayUiAction.ShowGiveawayMini -> onGiveawayMiniVisible.invoke(true)
                    GiveawayUiAction.HideGiveawayMini -> onGiveawayMiniVisible.invoke(false)
                    is GiveawayUiAction.NotifyGiveawayAnswered -> onGiveawayAnswered.invoke()
                    is GiveawayUiAction.OpenTermsAndConditions -> action.url?.let {
                        onGiveawayTermsAndConditionsOpen.invoke(it)
                    }
                }
            }
        }
    }

    /**
     * Every emission rewrites the cached flags and root visibility. It then takes the launch
     * branch (the entry form) or one of four post-launch branches, and it reports the matching
     * launched flag each time.
     */
    private fun observeUiState(
        lifecycleOwner: LifecycleOwner,
        onLaunched: (isLaunched: Boolean) -> Unit = {},
        onVisibilityChanged: (Boolean) -> Unit = {},
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                // Notify only when visibility actually changes
                if (isVisible != uiState.isVisible) {
                    onVisibilityChanged(uiState.isVisible)
                }
                isVisible = uiState.isVisible
                isActive = uiState.isActive
                isSend = uiState.isSending || uiState.isSent
                //treat entered and wined as same in UI.
                isEntered = uiState.isEntered || uiState.isWined
                isKeyboardOpen = uiState.isKeyboardOpen
                binding.root.visibility = if (uiState.isVisible) View.VISIBLE else View.GONE

                // Outside launch mode the checks run in order: entered, entered-close, wined,
                // other. A state that is both entered and wined therefore shows the entered
                // screen.
                if (!uiState.isLaunch) {
                    if (uiState.isEntered) {
                        // cancel any job related to close giveaway.
                        hideModelJob?.cancel()
                        binding.container.visibility = View.GONE
                        binding.winedContainer.visibility = View.GONE
                        binding.enteredContainer.visibility = View.VISIBLE
                        setNickNameInEntered(uiState.nickName)
                        // The entered confirmation counts as not launched for the host.
                        onLaunched(false)
                    } else if (uiState.isEnteredClose) {
                        // Entered-close only cancels the timer and reports not launched; it leaves
                        // the containers as they were.
                        hideModelJob?.cancel()
                        onLaunched(false)
                    } else if (uiState.isWined) {
                        hideModelJob?.cancel()
                        binding.container.visibility = View.GONE
                        binding.enteredContainer.visibility = View.GONE
                        binding.winedContainer.visibility = View.VISIBLE
                        binding.winedTitle.text = uiState.giveawayPrompt
                        binding.icWined.text = uiState.giveawayEmoji
                        // A winnersCount of exactly 1 uses the single-winner strings; any other
                        // value, including 0, uses the multi-winner strings.
                        when {
                            uiState.winnersCount == 1 -> {
                                binding.winedTitle.text =
                                    resources.getString(R.string.fw_livestream_player__giveaway_single_winner_title)
                                binding.winedSubtitle.text =
                                    resources.getString(R.string.fw_livestream_player__giveaway_single_winner_subtitle)
                            }

                            else -> {
                                binding.winedTitle.text =
                                    resources.getString(R.string.fw_livestream_player__giveaway_multi_winners_title)
                                binding.winedSubtitle.text =
                                    resources.getString(R.string.fw_livestream_player__giveaway_multi_winners_subtitle)
                            }
                        }

                        // Start the lottery, adding winners one by one
                        binding.winnerList.removeAllViews()
                        // Winner rows are inserted at index 0, so the newest appears on top. Each
                        // row animates in over 600 ms from alpha 0, scale 0.8 and 80 px above its
                        // place. About 1.5 s after the last pick, onWinedListener decides the
                        // final layout. For example, 3 winners with 5 names hides the spinner and
                        // shows the list, while 1 winner keeps the spinner and hides the list.
                        startLottery(
                            winnersCount = uiState.winnersCount,
                            winners = uiState.winners,
                            onWinnerSelected = { index, winner ->
                                val textView = OrderedTextView(context)
                                textView.setOrderedText(index, winner)
                                textView.layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    resources.getDimensionPixelSize(R.dimen.fw_livestream_player__giveaway_winner_item_height)
                                )
                                // Set initial state before animation
                                textView.alpha = 0f
                                textView.scaleX = 0.8f
                                textView.scaleY = 0.8f
                                textView.translationY = -80f
                                binding.winnerList.addView(textView, 0)
                                // Animate the winner item appearing - springy and smooth
                                textView.animate()
                                    .alpha(1f)
                                    .scaleX(1f)
                                    .scaleY(1f)
                                    .translationY(0f)
                                    .setDuration(600)
                                    .setInterpolator(OvershootInterpolator(0.6f))
                                    .start()
                                // Show winner list container immediately when first winner is selected
                                binding.winnerListContainer.visibility = View.VISIBLE
                            },
                            onWinedListener = {
                                // Hide spinner and show winner list after lottery ends when there are several winners
                                binding.winner.visibility =
                                    if (uiState.winnersCount != 1 && uiState.winners.size > 1) View.GONE else View.VISIBLE
                                binding.winnerListContainer.visibility =
                                    if (binding.winner.visibility != View.VISIBLE) View.VISIBLE else View.GONE
                            })
                        // The winner screen counts as launched for the host, unlike the entered
                        // screen.
                        onLaunched(true)
                    } else {
                        // Any other post-launch state cancels the timer and reports not launched,
                        // without changing containers.
                        hideModelJob?.cancel()
                        onLaunched(false)
                    }
                } else {
                    // Launch mode always shows the entry form and hides both result containers.
                    binding.winedContainer.visibility = View.GONE
                    binding.enteredContainer.visibility = View.GONE
                    binding.container.visibility = View.VISIBLE
                    //show error in email, disable/enable submit, change submit button style.
                    binding.giveawayTitle.text = uiState.giveawayPrompt
                    binding.submit.isEnabled = uiState.isSubmitEnable
                    binding.error.isVisible = uiState.isAlreadyAnswer
                    // The error drawable is used exactly when the error message is visible, so the
                    // two stay in step.
                    binding.email.background = ContextCompat.getDrawable(
                        context,
                        if (uiState.isAlreadyAnswer) CommonR.drawable.fw_player_common__shape_question_answer_error_v2
                        else CommonR.drawable.fw_player_common__shape_question_answer_v2
                    )

                    // A null or empty terms URL hides the terms line entirely.
                    if (uiState.termsAndServices.isNullOrEmpty()) {
                        binding.termsAndService.isGone = true
                    } else {
                        binding.termsAndService.isVisible = true

                        // The link label is formatted into the sentence, and linkText then finds
                        // it by its first occurrence to place the spans.
                        val link = resources.getString(R.string.fw_livestream_player__giveaway_terms_conditions_link)
                        val text = resources.getString(R.string.fw_livestream_player__giveaway_terms_conditions, link)
                        linkText(
                            binding.termsAndService,
                            text,
                            link,
                            uiState.termsAndServices,
                            uiState.giveawayPrompt.orEmpty()
                        ) { link, giveawayPrompt ->
                            viewModel.onGiveawayTermsAndConditionsClicked(link, giveawayPrompt)
                        }
                    }
                    // Runs on every launch-mode emission, so in the idle case the email field
                    // takes focus and the keyboard is requested again on each state update.
                    setLaunchedSubmitAndEmail(uiState)
                    onLaunched(true)
                }
            }
        }
    }

    /**
     * Bolds the first occurrence of the nickname in the formatted sentence. If the sentence is
     * "Entered as Al", the span covers indices 11 to 13. If the nickname is not found, start is -1
     * and no span is set. A null or empty nickname formats the sentence with a blank value and no
     * styling.
     */
    private fun setNickNameInEntered(nickName: String?) {
        binding.enterAs.text = if (!nickName.isNullOrEmpty()) {
            val text = resources.getString(
                R.string.fw_livestream_player__giveaway_entered_as,
                nickName
            )
            SpannableString(text).apply {
                val start = text.indexOf(nickName)
                val end = start + nickName.length
                if (start >= 0) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } else {
            resources.getString(R.string.fw_livestream_player__giveaway_entered_as, "")
        }
    }

    private fun startLottery(
        winnersCount: Int,
        winners: List<String>,
        onWinnerSelected: ((position: Int, winner: String) -> Unit)? = null,
        onWinedListener: (() -> Unit)? = null,
    ) {
        // The spinner is reset and shown before every run, so a repeated wined state starts the
        // animation from scratch.
        binding.winner.isVisible = true
        binding.winner.resetLottery()

        // The effective count is capped by the names available: winnersCount 3 with 2 names picks
        // 2.
        binding.winner.startLotteryWithAnimation(
            dataList = winners,
            winnerCount = minOf(winnersCount, winners.size),
            onWinnerSelected = { index, winner ->  //when single winner onWinnerSelected will never get invoke.
                if (minOf(winnersCount, winners.size) > 1) {
                    // Rows are only added for an effective count above 1; a single winner is shown
                    // by the spinner alone.
                    onWinnerSelected?.invoke(index, winner)
                }
            },
            onAllWinnersSelected = {
                // Add delay before showing winner list
                winedCallbackRunnable?.let { removeCallbacks(it) }
                winedCallbackRunnable = Runnable {
                    // Posting replaces any earlier pending reveal, so only the latest lottery's
                    // listener runs, 1500 ms after all winners are picked.
                    onWinedListener?.invoke()
                    winedCallbackRunnable = null
                }
                postDelayed(winedCallbackRunnable!!, 1500)
            }
        )
    }

    /**
     * Shows the final result without animation. With more than one winner and more than one name
     * it fills rows numbered 1..n in order; otherwise it lets the spinner display the names
     * statically and hides the list.
     */
    private fun startLottery(
        winnersCount: Int,
        winners: List<String>
    ) {
        binding.winner.isVisible = true
        binding.winner.resetLottery()

        if (winnersCount > 1 && winners.size > 1) {
            // Hide spinner, show winner list when multiple winners
            binding.winner.isVisible = false
            binding.winnerListContainer.isVisible = true
            binding.winnerList.removeAllViews()
            // Add all winners to list without animation
            val winnerCount = minOf(winnersCount, winners.size)
            // The row count is the smaller of winnersCount and the list size, for example 4 and 3
            // gives rows 1 to 3.
            repeat(winnerCount) {
                val textView = OrderedTextView(context)
                textView.setOrderedText(it + 1, winners.getOrNull(it) ?: "")
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen.fw_livestream_player__giveaway_winner_item_height)
                )
                binding.winnerList.addView(textView)
            }
            return
        }
        binding.winner.startLotteryWithoutAnimation(winners)
        binding.winnerListContainer.isVisible = false
    }

    /**
     * Captures the reference positions lazily once layout values exist. centerY reuses initialY
     * and is only set after a send. centerX centers the container, for example (1000 - 484) / 2 =
     * 258. The keyboard-open position is taken once, on the first layout with the keyboard open
     * and a measured width: it halves the current y and centers x.
     */
    private fun updateGiveawayPosition(isSend: Boolean, isKeyboardOpen: Boolean) {
        val fullWidth = (parent as View).width
        if (initialY == 0f) {
            initialY = binding.container.y
        }
        if (centerY == 0f && isSend) {
            centerY = initialY
        }
        if (initialX == 0f) {
            initialX = binding.container.x
        }
        if (centerX == 0f && binding.container.width != 0) {
            centerX = fullWidth.minus(binding.container.width).div(2f)
        }
        if (isKeyboardOpen && keyboardOpenX == 0f && keyboardOpenY == 0f && binding.container.width != 0) {
            keyboardOpenY = binding.container.y.div(CONTAINER_PERCENTAGE)
            keyboardOpenX = fullWidth.minus(binding.container.width).div(2f)
        }
    }

    /**
     * Priority is keyboard open, then sent or sending, then the initial position. For example,
     * sending while the keyboard is up still uses the keyboard position.
     */
    private fun updatePosition(isSend: Boolean, isKeyboardOpen: Boolean) {
        binding.container.y = when {
            isKeyboardOpen -> keyboardOpenY
            isSend -> centerY
            else -> initialY
        }
        binding.container.x = when {
            isKeyboardOpen -> keyboardOpenX
            isSend -> centerX
            else -> initialX
        }
    }

    /**
     * Puts the click, underline and gray color spans on the same range, the first occurrence of
     * linkText in fullText.
     */
    private fun linkText(
        textView: TextView,
        fullText: String,
        linkText: String,
        url: String,
        giveawayPrompt: String,
        onGiveawayTermsAndConditionsOpen: (link: String, giveawayPrompt: String) -> Unit
    ) {
        val spannableString = SpannableString(fullText)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Passes the url and prompt captured when the text was built, not values read at
                // click time.
                onGiveawayTermsAndConditionsOpen.invoke(url, giveawayPrompt)
            }
        }

        val startIndex = fullText.indexOf(linkText)
        val endIndex = fullText.indexOf(linkText) + linkText.length
        val underlineSpan = UnderlineSpan()
        val foregroundSpan = ForegroundColorSpan(
            ContextCompat.getColor(
                textView.context, UikitR.color.fw__gray
            )
        )

        spannableString.apply {
            setSpan(
                clickableSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                underlineSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setSpan(
                foregroundSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link would
        // not react.
        textView.apply {
            text = spannableString
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Sending and sent both lock the email field and the submit button with the send shape, and
     * differ only in the label. The idle branch restores the selector styles and also focuses the
     * email field and asks for the keyboard.
     */
    private fun setLaunchedSubmitAndEmail(uiState: GiveawayUiState) {
        when {
            uiState.isSending -> {
                binding.email.isEnabled = false
                binding.submit.background = AppCompatResources.getDrawable(
                    context,
                    CommonR.drawable.fw_player_common__shape_question_button_send_v2,
                )
                binding.submit.isClickable = false
                binding.submit.text = resources.getString(CommonR.string.fw_player_common__question_sending)
                binding.submit.setTextColor(
                    AppCompatResources.getColorStateList(
                        context,
                        UikitR.color.fw__gnt_white,
                    )
                )
            }
            uiState.isSent -> {
                binding.email.isEnabled = false
                binding.submit.background = AppCompatResources.getDrawable(
                    context,
                    CommonR.drawable.fw_player_common__shape_question_button_send_v2,
                )
                binding.submit.isClickable = false
                binding.submit.text = resources.getString(CommonR.string.fw_player_common__question_sent)
                binding.submit.setTextColor(
                    AppCompatResources.getColorStateList(
                        context,
                        UikitR.color.fw__gnt_white,
                    )
                )
            }
            else -> {
                binding.email.isEnabled = true
                binding.submit.background = AppCompatResources.getDrawable(
                    context,
                    CommonR.drawable.fw_player_common__selector_question_button_v2,
                )
                binding.submit.isClickable = true
                binding.submit.text = resources.getString(R.string.fw_livestream_player__giveaway_submit)
                binding.submit.setTextColor(
                    AppCompatResources.getColorStateList(
                        context,
                        CommonR.color.fw_player_common__selector_question_button_text_v2,
                    )
                )
                binding.email.requestFocus()
                showKeyboard(binding.email)
            }
        }
    }

    /**
     * The view model decides on ACTION_DOWN whether to consume the gesture. Returning true keeps
     * later events of that gesture coming here, and they then return false.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> return viewModel.onTouched()
        }
        return false
    }

    /**
     * Does nothing when no insets controller is available for the view.
     */
    private fun showKeyboard(view: View) {
        ViewCompat.getWindowInsetsController(view)?.show(WindowInsetsCompat.Type.ime())
    }

    private fun hideKeyboard(view: View) {
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.ime())
    }

    override fun onScopeUnBinding() {
        keyboardUtils.destroy()
    }

    /**
     * Children are laid out first so their x, y and width are current. The positions are then
     * captured and applied using the latest isSend and keyboard flags, which is what the keyboard
     * observer's requestLayout relies on.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateGiveawayPosition(isSend, isKeyboardOpen)
        updatePosition(isSend, isKeyboardOpen)
    }

    /**
     * Removes any pending winner-list reveal so it cannot touch views after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        winedCallbackRunnable?.let {
            removeCallbacks(it)
            winedCallbackRunnable = null
        }
    }
}
