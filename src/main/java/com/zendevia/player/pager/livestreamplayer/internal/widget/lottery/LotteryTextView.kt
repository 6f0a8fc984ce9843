/*
 * Draws a one-line lottery display in one of two modes, chosen by the last start call. In the
 * animated mode, startLotteryWithAnimation sets up winner positions and startLotteryAnimation
 * starts a Scroller. Each onDraw frame then reads the scroll offset, draws the list wrapping
 * around, and calls checkAndCallWinners to report winners at timed points. When the scroll ends,
 * the remaining winners are reported, dataList[0] is drawn centered and cached, and the completion
 * listener fires. In the plain mode, startLotteryWithoutAnimation shows each winner in turn
 * through delayed runnables posted on the view, and resetLottery clears the state both modes read.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.lottery

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.core.content.ContextCompat

internal class LotteryTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Offset in pixels, read from the scroller on each frame; drawing uses only its remainder
     * modulo the full height of the list.
     */
    private var scrollY = 0f
    private val scroller: Scroller
    /**
     * Gap between rows in pixels, converted once from ITEM_SPACE dp; a row's height is the text
     * size plus this gap.
     */
    private val itemSpace: Float

    private var isStarted = false
    private var dataList: List<String> = listOf()
    /**
     * Winner indices into dataList, highest first: 3 winners give [2, 1, 0], so dataList[0] is
     * reported last and is the text left on screen.
     */
    private var winnerIndices: List<Int> = listOf()
    private var currentWinnerIndex = 0

    private var isAnimation = true
    private var winners: List<String> = listOf()
    private var currentDisplayWinner: String? = null

    /**
     * Positions already passed to the winner listener, so the mid-scroll check and the
     * end-of-scroll pass never report the same position twice.
     */
    private var calledWinners = mutableSetOf<Int>()
    private var nextWinnerToCall = 0
    private var lastWinnerCallTime = 0L
    private var animationStartTime = 0L
    private var totalAnimationDuration = 0
    private var animationFinished = false
    /**
     * Text of the finished draw; once it is set and animationFinished is true, onDraw only
     * repaints this text.
     */
    private var finalWinnerText: String? = null
    private var pendingWinnerStep: Runnable? = null

    private var onWinnerSelectedListener: ((Int, String) -> Unit)? = null
    private var onAllWinnersSelectedListener: (() -> Unit)? = null

    init {
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            WINNER_TEXT_SIZE,
            context.resources.displayMetrics
        )
        itemSpace = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            ITEM_SPACE,
            context.resources.displayMetrics
        )
        textPaint.color = ContextCompat.getColor(context, android.R.color.black)
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        scroller = Scroller(context, DecelerateInterpolator())
    }

    /**
     * Picks a base time by winner count and adds 1000 ms for each winner past the first: 1 winner
     * gives 3000 ms, 2 give 4000 + 1000 = 5000 ms, and 4 give 5000 + 3000 = 8000 ms.
     */
    private fun calculateScrollDuration(winnerCount: Int): Int {
        val baseDuration = when (winnerCount) {
            1 -> BASE_SCROLL_DURATION_SINGLE
            2 -> BASE_SCROLL_DURATION_DOUBLE
            else -> BASE_SCROLL_DURATION
        }

        val additionalTime = if (winnerCount > 1) {
            (winnerCount - 1) * 2000L / 2
        } else {
            0L
        }

        return (baseDuration + additionalTime).toInt()
    }

    /**
     * Runs on each animated frame and reports every winner but the last while scrolling, spread
     * evenly over the first 80% of the duration. Progress is measured by wall clock, not by scroll
     * distance. Example: 3 winners give a 7000 ms run and a 5600 ms window, so position 2 is
     * reported at progress 1/3 (about 1867 ms) and position 1 at 2/3 (about 3733 ms).
     */
    private fun checkAndCallWinners() {
        val totalWinnersToShow = if (winnerIndices.size > 1) winnerIndices.size - 1 else 0
        if (nextWinnerToCall >= totalWinnersToShow) return

        val currentTime = System.currentTimeMillis()
        val elapsed = currentTime - animationStartTime
        // Capping at 1 lets a late frame pass every pending threshold at once.
        val progress = (elapsed.toFloat() / (totalAnimationDuration * 0.8).toLong()).coerceAtMost(1f)

        var index = nextWinnerToCall
        while (index < totalWinnersToShow) {
            val nextIndex = index + 1

            // Winners are announced at evenly spaced points of the scroll progress
            val shouldCallWinner = progress >= nextIndex.toFloat() / (totalWinnersToShow + 1)
            // Thresholds grow with the index, so the first one not yet reached ends the loop for
            // this frame.
            if (!shouldCallWinner) return

            val winnerPosition = winnerIndices[index]
            if (!calledWinners.contains(winnerPosition)) {
                calledWinners.add(winnerPosition)
                val winner = dataList[winnerPosition]
                // The listener receives a one-based position here, so winnerPosition 2 is reported
                // as 3.
                onWinnerSelectedListener?.invoke(winnerPosition + 1, winner)
                lastWinnerCallTime = currentTime
                nextWinnerToCall = nextIndex
            }
            index = nextIndex
        }
    }

    private fun drawFinalResult(canvas: Canvas, finalText: String) {
        val centerX = width / 2f
        val centerY = height / 2f

        // Ascent is negative, so this moves the baseline below the center: with ascent -13 and
        // descent 4 the baseline is centerY + 4.5, which puts the middle of the glyphs on the
        // view's center.
        val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2

        textPaint.color = ContextCompat.getColor(context, android.R.color.black)
        textPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            WINNER_TEXT_SIZE,
            context.resources.displayMetrics
        )

        canvas.drawText(finalText, centerX, baseline, textPaint)
    }

    /**
     * Reports, in winnerIndices order, each position the scroll did not reach; this includes
     * position 0, because the scroll loop stops before the last entry.
     */
    private fun ensureAllWinnersCalled() {
        for (i in winnerIndices.indices) {
            val winnerPosition = winnerIndices[i]
            if (!calledWinners.contains(winnerPosition)) {
                calledWinners.add(winnerPosition)
                val winner = dataList[winnerPosition]
                onWinnerSelectedListener?.invoke(winnerPosition + 1, winner)
            }
        }
    }

    /**
     * Handles three states. A cached final result is redrawn as it is. An active scroll draws the
     * moving list and keeps requesting frames. The first frame after the scroll stops settles the
     * result and fires the completion listener, once per run.
     */
    private fun lotteryWithAnimation(canvas: Canvas) {
        if (animationFinished && finalWinnerText != null) {
            drawFinalResult(canvas, finalWinnerText!!)
            return
        }

        if (dataList.isEmpty() || !isStarted) return

        val itemHeight = textPaint.textSize + itemSpace

        // computeScrollOffset advances the scroller to the current time; postInvalidate then asks
        // for the next frame, which drives the animation.
        val computeScrollOffset = scroller.computeScrollOffset()
        if (computeScrollOffset) {
            scrollY = scroller.currY.toFloat()
            postInvalidate()
            checkAndCallWinners()
        }

        val cx = width / 2f
        if (!scroller.isFinished && computeScrollOffset) {

            textPaint.color = ContextCompat.getColor(context, android.R.color.black)

            // Each item is drawn twice so the list wraps around while scrolling
            for (i in dataList.indices) {
                // Example: 4 rows of 30 px make a 120 px cycle; at scrollY 150 the remainder is
                // 30, so row 0 starts at -30 and row 1 at 0, and the next line moves each to its
                // row center.
                var adjustY = i * itemHeight - (scrollY % (itemHeight * dataList.size))
                adjustY += itemHeight / 2
                val baseline = adjustY - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(dataList[i], cx, baseline, textPaint)

                // Draws a second copy one full cycle lower, filling the space the first copies
                // leave as they move up.
                adjustY = baseline + itemHeight * dataList.size
                canvas.drawText(dataList[i], cx, adjustY, textPaint)
            }
        } else {
            // The scroll has ended, so the winners it did not report are reported before the
            // completion listener runs.
            ensureAllWinnersCalled()

            // dataList was checked non-empty above, so this is dataList[0].
            val finalText = if (dataList.lastIndex >= 0) dataList[0] else ""

            finalWinnerText = finalText
            animationFinished = true

            val centerY = height / 2f
            val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2

            textPaint.color = ContextCompat.getColor(context, android.R.color.black)
            textPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                WINNER_TEXT_SIZE,
                context.resources.displayMetrics
            )
            canvas.drawText(finalText, cx, baseline, textPaint)

            onAllWinnersSelectedListener?.invoke()
        }
    }

    private fun lotteryWithoutAnimation(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f

        val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2

        val textToDraw = currentDisplayWinner ?: ""
        canvas.drawText(textToDraw, centerX, baseline, textPaint)
    }

    /**
     * Shows one winner and reports it with its zero-based index, unlike the one-based position of
     * the animated mode, then schedules the next step.
     */
    private fun showWinnersSequentially() {
        if (currentWinnerIndex >= winners.size) {
            return
        }

        currentDisplayWinner = winners[currentWinnerIndex]
        invalidate()

        onWinnerSelectedListener?.invoke(currentWinnerIndex, winners[currentWinnerIndex])

        // Each winner stays on screen for WINNER_DISPLAY_DURATION. The completion listener fires
        // after the last one's display time. A reset or a new start removes the pending step.
        pendingWinnerStep = Runnable {
            currentWinnerIndex++
            if (currentWinnerIndex < winners.size) {
                showWinnersSequentially()
            } else {
                onAllWinnersSelectedListener?.invoke()
            }
        }
        postDelayed(pendingWinnerStep!!, WINNER_DISPLAY_DURATION)
    }

    private fun startLotteryAnimation() {
        isStarted = true
        scrollY = 0f

        // Truncated to whole pixels, because the scroll distance is an integer.
        val itemHeight = (textPaint.textSize + itemSpace).toInt()
        val move = itemHeight * dataList.size
        val winnerCount = winnerIndices.size
        val duration = calculateScrollDuration(winnerCount)

        animationStartTime = System.currentTimeMillis()
        totalAnimationDuration = duration

        // Rounds the scroll distance down to whole cycles of the list, at least one, so it ends
        // with scrollY a multiple of the cycle and item 0 on top. Example: 3000 ms × 0.3 = 900 px,
        // cycle 10 items × 50 px = 500, finalMove = 500; a 1000 px cycle moves 1000.
        val finalMove = ((duration * SCROLL_SPEED).toInt() / move).coerceAtLeast(1) * move
        scroller.startScroll(0, 0, 0, finalMove, duration)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (isAnimation) {
            lotteryWithAnimation(canvas)
        } else {
            lotteryWithoutAnimation(canvas)
        }
    }

    /**
     * Removes the pending plain-mode step and clears the state of both modes. Listeners stay until
     * the next start replaces them. With dataList empty and animationFinished false, onDraw draws
     * nothing in the animated mode.
     */
    fun resetLottery() {
        pendingWinnerStep?.let { removeCallbacks(it) }
        isAnimation = true
        scrollY = 0f
        isStarted = false
        winnerIndices = listOf()
        currentWinnerIndex = 0
        dataList = listOf()
        winners = listOf()
        currentDisplayWinner = null

        calledWinners.clear()
        nextWinnerToCall = 0
        lastWinnerCallTime = 0L
        animationStartTime = 0L
        totalAnimationDuration = 0
        animationFinished = false
        finalWinnerText = null
    }

    /**
     * Listeners are replaced before validation. An empty list, a winnerCount outside
     * 1..dataList.size, or a run already started only clears isStarted and redraws.
     */
    fun startLotteryWithAnimation(
        dataList: List<String>,
        winnerCount: Int,
        onWinnerSelected: ((Int, String) -> Unit)? = null,
        onAllWinnersSelected: (() -> Unit)? = null
    ) {
        isAnimation = true
        this.dataList = dataList
        this.onWinnerSelectedListener = onWinnerSelected
        this.onAllWinnersSelectedListener = onAllWinnersSelected

        if (dataList.isEmpty() || winnerCount <= 0 || winnerCount - 1 >= this.dataList.size || isStarted) {
            stopLottery()
            invalidate()
            return
        }

        winnerIndices = (winnerCount - 1 downTo 0).toList()
        currentWinnerIndex = 0
        calledWinners.clear()
        nextWinnerToCall = 0
        lastWinnerCallTime = 0L
        animationStartTime = 0L
        totalAnimationDuration = 0
        animationFinished = false
        finalWinnerText = null

        startLotteryAnimation()
    }

    /**
     * Cancels any pending step before showing the new list; an empty list draws an empty string.
     */
    fun startLotteryWithoutAnimation(winners: List<String>) {
        pendingWinnerStep?.let { removeCallbacks(it) }
        isAnimation = false
        this.winners = winners
        currentWinnerIndex = 0

        if (winners.isEmpty()) {
            invalidate()
            return
        }

        showWinnersSequentially()
    }

    /**
     * onDraw stops drawing the scroll, but a cached final result is still drawn.
     */
    fun stopLottery() {
        isStarted = false
    }

    companion object {
        private const val WINNER_DISPLAY_DURATION = 2000L
        private const val WINNER_CALLBACK_INTERVAL = 2000L
        /**
         * Pixels of scroll per millisecond of duration, used to size the scroll distance.
         */
        private const val SCROLL_SPEED = 0.3f
        private const val ITEM_SPACE = 7f
        private const val WINNER_TEXT_SIZE = 14f
        private const val BASE_SCROLL_DURATION = 5000
        private const val BASE_SCROLL_DURATION_SINGLE = 3000
        private const val BASE_SCROLL_DURATION_DOUBLE = 4000
    }
}
