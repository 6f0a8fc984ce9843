/*
 * A text view that shows centered, heavy gray text over a thin horizontal gradient line along its
 * bottom edge. The constructor styles the text and reserves bottom padding for the line.
 * onSizeChanged builds the gradient from the current width, and onDraw paints the line on top of
 * the text. setOrderedText fills a string resource with a number and a label.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.giveaway.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.zendevia.uikit.R

class OrderedTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * One density-independent pixel in screen pixels, e.g. 2.0 px at density 2.0; it sets both the
     * line thickness and the extra padding.
     */
    private val borderHeight: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
    )

    init {
        setupTextStyle()
        setupBorderPaint()
    }

    private fun setupBorderPaint() {
        borderPaint.style = Paint.Style.FILL
    }

    private fun setupTextStyle() {
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColor(context, R.color.fw__gray))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.fw__font_size_16))
        // Weight 600 needs API 28; older devices fall back to plain BOLD.
        typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, 600, false)
        } else {
            Typeface.create(typeface, Typeface.BOLD)
        }
        // Extra bottom padding stops text from running into the line; toInt truncates, so density
        // 2.625 adds only 2 px.
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + borderHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn after super.onDraw so the line sits over the text and background, spanning the
        // full width and the bottom borderHeight pixels.
        canvas.drawRect(
            0f,
            height.toFloat() - borderHeight,
            width.toFloat(),
            height.toFloat(),
            borderPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader depends on width and height, so it is rebuilt on every resize; the center
        // color at 0.5 blends out to the end color at both edges.
        val shader = LinearGradient(
            0f,
            h - borderHeight,
            w.toFloat(),
            h - borderHeight,
            intArrayOf(
                ContextCompat.getColor(context, R.color.fw__bg_toolbar_end),
                ContextCompat.getColor(context, R.color.fw__gnt_white_border),
                ContextCompat.getColor(context, R.color.fw__bg_toolbar_end)
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        borderPaint.shader = shader
    }

    fun setOrderedText(order: Int, content: String) {
        // The format resource receives the order as an integer and the content as a string, in
        // that order.
        text = context.getString(
            com.zendevia.player.pager.livestreamplayer.R.string.fw_livestream_player__ordered_text_format,
            order,
            content
        )
    }
}
