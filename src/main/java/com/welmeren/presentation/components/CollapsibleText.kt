/*
 * Shows text cut to a few lines, and a tap anywhere on the view expands or collapses it with a
 * height animation. Attributes are read at construction. onFinishInflate then adds the inner text
 * view and, on phones, a bottom fade strip, and it wires one ValueAnimator. resetCollapsedState
 * recomputes the animator's range after every text change. The expanded flag, the animator range
 * and the text view's maxLines are shared by the click, update and end listeners.
 */
package com.welmeren.presentation.components

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import uk.selrivik.app.R

import com.welmeren.common.utils.dp

open class CollapsibleText
constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var expanded = false
    private var collapsedHeight = 0
    private val fadeView = FrameLayout(context)
    private val textView = AppCompatTextView(context)
    private var collapsedLines = 2
    // Animates the layout height between collapsedHeight and the measured full height. Its range
    // is set in resetCollapsedState, and reverse() collapses it.
    private val heightAnimator = ValueAnimator()
    private var isTablet = false

    init {
        // readAttributes writes into textView and collapsedLines, so it must run after the
        // property initializers above, which Kotlin runs in declaration order.
        readAttributes(attrs)

        isTablet = context.resources.getBoolean(R.bool.is_tablet)
        // A collapsedLines attribute is kept as given; without it a tablet gets 1 line and a
        // phone 2.
        collapsedLines = if (collapsedLines != -1) {
            collapsedLines
        } else if (isTablet) {
            1
        } else {
            2
        }
    }

    // Measures at most the view's current width with unbounded height, so the result is the height
    // the fully wrapped text needs at that width.
    private fun measureHeight(layout: View): Int {
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(
                layout.width,
                View.MeasureSpec.AT_MOST
            ), View.MeasureSpec.UNSPECIFIED
        )
        return layout.measuredHeight
    }

    // Styleable indices 0, 1 and 2 give the line count, text and colour. A missing line count
    // becomes -1 so init can pick the device default, and a missing colour gives white.
    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleText)
        textView.text = typedArray.getString(1)
        textView.setTextColor(typedArray.getInt(2, Color.WHITE))
        collapsedLines = typedArray.getInt(0, -1)
        typedArray.recycle()
    }

    private fun resetCollapsedState() {
        // Adds a fifth of one line as slack: with lineHeight 40 and 2 lines this is 80 + 8 = 88
        // px.
        collapsedHeight = textView.lineHeight * collapsedLines + (textView.lineHeight * 0.2).toInt()
        expanded = false
        // Deferred with post because measureHeight depends on the text view's current width. The
        // expanded target is that measured height plus a fixed 50 px.
        post {
            textView.maxLines = Int.MAX_VALUE
            layoutParams.height = collapsedHeight
            requestLayout()
            invalidate()
            // Measure the full text to get the expanded height, then collapse again
            val expandedHeight = measureHeight(textView) + 50
            heightAnimator.setIntValues(collapsedHeight, expandedHeight)
            textView.maxLines = collapsedLines
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        addView(textView, params)

        if (isTablet.not()) {
            addFadeView()
        }

        textView.ellipsize = TextUtils.TruncateAt.END

        resetCollapsedState()

        heightAnimator.duration = 200
        // When the flag is false the line limit is lifted on every frame. During a collapse this
        // keeps all lines visible while the height shrinks, until the end listener restores the
        // limit.
        heightAnimator.addUpdateListener { animation ->
            if (expanded.not()) {
                textView.maxLines = Int.MAX_VALUE
            }
            layoutParams.height = animation.animatedValue as Int
            requestLayout()
        }
        heightAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                super.onAnimationEnd(animation, isReverse)
                // Only a reverse run ends collapsed, so the line limit is restored only then;
                // after a forward run the text stays unlimited.
                if (isReverse) {
                    textView.maxLines = collapsedLines
                }
            }
        })

        // The flag is flipped after the animator call, so it records the state the animation is
        // heading toward.
        this.setOnClickListener { toggle ->
            if (expanded) {
                heightAnimator.reverse()
            } else {
                heightAnimator.start()
            }
            expanded = expanded.not()
        }
    }

    // Both setText overloads go through resetCollapsedState, so every text change snaps the view
    // back to the collapsed height and re-measures the expanded one.
    fun setText(text: String) {
        textView.text = text
        resetCollapsedState()
    }

    // Open so subclasses can replace the strip. It is called only on phones and pins a 30 dp
    // overlay to the bottom edge over the last visible lines.
    open fun addFadeView() {
        val lp = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            dp(30)
        )
        lp.bottomToBottom = ConstraintSet.PARENT_ID
        fadeView.background = createFadeDrawable()
        this.addView(fadeView, lp)
    }

    // With GradientDrawable's default top-to-bottom orientation this runs from transparent to the
    // window background colour, so the text fades out toward the bottom.
    private fun createFadeDrawable(): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.colors = intArrayOf(
            Color.TRANSPARENT,
            ContextCompat.getColor(context, uk.selrivik.app.R.color.windowBackground)
        )
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 150)
        return drawable
    }

    fun setText(text: Spanned) {
        textView.text = text
        resetCollapsedState()
    }
}
