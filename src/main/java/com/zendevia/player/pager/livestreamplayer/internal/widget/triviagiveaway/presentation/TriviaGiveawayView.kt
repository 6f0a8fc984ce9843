/*
 * Drives a trivia giveaway overlay through a question carousel, a revealed-answers carousel that
 * can advance on a timer, an email entry form, an "entered" confirmation and a winner reveal. init
 * binds the DI scope, wires listeners and launches two collectors on the view-tree lifecycle
 * owner, one for the view model's uiState and one for its uiAction; those collectors call back
 * into the internal setup* methods, which switch container visibility and feed the ViewPager2
 * adapter. Page changes are checked against uiState.value so users cannot skip past unanswered
 * questions, and isScrollingProgrammatically is the shared flag that tells code-driven page moves
 * apart from user swipes. After a page settles, and when a page fragment reports a height change,
 * the pager height is re-measured and animated to fit the visible page. init must run only once a
 * LifecycleOwner can be found from the view tree, because it throws otherwise.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zendevia.common.getActivity
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.functions.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewTriviaGiveawayBinding
import com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation.OrderedTextView
import com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.triviaGiveawayFeatureScope
import com.zendevia.uikit.util.KeyboardUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import com.zendevia.player.common.R as CommonR
import com.zendevia.uikit.R as UikitR

/**
 * Acts as a ViewScopeComponent, so viewModel and keyboardUtils come from the scope built by
 * triviaGiveawayFeatureScope through lazyInject. init calls bindDiToViewLifecycle before setupUi
 * first reads keyboardUtils and viewModel.
 */
internal class TriviaGiveawayView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = triviaGiveawayFeatureScope()

    /**
     * Inflated with attachToParent set to true, so the layout's children are added to this
     * FrameLayout as soon as the view is constructed.
     */
    internal val binding = FwLivestreamPlayerViewTriviaGiveawayBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Lazily resolved on first use, which happens in setupUi and in the collectors, after init has
     * bound the DI scope.
     */
    internal val viewModel by lazyInject<TriviaGiveawayViewModel>()
    /**
     * Exposes the 10 000 ms MODULE_SHOW_TIMEOUT to other internal code in this module.
     */
    internal val moduleShowTimeOut = MODULE_SHOW_TIMEOUT
    private val keyboardUtils by lazyInject<KeyboardUtils>()

    /**
     * Touch-down coordinates recorded in onInterceptTouchEvent, used to decide whether a later
     * move is mostly horizontal.
     */
    private var startX = 0f

    private var startY = 0f

    /**
     * Cancelled whenever the user types in the email field or minimises, and when the widget moves
     * to the winner, entered, entered-close or hidden screens.
     */
    internal var hideModelJob: Job? = null

    /**
     * Updated by the keyboard observer in setupUi; onLayout reads it to choose where the email
     * container sits.
     */
    internal var isKeyboardOpen = false

    /**
     * Passed to both position helpers in onLayout; when true and the keyboard is closed, the email
     * container moves to centerX/centerY.
     */
    internal var isSend = false

    /** The widget's last shown state (named apart from `View.isVisible`, which the pages set on this view). */
    internal var isWidgetVisible = false

    internal var isEntered = false

    internal var isActive = false

    /**
     * Cached container coordinates: 0f means "not captured yet", so each field is filled on the
     * first layout where it is still 0f and is then reused.
     */
    private var initialY = 0f

    private var centerY = 0f

    private var centerX = 0f

    private var initialX = 0f

    /**
     * Container position used while the keyboard is open, computed once on the first layout that
     * sees an open keyboard and a measured container.
     */
    private var keyboardOpenX = 0f

    private var keyboardOpenY = 0f

    /**
     * Pending post created when the animated lottery finishes. It is removed on detach and on the
     * winner close button so onWinedListener cannot run after either event.
     */
    private var winedCallbackRunnable: Runnable? = null

    /**
     * Set to true just before code calls setCurrentItem and cleared in onPageSelected. While it is
     * true, the next page selection skips the answer checks that apply to user swipes.
     */
    internal var isScrollingProgrammatically = false
    /**
     * Gates startAutoPlay. It is switched on only in setupRevealedAnswer, from isFirstEmailFilled.
     * A manual swipe, an indicator tap while answers are revealed, or either setupAnswer* method
     * switches it off.
     */
    internal var isAutoPlayEnabled = false
    /**
     * Last selected indicator index, always clamped into the indicators range by
     * updateIndicatorStates.
     */
    private var currentPosition = 0

    /**
     * The auto-advance coroutine and the 7-second progress-bar animator run together; stopAutoPlay
     * cancels both and resets the bar.
     */
    private var autoPlayJob: Job? = null
    private var progressAnimator: ValueAnimator? = null
    private var questionAdapter: TriviaGiveawayAdapter? = null
    /**
     * Mirrors the children of indicatorContainer in order, so index i is the dot for question i.
     */
    private val indicators = mutableListOf<ImageView>()

    companion object {
        // AUTO_PLAY_DURATION_MS sets how long the progress animator takes to run from 0 to 100.
        private const val AUTO_PLAY_DURATION_MS = 7000L
        private const val CONTAINER_PERCENTAGE = 2.0f
        private const val MODULE_SHOW_TIMEOUT = 10_000L
    }

    /**
     * Only a widthPercentage strictly between 0 and 1 narrows the email container; the default
     * 1.0f leaves its layout width untouched. The callbacks are handed to the two collectors,
     * which decide when each is invoked.
     */
    fun init(
        widthPercentage: Float = 1.0f,
        onLaunched: (shown: Boolean) -> Unit = {},
        onVisibilityChanged: (visible: Boolean) -> Unit = {},
        onGiveawayTermsAndConditionsOpen: (title: String) -> Unit,
        onGiveawayMiniVisible: (visible: Boolean) -> Unit
    ) {
        // Fails fast when the view is not yet in a tree that has a LifecycleOwner, because both
        // collectors and auto-play need its lifecycleScope.
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        // One-shot listener: it removes itself on the first global layout, so the width is applied
        // once, after the parent has a measured width.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Assumes the parent is a View. The margins are subtracted before scaling, so only
                // the space between the margins is shrunk.
                val containerWidth = (parent as View).width
                if (widthPercentage > 0.0f && widthPercentage < 1.0f) {
                    val containerW = containerWidth - binding.enterEmailContainer.marginStart - binding.enterEmailContainer.marginEnd
                    // For example, a 1000 px parent with 16 px start and end margins at 0.8f gives
                    // (1000 - 32) * 0.8 = 774.4, which truncates to 774 px.
                    binding.enterEmailContainer.layoutParams.width = (containerW * widthPercentage).toInt()
                }
            }
        })

        // setupUi creates the pager adapter before the collectors start. The setup* methods reach
        // the adapter through questionAdapter?, so they would skip populating the pager if it were
        // still null.
        setupUi()

        observeUiAction(
            lifecycleOwner,
            onGiveawayMiniVisible,
            onGiveawayTermsAndConditionsOpen = onGiveawayTermsAndConditionsOpen,
        )

        observeUiState(
            lifecycleOwner,
            onLaunched,
            onVisibilityChanged,
        )
    }

    /**
     * Public entry points for the host; both only forward to the view model.
     */
    fun requestExpand() {
        viewModel.onExpandClicked()
    }

    fun requestCollapse() {
        viewModel.onCollapse()
    }

    /**
     * On ACTION_DOWN, the view model's answer decides whether this view consumes the gesture.
     * Every other action, and a null event, falls through to FrameLayout's default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                return viewModel.onTouched()
            }
        }

        return super.onTouchEvent(event)
    }

    /**
     * This view never intercepts a move itself. A drag that is mostly horizontal and longer than
     * 20 px stops the parent from intercepting, so the inner pager keeps the swipe. For example,
     * dx 30 and dy 10 qualifies, while dx 15 does not. UP and CANCEL hand interception back to the
     * parent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.x - startX)
                val deltaY = abs(ev.y - startY)
                // Horizontal swipes stay with this view instead of the parent pager
                if (deltaX > deltaY && deltaX > 20f) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Drops any pending post-lottery callback so it cannot run against a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        winedCallbackRunnable?.let {
            removeCallbacks(it)
            winedCallbackRunnable = null
        }
    }

    /**
     * Runs on every layout pass, including the ones the keyboard observer requests. It first
     * caches any coordinates still missing, then places the email container for the current sent
     * and keyboard flags.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        updateGiveawayPosition(isSend, isKeyboardOpen)

        updatePosition(isSend, isKeyboardOpen)
    }

    /**
     * Called when the DI scope unbinds; it stops keyboard observation and any auto-advance timer.
     */
    override fun onScopeUnBinding() {
        keyboardUtils.destroy()
        stopAutoPlay()
    }

    /**
     * Returns null when no window insets controller is available, in which case nothing is hidden.
     */
    internal fun View.hideKeyboard(): Unit? {
        val controller = ViewCompat.getWindowInsetsController(this)
        return controller?.hide(WindowInsetsCompat.Type.ime())
    }

    /**
     * The same controller lookup as hideKeyboard, but shows the IME; setLaunchedSubmitAndEmail
     * calls it after focusing the email field.
     */
    internal fun View.showKeyboard(): Unit? {
        val controller = ViewCompat.getWindowInsetsController(this)
        return controller?.show(WindowInsetsCompat.Type.ime())
    }

    private fun setupUi() {
        // No keyboard observer is registered when no activity can be found. Each open or close
        // change triggers requestLayout, which reaches onLayout and moves the email container.
        getActivity()?.let { activity ->
            keyboardUtils.observerKeyboardStateChanges(activity) { keyboardIsOpen ->
                isKeyboardOpen = keyboardIsOpen
                requestLayout()
            }
        }

        binding.submit.setOnClickListener {
            viewModel.onSubmitClicked()
        }

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Every keystroke sends the full text to the view model and stops any pending hide, so
            // the module stays up while the user types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.onEmailChanged(s.toString())

                hideModelJob?.cancel()
                hideModelJob = null
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Both minimise buttons cancel the hide job but leave the reference in place; the text
        // watcher and the setup* methods cancel it again later.
        binding.minimize.setOnClickListener {
            viewModel.onMinimizeGiveawayClicked()
            hideModelJob?.cancel()
        }

        binding.enterEmailMinimize.setOnClickListener {
            viewModel.onMinimizeGiveawayClicked()
            hideModelJob?.cancel()
        }

        binding.enteredClose.setOnClickListener {
            viewModel.onEnteredCloseClicked()
        }

        // Stops the lottery and removes a pending post-lottery callback before the view model is
        // told, so onWinedListener cannot run after the close.
        binding.winedClose.setOnClickListener {
            binding.winner.stopLottery()

            winedCallbackRunnable?.let {
                removeCallbacks(it)
                winedCallbackRunnable = null
            }

            viewModel.onWinedCloseClicked()
        }

        val currentScopeId = scope.scopeId
        // A FragmentActivity is required because the pager adapter and getCurrentQuestionFragment
        // both use its supportFragmentManager.
        val fragmentActivity = getActivity() as? FragmentActivity
            ?: throw IllegalStateException("TriviaGiveawayView must be used within a FragmentActivity")
        val fragmentManager = fragmentActivity.supportFragmentManager
        val lifecycle = findViewTreeLifecycleOwner()?.lifecycle
            ?: throw IllegalStateException("Cannot find LifecycleOwner for TriviaGiveawayView")

        // The scope id is passed so the page fragments can be tied to this view's DI scope.
        questionAdapter = TriviaGiveawayAdapter(currentScopeId, fragmentManager, lifecycle)
        binding.questionContainer.adapter = questionAdapter
        // Keeps up to three pages on each side alive, which lets height measurement and fragment
        // lookups find neighbouring pages already created.
        binding.questionContainer.offscreenPageLimit = 3

        binding.questionContainer.isUserInputEnabled = true

        // ViewPager2's first child is its internal RecyclerView. Turning off over-scroll removes
        // the edge glow when the user swipes past the first or last question.
        val recyclerView = binding.questionContainer.getChildAt(0) as? RecyclerView
        recyclerView?.apply {
            isNestedScrollingEnabled = true
            overScrollMode = OVER_SCROLL_NEVER
        }

        binding.questionContainer.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // True only for a drag the user started; it tells onPageSelected whether the new page
            // came from a swipe.
            private var wasManualScroll = false

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // A drag begins as manual unless code is already scrolling, and a settle that code
                // drives clears the mark. When the pager goes idle, the height is re-measured, the
                // height callback is re-attached to the now-current fragment, and the mark is
                // reset.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING && !isScrollingProgrammatically) {
                    wasManualScroll = true
                }
                if (state == ViewPager2.SCROLL_STATE_SETTLING && isScrollingProgrammatically) {
                    wasManualScroll = false
                }
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    measureAndAdjustViewPagerHeight()
                    setupCurrentFragmentHeightCallback()
                    wasManualScroll = false
                }
            }

            // Any user swipe permanently disables auto-play until setupRevealedAnswer turns it on
            // again. Every selection then schedules a height adjustment before the state rules
            // below run.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                if (wasManualScroll) {
                    isAutoPlayEnabled = false
                    stopAutoPlay()
                    binding.autoPlayProgressBar.visibility = GONE
                }
                adjustInitialHeight()

                // Code-driven move: the flag is consumed, indicators and title follow the page,
                // and the answer checks are skipped. In the revealed state with auto-play still
                // on, the timer restarts for the new page after the pager's next frame.
                if (isScrollingProgrammatically) {
                    isScrollingProgrammatically = false

                    if (!isAutoPlayEnabled) {
                        stopAutoPlay()
                        binding.autoPlayProgressBar.visibility = GONE
                    }

                    updateIndicatorStates(position)
                    updateTitleForCurrentState(position)
                    val currentState = viewModel.uiState.value

                    if (currentState.isRevealedAnswer && isAutoPlayEnabled) {
                        stopAutoPlay()
                        binding.questionContainer.post {
                            startAutoPlay(position, currentState.questions.size)
                        }
                    }
                    return
                }

                // Outside the answering and revealed states, a page change leaves the view model
                // untouched.
                val currentState = viewModel.uiState.value
                if (!currentState.isAnsweringQuestion && !currentState.isRevealedAnswer) {
                    return
                }

                val currentIndex = currentState.currentIndex
                val questions = currentState.questions

                // The user reached the current question itself, or an index past the question
                // list. Past the list, the pager is sent back to currentIndex after 50 ms as a
                // code-driven move. On the current question, only the indicators, the title and
                // auto-play are refreshed.
                if (position == currentIndex || position >=
                    questions.size
                ) {
                    if (position != currentIndex) {
                        binding.questionContainer.postDelayed({
                            isScrollingProgrammatically = true
                            binding.questionContainer.setCurrentItem(currentIndex, true)
                        }, 50)
                    } else {
                        updateIndicatorStates(position)
                        updateTitleForCurrentState(position)

                        if (currentState.isRevealedAnswer && isAutoPlayEnabled && !isScrollingProgrammatically) {
                            startAutoPlay(position, questions.size)
                        }
                    }
                    return
                }

                // Once answers are revealed, any page is allowed: the index is stored in the view
                // model and the timer restarts there when auto-play is on.
                if (currentState.isRevealedAnswer) {
                    viewModel.updateCurrentIndex(position)
                    updateIndicatorStates(position)
                    updateTitleForCurrentState(position)

                    if (isAutoPlayEnabled && !isScrollingProgrammatically) {
                        startAutoPlay(position, questions.size)
                    }
                    return
                }

                // While answering, moving forward needs the current question answered;
                // selectedIndex -1 means no choice yet. For example, at currentIndex 1 with
                // question 1 unanswered, a swipe to 2 snaps back to 1 after 50 ms and the fragment
                // shows its proceed error.
                if (position > currentIndex) {
                    val currentQuestion = questions[currentIndex]
                    if (currentQuestion.selectedIndex == -1) {
                        binding.questionContainer.postDelayed({
                            isScrollingProgrammatically = true
                            binding.questionContainer.setCurrentItem(currentIndex, true)
                            getCurrentQuestionFragment()?.showErrorToProceed()
                        }, 50)
                        return
                    }

                    // For jumps of more than one page, every question from currentIndex up to
                    // position - 1 must be answered. For example, from 0 to 3 it checks 0, 1 and
                    // 2, and the first unanswered one sends the pager back.
                    if (position > currentIndex + 1) {
                        for (i in currentIndex until position) {
                            if (i < questions.size &&
                                questions[i].selectedIndex == -1
                            ) {
                                binding.questionContainer.postDelayed({
                                    isScrollingProgrammatically = true
                                    binding.questionContainer.setCurrentItem(currentIndex, true)
                                }, 50)
                                return
                            }
                        }
                    }
                }

                // Backward moves and allowed forward moves both become the new current index.
                viewModel.updateCurrentIndex(position)
                updateIndicatorStates(position)
                updateTitleForCurrentState(position)
            }
        })
    }

    /**
     * Fills each cached coordinate only while it is still 0f. centerX needs a measured container
     * width; for example, a 1080 px parent and an 800 px container give (1080 - 800) / 2 = 140 px.
     */
    private fun updateGiveawayPosition(isSend: Boolean, isKeyboardOpen: Boolean) {
        val containerWidth = (parent as View).width

        if (initialY == 0f) initialY = binding.enterEmailContainer.y
        // The "sent" position keeps the original y and only recenters horizontally; it is captured
        // on the first layout where isSend is true.
        if (centerY == 0f && isSend) centerY = initialY
        if (initialX == 0f) initialX = binding.enterEmailContainer.x

        if (centerX == 0f && binding.enterEmailContainer.width != 0) {
            centerX = ((containerWidth - binding.enterEmailContainer.width) / 2f)
        }

        // Captured once: the first time the keyboard is open and the container is measured, y is
        // halved (a y of 600 becomes 300) and x is centered as for centerX.
        if (isKeyboardOpen && keyboardOpenX == 0f && keyboardOpenY == 0f && binding.enterEmailContainer.width != 0) {
            keyboardOpenY = (binding.enterEmailContainer.y / 2f)
            keyboardOpenX = ((containerWidth - binding.enterEmailContainer.width) / 2f)
        }
    }

    /**
     * An open keyboard takes priority over the sent state, and the sent state takes priority over
     * the original position, on both axes.
     */
    private fun updatePosition(isSend: Boolean, isKeyboardOpen: Boolean) {
        binding.enterEmailContainer.y = when {
            isKeyboardOpen -> keyboardOpenY
            isSend -> centerY
            else -> initialY
        }
        binding.enterEmailContainer.x = if (isKeyboardOpen) {
            keyboardOpenX
        } else {
            if (isSend) {
                centerX
            } else {
                initialX
            }
        }
    }

    /**
     * Styles and links only the first occurrence of linkStartWith, which must appear in text. A
     * tap calls onGiveawayTAndCOpen with linkEndWith as the URL and the given title.
     */
    private fun linkText(
        textView: TextView,
        text: String,
        linkStartWith: String,
        linkEndWith: String,
        title: String,
        onGiveawayTAndCOpen: (url: String, title: String) -> Unit
    ) {
        val spannableString = SpannableString(text)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onGiveawayTAndCOpen(linkEndWith, title)
            }
        }

        val start = text.indexOf(linkStartWith)
        // For example, link text "Terms" found at index 20 gives the range 20 to 25, with the end
        // exclusive.
        val end = text.indexOf(linkStartWith) + linkStartWith.length

        val underlineSpan = UnderlineSpan()
        val textColorSpan = ForegroundColorSpan(ContextCompat.getColor(textView.context, UikitR.color.fw__gray))

        spannableString.apply {
            setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(underlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(textColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        textView.text = spannableString
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Collects for as long as the owner's lifecycleScope is active. init does not pass
     * onGiveawayAnswered, so the collector gets the empty default.
     */
    private fun observeUiAction(
        lifecycleOwner: LifecycleOwner,
        onGiveawayMiniVisible: (visible: Boolean) -> Unit,
        onGiveawayAnswered: () -> Unit = {},
        onGiveawayTermsAndConditionsOpen: (title: String) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiAction.collect(
                TriviaGiveawayUiActionCollector(
                    this@TriviaGiveawayView,
                    onGiveawayMiniVisible,
                    lifecycleOwner,
                    onGiveawayAnswered,
                    onGiveawayTermsAndConditionsOpen
                )
            )
        }
    }

    /**
     * The state collector receives this view and calls its setup* methods as the state changes; it
     * runs in the owner's lifecycleScope like the action collector.
     */
    private fun observeUiState(
        lifecycleOwner: LifecycleOwner,
        onLaunched: (shown: Boolean) -> Unit = {},
        onVisibilityChanged: (visible: Boolean) -> Unit = {}
    ) {
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState
                .collect(
                    TriviaGiveawayUiStateCollector(
                        view = this@TriviaGiveawayView,
                        onVisibilityChanged = onVisibilityChanged,
                        onLaunched = onLaunched
                    )
                )
        }
    }

    private fun startLottery(
        winnersCount: Int,
        winnersNickNames: List<String>
    ) {
        binding.winner.visibility = VISIBLE
        binding.winner.resetLottery()

        if (winnersCount > 1 && winnersNickNames.size > 1) {
            binding.winner.visibility = GONE
            binding.winnerListContainer.visibility = VISIBLE
            binding.winnerList.removeAllViews()

            val list = winnersNickNames
            val displayWinners = min(winnersCount, list.size)

            for (i in 0 until displayWinners) {
                val orderedTextView = OrderedTextView(context)
                val winnerName = list.getOrNull(i) ?: ""

                orderedTextView.setOrderedText(i + 1, winnerName)

                val itemHeight = resources.getDimensionPixelSize(R.dimen.fw_livestream_player__giveaway_winner_item_height)
                orderedTextView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    itemHeight
                )

                binding.winnerList.addView(orderedTextView)
            }
            return
        }

        binding.winner.startLotteryWithoutAnimation(winnersNickNames)
        binding.winnerListContainer.visibility = GONE
    }

    /**
     * Animated reveal: the winner view animates through up to min(winnersCount, list size) names.
     * Each selection reaches onWinnerSelected with a 1-based position and the name at that index,
     * or an empty string if the list is shorter.
     */
    private fun startLottery(
        winnersCount: Int,
        winnersNickNames: List<String>,
        onWinnerSelected: ((position: Int, winnerText: String) -> Unit)? = null,
        onWinedListener: (() -> Unit)? = null
    ) {
        binding.winner.visibility = VISIBLE
        binding.winner.resetLottery()
        binding.winner.startLotteryWithAnimation(
            winnersNickNames,
            min(winnersCount, winnersNickNames.size),
            { index, _ ->
                if (index < winnersCount) {
                    onWinnerSelected?.invoke(index + 1, winnersNickNames.getOrNull(index).orEmpty())
                }
            }
        ) {
            // When the animation ends, any earlier pending callback is replaced and
            // onWinedListener runs 1.5 s later. The runnable clears its own reference once it has
            // run.
            winedCallbackRunnable?.let {
                removeCallbacks(it)
            }
            winedCallbackRunnable = Runnable {
                onWinedListener?.invoke()

                winedCallbackRunnable = null
            }

            postDelayed(winedCallbackRunnable!!, 1500)
        }
    }

    /**
     * Shows only the email form: the question carousel and its indicators are hidden and auto-play
     * is turned off, so no timer advances pages behind the form.
     */
    internal fun setupAnswerEmail(uiState: TriviaGiveawayUiState, onLaunched: (Boolean) -> Unit) {
        binding.apply {
            winedContainer.visibility = GONE
            enteredContainer.visibility = GONE
            emailFillingContainer.visibility = VISIBLE
            questionIndicatorContainer.visibility = GONE
            stopAutoPlay()
            isAutoPlayEnabled = false
            container.visibility = GONE
            enterEmailContainer.visibility = VISIBLE
            enterEmailGiveawayTitle.text = uiState.giveawayPrompt
            submit.isEnabled = uiState.isSubmitEnable
            // An isAlreadyAnswer state shows the error text and swaps the field to the error
            // background.
            error.visibility = if (uiState.isAlreadyAnswer) VISIBLE else GONE
            email.background = ContextCompat.getDrawable(context, if (uiState.isAlreadyAnswer) CommonR.drawable.fw_player_common__shape_question_answer_error_v2 else CommonR.drawable.fw_player_common__shape_question_answer_v2)
            // termsAndServices is used as the link target; when it is null or empty, the terms
            // line is hidden.
            if (!uiState.termsAndServices.isNullOrEmpty()) {
                termsAndService.visibility = VISIBLE
                // The link label is formatted into the template, and the same label is then passed
                // to linkText, so linkText can always find it in the text.
                val text = resources.getString(R.string.fw_livestream_player__giveaway_terms_conditions, resources.getString(R.string.fw_livestream_player__giveaway_terms_conditions_link))

                linkText(
                    termsAndService,
                    text,
                    resources.getString(R.string.fw_livestream_player__giveaway_terms_conditions_link),
                    uiState.termsAndServices.orEmpty(),
                    uiState.giveawayPrompt.orEmpty(),
                ) { url, title -> viewModel.onGiveawayTermsAndConditionsClicked(url, title) }
            } else {
                termsAndService.visibility = GONE
            }

            // Sets the field and button for the sending, sent or idle state; only the idle state
            // focuses the field and opens the keyboard.
            setLaunchedSubmitAndEmail(uiState)

            onLaunched(true)
        }
    }

    /**
     * Shows the question carousel in answering mode with auto-play off, rebuilds the indicators
     * only if the question count changed, then hands the questions to the adapter.
     */
    internal fun setupAnswerQuestion(uiState: TriviaGiveawayUiState, onLaunched: (Boolean) -> Unit) {
        binding.apply {
            enterEmailContainer.visibility = GONE
            winedContainer.visibility = GONE
            enteredContainer.visibility = GONE
            emailFillingContainer.visibility = GONE
            questionIndicatorContainer.visibility = VISIBLE
            container.visibility = VISIBLE
            giveawayTitle.text = uiState.giveawayPrompt

            stopAutoPlay()
            isAutoPlayEnabled = false
            autoPlayProgressBar.visibility = GONE

            initIndicators(uiState.questions.size)

            // Runs after the adapter applies the questions. An index outside 0 until itemCount
            // returns early, which also skips the delayed height refresh below.
            questionAdapter?.setQuestions(uiState.questions) {
                val currentItemPosition = when {
                    uiState.currentIndex < 0 -> {
                        return@setQuestions
                    }
                    uiState.currentIndex >= (questionAdapter?.itemCount ?: 0) -> {
                        return@setQuestions
                    }
                    else -> uiState.currentIndex
                }

                val currentViewPagerItem = binding.questionContainer.currentItem
                val distance = abs(currentViewPagerItem - currentItemPosition)

                // Selecting the page already shown produces no page change, so indicators and
                // title are updated here directly. Forward moves wait 500 ms while backward moves
                // go at once, and both set the flag so onPageSelected treats them as code-driven.
                if (distance == 0) {
                    binding.questionContainer.setCurrentItem(currentItemPosition, false)
                    updateIndicatorStates(currentItemPosition)
                    updateTitleForCurrentState(currentItemPosition)
                } else if (currentViewPagerItem < currentItemPosition) {
                    binding.questionContainer.postDelayed({
                        isScrollingProgrammatically = true
                        binding.questionContainer.setCurrentItem(currentItemPosition, true)
                    }, 500)
                } else {
                    isScrollingProgrammatically = true
                    binding.questionContainer.setCurrentItem(currentItemPosition, true)
                }

                // After 100 ms, when the target fragment is likely attached, the height callback
                // is re-attached and the height is re-measured.
                binding.questionContainer.postDelayed({
                    setupCurrentFragmentHeightCallback()
                    adjustInitialHeight()
                }, 100)
            }
            onLaunched(true)
        }
    }

    /**
     * Same page alignment as setupAnswerQuestion, but for revealed answers. The title shows the
     * 1-based position, and auto-play plus its progress bar are on only when isFirstEmailFilled is
     * set.
     */
    internal fun setupRevealedAnswer(uiState: TriviaGiveawayUiState, onLaunched: (Boolean) -> Unit) {
        binding.apply {
            enterEmailContainer.visibility = GONE
            winedContainer.visibility = GONE
            enteredContainer.visibility = GONE
            emailFillingContainer.visibility = GONE
            questionIndicatorContainer.visibility = VISIBLE
            container.visibility = VISIBLE

            updateQuestionTitle(uiState.currentIndex, uiState.questions.size)

            initIndicators(uiState.questions.size)

            isAutoPlayEnabled = uiState.isFirstEmailFilled
            autoPlayProgressBar.visibility = if (isAutoPlayEnabled) VISIBLE else GONE

            questionAdapter?.let { adapter ->
                adapter.setQuestions(uiState.questions) {
                    val currentItemPosition = uiState.currentIndex

                    if (currentItemPosition >= 0 && currentItemPosition < adapter.itemCount) {
                        val currentPagerItem = binding.questionContainer.currentItem
                        val distance = abs(currentPagerItem - currentItemPosition)

                        if (distance == 0) {
                            binding.questionContainer.setCurrentItem(currentItemPosition, false)
                            updateIndicatorStates(currentItemPosition)
                            updateTitleForCurrentState(currentItemPosition)
                        } else if (currentPagerItem < currentItemPosition) {
                            binding.questionContainer.postDelayed({
                                isScrollingProgrammatically = true
                                binding.questionContainer.setCurrentItem(currentItemPosition, true)
                            }, 500)
                        } else {
                            isScrollingProgrammatically = true
                            binding.questionContainer.setCurrentItem(currentItemPosition, true)
                        }

                        // The timer starts right away, even when the scroll is still delayed; the
                        // programmatic branch of onPageSelected restarts it once the pager
                        // arrives.
                        if (isAutoPlayEnabled) {
                            startAutoPlay(currentItemPosition, uiState.questions.size)
                        }
                    }

                    binding.questionContainer.postDelayed({
                        setupCurrentFragmentHeightCallback()
                        adjustInitialHeight()
                    }, 100)
                }
            }
            onLaunched(true)
        }
    }

    /**
     * Switches to the winner screen: any hide job and timer are stopped, the other containers are
     * hidden, and the title and subtitle use the single-winner strings only when winnersCount is
     * exactly 1.
     */
    internal fun setupWined(uiState: TriviaGiveawayUiState, onLaunched: (Boolean) -> Unit) {
        hideModelJob?.cancel()
        stopAutoPlay()
        binding.container.visibility = GONE
        binding.enterEmailContainer.visibility = GONE
        binding.enteredContainer.visibility = GONE
        binding.winedContainer.visibility = VISIBLE

        binding.icWined.text = uiState.giveawayEmoji
        if (uiState.winnersCount == 1) {
            binding.winedTitle.text = resources.getString(R.string.fw_livestream_player__giveaway_single_winner_title)
            binding.winedSubtitle.text = resources.getString(R.string.fw_livestream_player__giveaway_single_winner_subtitle)
        } else {
            binding.winedTitle.text = resources.getString(R.string.fw_livestream_player__giveaway_multi_winners_title)
            binding.winedSubtitle.text = resources.getString(R.string.fw_livestream_player__giveaway_multi_winners_subtitle)
        }

        // Clears old rows so that only rows added by this reveal end up in the list.
        binding.winnerList.removeAllViews()

        startLottery(
            uiState.winnersCount,
            uiState.winners,
            onWinnerSelected = { position, winnerText ->
                val orderedTextView = OrderedTextView(context).apply {
                    setOrderedText(position, winnerText)

                    layoutParams = LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        resources.getDimensionPixelSize(
                            R.dimen.fw_livestream_player__giveaway_winner_item_height,
                        ),
                    )

                    alpha = 0f
                    scaleX = 0.8f
                    scaleY = 0.8f
                    translationY = -80f
                }

                binding.winnerList.addView(orderedTextView, 0)

                orderedTextView.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationY(0f)
                    .setDuration(600)
                    .setInterpolator(
                        OvershootInterpolator(0.6f),
                    )
                    .start()

                binding.winnerListContainer.visibility = VISIBLE
            },
            onWinedListener = {
                binding.winner.visibility = if (uiState.winnersCount == 1 || uiState.winners.size <= 1) VISIBLE else GONE
                binding.winnerListContainer.let {
                    val shouldShowList = !(binding.winner.visibility == VISIBLE)
                    it.visibility = if (shouldShowList) VISIBLE else GONE
                }
            },
        )

        onLaunched(true)
    }

    /**
     * Shows the confirmation screen with the nickname; a null nickname is formatted as an empty
     * string.
     */
    internal fun setupEntered(uiState: TriviaGiveawayUiState, onLaunched: (Boolean) -> Unit) {
        hideModelJob?.cancel()
        stopAutoPlay()
        binding.container.visibility = GONE
        binding.enterEmailContainer.visibility = GONE
        binding.winedContainer.visibility = GONE
        binding.enteredContainer.visibility = VISIBLE
        setNickNameInEntered(uiState.nickName)

        onLaunched(true)
    }

    /**
     * Both this and setupHidden stop pending work and report the widget as not shown through
     * onLaunched(false).
     */
    internal fun setupEnteredClose(onLaunched: (Boolean) -> Unit) {
        hideModelJob?.cancel()
        stopAutoPlay()
        onLaunched(false)
    }

    internal fun setupHidden(
        onLaunched: (Boolean) -> Unit,
    ) {
        hideModelJob?.cancel()
        stopAutoPlay()
        onLaunched(false)
    }

    /**
     * Does nothing unless auto-play is on, and any earlier timer is stopped first. The bar fills
     * from 0 to 100 over 7 s while a coroutine runs autoPlayNext with the same position and count.
     * Without a lifecycle owner there is no job, but the bar still fills.
     */
    internal fun startAutoPlay(currentPosition: Int, totalQuestions: Int) {
        if (!isAutoPlayEnabled) return
        stopAutoPlay()

        binding.autoPlayProgressBar.progress = 0

        progressAnimator = ValueAnimator.ofInt(0, 100).apply {
            duration = AUTO_PLAY_DURATION_MS
            addUpdateListener { animation ->
                val progress = animation.animatedValue as Int
                binding.autoPlayProgressBar.progress = progress
            }
            start()
        }

        autoPlayJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            autoPlayNext(currentPosition, totalQuestions)
        }
    }

    /**
     * Safe to call repeatedly: each reference is cancelled once and nulled, and the bar is reset
     * to 0.
     */
    internal fun stopAutoPlay() {
        autoPlayJob?.cancel()
        autoPlayJob = null
        progressAnimator?.cancel()
        progressAnimator = null
        binding.autoPlayProgressBar.progress = 0
    }

    /**
     * Re-attached after each settle and each setup so that the callback follows whichever fragment
     * is current.
     */
    private fun setupCurrentFragmentHeightCallback() {
        getCurrentQuestionFragment()?.setOnHeightChangeCallback {
            measureAndAdjustViewPagerHeight()
        }
    }

    /**
     * Returns null when there is no FragmentActivity or adapter, or when the current page's
     * fragment has not been created yet.
     */
    private fun getCurrentQuestionFragment(): TriviaGiveawayQuestionFragment? {
        val fragmentActivity = this@TriviaGiveawayView.getActivity() as? FragmentActivity ?: return null
        val currentPosition = binding.questionContainer.currentItem
        val adapter = questionAdapter ?: return null
        // ViewPager2's fragment adapter tags its fragments as "f" + item id
        val fragmentTag = "f${adapter.getItemId(currentPosition)}"
        return fragmentActivity.supportFragmentManager.findFragmentByTag(fragmentTag) as? TriviaGiveawayQuestionFragment
    }

    private fun requestCurrentFragmentRecyclerViewLayout() {
        getCurrentQuestionFragment()?.requestRecyclerViewLayout()
    }

    /**
     * Measures one frame later, then again 300 ms later, so content that lays out late is still
     * reflected in the pager height.
     */
    private fun adjustInitialHeight() {
        binding.questionContainer.post {
            measureAndAdjustViewPagerHeight()
            binding.questionContainer.postDelayed({
                measureAndAdjustViewPagerHeight()
            }, 300)
        }
    }

    /**
     * Does nothing while the pager's RecyclerView has no pages. Otherwise it measures the page
     * closest to the pager's centre one frame later, with an exact width and unbounded height, and
     * animates to that height if it is above zero.
     */
    private fun measureAndAdjustViewPagerHeight() {
        val viewPager = binding.questionContainer
        val recyclerView = viewPager.getChildAt(0) as? RecyclerView

        if (recyclerView == null || recyclerView.childCount == 0) {
            return
        }

        getCurrentVisibleFragment()?.let { fragment ->
            fragment.post {
                val measuredHeight = measureFragmentContentHeight(fragment)
                if (measuredHeight > 0) {
                    animateViewPagerHeight(viewPager, measuredHeight)
                }
            }
            return
        }

        getCurrentVisibleChildFromRecyclerView(recyclerView)?.let { currentChild ->
            currentChild.post {
                val actualHeight = calculateActualContentHeight(currentChild, binding.questionContainer.width)

                if (actualHeight > 0) {
                    animateViewPagerHeight(viewPager, actualHeight)
                }
            }
        }
    }

    /**
     * The width is the pager width minus its horizontal padding, and the height is left unbounded,
     * so the result is the height the page's content wants.
     */
    private fun measureFragmentContentHeight(fragmentView: View): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            binding.questionContainer.width - binding.questionContainer.paddingStart - binding.questionContainer.paddingEnd,
            View.MeasureSpec.EXACTLY,
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        fragmentView.measure(widthSpec, heightSpec)
        return fragmentView.measuredHeight
    }

    private fun getCurrentVisibleFragment(): View? {
        val recyclerView = binding.questionContainer.getChildAt(0) as? RecyclerView ?: return null
        return getCurrentVisibleChildFromRecyclerView(recyclerView)
    }

    /**
     * Picks the child whose horizontal centre is closest to the RecyclerView's centre; ties keep
     * the earlier child. In a 1000 px pager, a page at left 0 with width 1000 has distance 0 and
     * wins over a neighbour at left 1000.
     */
    private fun getCurrentVisibleChildFromRecyclerView(recyclerView: RecyclerView): View? {
        if (recyclerView.childCount == 0) {
            return null
        }

        val viewPagerCenter = recyclerView.width / 2
        var minDistance = Int.MAX_VALUE
        var currentChild: View? = null

        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            val childCenter = child.left + child.width / 2
            val distance = abs(childCenter - viewPagerCenter)

            if (distance < minDistance) {
                minDistance = distance
                currentChild = child
            }
        }

        return currentChild
    }

    /**
     * For an index inside the question list, the height is estimated rather than measured: prompt
     * height, 6 dp padding, the option rows, the proceed-error height and 8 dp. At density 2 with
     * 3 options, the rows give (2*8 + 3*44 + 8) * 2 = 312 px. Other indexes measure the child
     * directly.
     */
    private fun calculateActualContentHeight(child: View, containerWidth: Int): Int {
        val currentPosition = binding.questionContainer.currentItem
        val state = viewModel.uiState.value

        if (currentPosition < state.questions.size) {
            val question = state.questions[currentPosition]
            val optionsCount = question.options.size
            val contentPadding = (6 * resources.displayMetrics.density).toInt()

            // Option rows are 44dp high with 8dp gaps, plus 8dp below the list
            val totalHeight =
                measureQuestionPromptHeight(child, containerWidth, question.prompt) +
                    contentPadding +
                    (((optionsCount - 1) * 8f + optionsCount * 44f + 8f) * resources.displayMetrics.density).toInt() +
                    measureQuestionErrorToProceedHeight(
                        child,
                        containerWidth,
                        context.getString(R.string.fw_livestream_player__trivia_giveaway_answer_to_proceed),
                    ) +
                    (8 * resources.displayMetrics.density).toInt()

            return totalHeight
        } else {
            val childWidthSpec = MeasureSpec.makeMeasureSpec(
                containerWidth - binding.questionContainer.paddingLeft - binding.questionContainer.paddingRight,
                MeasureSpec.EXACTLY,
            )
            val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(childWidthSpec, childHeightSpec)
            return child.measuredHeight
        }
    }

    /**
     * Animates the pager's layout height over 250 ms and asks the current fragment's list to lay
     * out again at the end. When the height already matches, it is reassigned and the list layout
     * is requested straight away.
     */
    private fun animateViewPagerHeight(viewPager: ViewPager2, targetHeight: Int) {
        val currentHeight = viewPager.height

        if (currentHeight == targetHeight) {
            viewPager.layoutParams = viewPager.layoutParams.apply {
                this.height = currentHeight
            }
            requestCurrentFragmentRecyclerViewLayout()
            return
        }

        ValueAnimator.ofInt(currentHeight, targetHeight).apply {
            duration = 250
            addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                viewPager.layoutParams = viewPager.layoutParams.apply {
                    height = animatedValue
                }
            }
            addListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(animation: android.animation.Animator) {}

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    requestCurrentFragmentRecyclerViewLayout()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {}

                override fun onAnimationRepeat(animation: android.animation.Animator) {}
            })
            start()
        }
    }

    /**
     * A proceed-error view found on the page but not visible counts as 0. A visible one with a
     * laid-out height counts as that height. Otherwise an off-screen 14sp TextView holding the
     * given text is measured at the page width.
     */
    private fun measureQuestionErrorToProceedHeight(
        child: View,
        containerWidth: Int,
        prompt: String,
    ): Int {
        val errorToProceedId = R.id.error_to_proceed
        if (errorToProceedId != 0) {
            val errorToProceedTextView = child.findViewById<TextView>(errorToProceedId)

            if (errorToProceedTextView != null && errorToProceedTextView.visibility != VISIBLE) {
                return 0
            }

            if (errorToProceedTextView != null && errorToProceedTextView.height > 0) {
                return errorToProceedTextView.height
            }
        }

        val measureTextView = TextView(context).apply {
            text = prompt
            textSize = 14f
            typeface = Typeface.DEFAULT
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        val widthSpec = MeasureSpec.makeMeasureSpec(
            containerWidth - binding.questionContainer.paddingLeft - binding.questionContainer.paddingRight,
            MeasureSpec.EXACTLY,
        )
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measureTextView.measure(widthSpec, heightSpec)

        return measureTextView.measuredHeight
    }

    /**
     * Uses the laid-out height of the page's prompt TextView when it has one. Otherwise it
     * measures an off-screen 16sp bold TextView with 4 dp top and bottom padding at the page
     * width.
     */
    private fun measureQuestionPromptHeight(
        child: View,
        containerWidth: Int,
        questionText: String,
    ): Int {
        val promptTextViewId = R.id.question_prompt_title
        if (promptTextViewId != 0) {
            val promptTextView = child.findViewById<TextView>(promptTextViewId)

            if (promptTextView != null && promptTextView.height > 0) {
                return promptTextView.height
            }
        }

        val tempView = TextView(context).apply {
            text = questionText
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            val padding = (4 * resources.displayMetrics.density).toInt()
            setPadding(0, padding, 0, padding)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        val widthSpec = MeasureSpec.makeMeasureSpec(
            containerWidth - binding.questionContainer.paddingLeft - binding.questionContainer.paddingRight,
            MeasureSpec.EXACTLY,
        )
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        tempView.measure(widthSpec, heightSpec)
        return tempView.measuredHeight
    }

    /**
     * Sending and sent both lock the email field and the button and differ only in the button
     * label. The idle case re-enables them and moves focus and the keyboard to the field.
     */
    private fun setLaunchedSubmitAndEmail(uiState: TriviaGiveawayUiState) {
        when {
            uiState.isSending -> {
                binding.email.isEnabled = false
                binding.submit.apply {
                    background = AppCompatResources.getDrawable(context, CommonR.drawable.fw_player_common__shape_question_button_send_v2)
                    isClickable = false
                    text = resources.getString(CommonR.string.fw_player_common__question_sending)
                    setTextColor(AppCompatResources.getColorStateList(context, UikitR.color.fw__gnt_white))
                }
            }
            uiState.isSent -> {
                binding.email.isEnabled = false
                binding.submit.apply {
                    background = AppCompatResources.getDrawable(context, CommonR.drawable.fw_player_common__shape_question_button_send_v2)
                    isClickable = false
                    text = resources.getString(CommonR.string.fw_player_common__question_sent)
                    setTextColor(AppCompatResources.getColorStateList(context, UikitR.color.fw__gnt_white))
                }
            }
            else -> {
                binding.email.isEnabled = true
                binding.submit.apply {
                    background = AppCompatResources.getDrawable(context, CommonR.drawable.fw_player_common__selector_question_button_v2)
                    isClickable = true
                    text = resources.getString(R.string.fw_livestream_player__giveaway_submit)
                    setTextColor(AppCompatResources.getColorStateList(context, CommonR.color.fw_player_common__selector_question_button_text_v2))
                }
                binding.email.requestFocus()
                binding.email.showKeyboard()
            }
        }
    }

    private fun setNickNameInEntered(nickName: String?) {
        binding.enterAs.text = resources.getString(R.string.fw_livestream_player__trivia_giveaway_enter_as, nickName.orEmpty())
    }

    /**
     * Returns early when the count is unchanged, so repeated state updates keep the existing dots.
     * One question or none leaves the container empty and hidden.
     */
    private fun initIndicators(questionCount: Int) {
        if (indicators.size == questionCount) {
            return
        }

        indicators.clear()
        binding.indicatorContainer.removeAllViews()
        if (questionCount <= 1) {
            binding.indicatorContainer.visibility = GONE
            return
        }

        binding.indicatorContainer.visibility = VISIBLE

        for (i in 0 until questionCount) {
            val indicator = ImageView(context).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    resources.getDimensionPixelSize(R.dimen.fw_livestream_player__trivia_giveaway_carousel_indicator_width),
                    resources.getDimensionPixelSize(R.dimen.fw_livestream_player__trivia_giveaway_indicator_container_height),
                ).apply {
                    // The gap margin goes only on dots after the first, so the row has no leading
                    // space.
                    if (i > 0) {
                        setMarginStart(resources.getDimensionPixelSize(R.dimen.fw_livestream_player__trivia_giveaway_carousel_indicator_gap))
                    }
                }

                scaleType = ImageView.ScaleType.CENTER

                // Tapping a dot follows the same answer rules as a swipe, through
                // scrollToPosition.
                setOnClickListener {
                    scrollToPosition(i)
                }
            }
            indicators.add(indicator)
            binding.indicatorContainer.addView(indicator)
        }

        // A rebuilt row always starts with the first dot selected; the setup* callbacks then
        // select the real page.
        updateIndicatorStates(0)
    }

    /**
     * Clamps the position into the dot range; for example, position 5 with 3 dots selects dot 2.
     * Only the selected dot gets the selected drawable.
     */
    private fun updateIndicatorStates(position: Int) {
        if (indicators.isEmpty()) return

        currentPosition = position.coerceIn(0, indicators.size - 1)

        val selectedIndex = currentPosition

        for (i in indicators.indices) {
            val indicatorValue = when (i) {
                selectedIndex -> R.drawable.fw_livestream_player__trivia_indicator_selected
                else -> R.drawable.fw_livestream_player__trivia_indicator_unselected
            }

            indicators[i].setImageResource(indicatorValue)
        }
    }

    /**
     * Formats a 1-based position such as "2 of 5" into the title string. When the formatted result
     * begins with the placeholder string, the placeholder alone is shown instead.
     */
    private fun updateQuestionTitle(
        currentIndex: Int,
        totalCount: Int,
    ) {
        val titleTemplate =
            resources.getString(
                R.string.fw_livestream_player__trivia_giveaway_correct_answer_title,
                currentIndex + 1,
                totalCount,
            )
        val defaultTitle = resources.getString(R.string.fw_livestream_player__trivia_giveaway_correct_answer_title_placeholder)

        binding.giveawayTitle.text =
            if (titleTemplate.startsWith(defaultTitle)) {
                defaultTitle
            } else {
                titleTemplate
            }
    }

    /**
     * Titles track the page only in the revealed state; in the answering state, giveawayTitle
     * keeps the prompt.
     */
    private fun updateTitleForCurrentState(position: Int) {
        val currentState = viewModel.uiState.value
        if (currentState.isRevealedAnswer) {
            updateQuestionTitle(position, currentState.questions.size)
        }
    }

    /**
     * Indicator taps use the same rules as swipes. Outside the answering and revealed states, or
     * for an index outside the question list, the tap does nothing. While answering, a forward
     * jump needs every question from currentIndex to position - 1 answered, and an unanswered
     * current question shows the proceed error.
     */
    private fun scrollToPosition(position: Int) {
        val currentState = viewModel.uiState.value
        if (!currentState.isAnsweringQuestion && !currentState.isRevealedAnswer) {
            return
        }

        val questions = currentState.questions
        val currentIndex = currentState.currentIndex

        if (position < 0 || position >= questions.size) {
            return
        }

        if (currentState.isRevealedAnswer) {
            // A tap while answers are revealed turns auto-play off; the programmatic branch of
            // onPageSelected then stops the running timer and hides the bar.
            isAutoPlayEnabled = false
        } else {
            if (position > currentIndex) {
                val currentQuestion = questions[currentIndex]
                if (currentQuestion.selectedIndex == -1) {
                    getCurrentQuestionFragment()?.showErrorToProceed()
                    return
                }

                for (i in currentIndex until position) {
                    if (i < questions.size &&
                        questions[i].selectedIndex == -1
                    ) {
                        return
                    }
                }
            }
        }

        // When the page changes, the flag is set before setCurrentItem so onPageSelected treats this
        // as programmatic. The view-model index is therefore updated here.
        if (position != binding.questionContainer.currentItem) {
            isScrollingProgrammatically = true
        }
        binding.questionContainer.setCurrentItem(position, true)

        // The programmatic branch of onPageSelected never stores the index, so it is stored here,
        // even when the pager was already on that page.
        viewModel.updateCurrentIndex(position)
    }
}
