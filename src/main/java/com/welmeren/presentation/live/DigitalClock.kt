/*
 * Draws a single digit that scrolls vertically to a new value, using a bold centred paint sized
 * from text_large and coloured with the text colour at construction time. scrollToIndex posts
 * animateToIndex, which runs a ValueAnimator over pixel positions. Each frame stores the value and
 * invalidates, and onDraw turns it into a digit and offset through computeOffsets. The TextView's
 * own text is drawn afterwards, outside the clip.
 */
package com.welmeren.presentation.live

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import uk.selrivik.app.R

class DigitalClock(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {

    private var currentIndex: Int = 0
    private var animatedValue: Int = 0
    private var offsetY: Float = 0f
    private var paint: Paint? = null

    init {
        paint =
            Paint().apply {
                isAntiAlias = true
            }
        paint?.color = this.currentTextColor
        paint?.textAlign = Paint.Align.CENTER
        paint?.textSize = resources.getDimensionPixelSize(R.dimen.text_large).toFloat()
        val font = Typeface.DEFAULT
        paint?.typeface = Typeface.create(font, Typeface.BOLD)
        currentIndex = 0
        offsetY = -100f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        computeOffsets(height)
        canvas.save()
        // The clip ends above the bottom padding plus 1.2 text sizes, so the digit is hidden while
        // it scrolls through that band.
        canvas.clipRect(
            0,
            0,
            width,
            height - paddingBottom - ((textSize.toInt() + (textSize.toInt() / 5)))
        )

        paint?.let {
            val baseline = (offsetY - ((it.descent() + it.ascent()) / 2))
            canvas.drawText(
                currentIndex.toString(),
                width / 2f,
                baseline - paddingBottom,
                it
            )
        }
        canvas.restore()
        super.onDraw(canvas)
    }

    // Each digit takes 1.5 times the view height; derives the shown digit and its
    // vertical offset from the animated scroll value.
    private fun computeOffsets(height: Int) {
        // Example: height and measuredHeight of 100 give scaledHeight 150 and offsetFix 25.
        // animatedValue 150 gives index 1 and offsetY 150-75-25 = 50, while 75 gives index 1 and
        // offsetY 125, so the digit rises toward the middle as the value grows.
        val scaledHeight = (1.5f * height).toInt()
        currentIndex = (animatedValue + scaledHeight / 2) / scaledHeight
        val offsetFix = (scaledHeight - measuredHeight) / 2
        val distToCycle = (animatedValue + scaledHeight / 2) % (scaledHeight)
        offsetY = (scaledHeight - distToCycle - offsetFix).toFloat()
    }

    fun scrollToIndex(index: Int) {
        // Index 0 animates even when it is already shown; post queues the animation on the UI
        // thread instead of starting it inline.
        if (index == 0 || index != currentIndex) {
            post {
                animateToIndex(index)
            }
        }
    }

    private fun animateToIndex(index: Int) {
        val animationToFix = ValueAnimator()
        val scaledHeight = (1.5 * measuredHeight).toInt()
        // Values are in pixels, one step of 1.5 times measuredHeight per digit, matching the step
        // that computeOffsets derives from height.
        animationToFix.setIntValues(
            currentIndex * scaledHeight,
            index * scaledHeight
        )

        animationToFix.duration = 300

        animationToFix.interpolator = DecelerateInterpolator()

        animationToFix.addUpdateListener {
            applyAnimatedValue(it)
        }
        animationToFix.startDelay = 100
        animationToFix.start()
    }

    private fun applyAnimatedValue(animation: ValueAnimator) {
        animatedValue = animation.animatedValue as Int
        postInvalidate()
    }
}
