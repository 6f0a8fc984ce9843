/*
 * Draws an edit text as fixed PIN slots: a filled background, each typed character centred in its
 * own slot, and an underline per slot. The slot count comes from the first length filter present
 * at construction, and without one only the standard drawing appears. Underlines of filled slots
 * use the text paint, and empty ones use a thinner grey stroke.
 */
package com.welmeren.auth

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import uk.selrivik.app.R

class DeviceFlowPinWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Stroke for underlines of slots that have no character yet.
     */
    private val inactivePaint: Paint
    /**
     * Fill for the background rectangle inside the padding.
     */
    private val activePaint: Paint
    private var maxLength: Int?
    private var textColor: Int

    init {
        inactivePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_dark_20)
            strokeWidth = 5f
            style = Paint.Style.STROKE
            textAlign = Paint.Align.CENTER
        }

        activePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_light_100)
        }

        textColor = android.graphics.Color.BLACK

        // Read once here, so a length filter added later does not change the slot count.
        maxLength = filters.filterIsInstance<InputFilter.LengthFilter>().firstOrNull()?.max

        textColor = currentTextColor

        // The view's own text paint, reused for the characters and for underlines of filled slots.
        paint.apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            strokeWidth = 5f
        }

    }

    @SuppressLint("DrawAllocation", "CanvasSize")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        val maxLength = maxLength ?: return

        if (maxLength <= 0) return

        canvas?.drawRect(paddingStart.toFloat(), paddingTop.toFloat(), width.toFloat() - paddingEnd, height.toFloat() - paddingBottom, activePaint)

        // Reserves textSize per slot and splits the rest into gaps, e.g. width 600, textSize 60,
        // length 4 gives 360 and 90, so slot 0 spans 45 to 105, and its character is centred at
        // 75.
        val widthToUse: Float = width - textSize * maxLength
        val widthPerChar: Float = widthToUse / maxLength
        text?.forEachIndexed { index, _ ->
            canvas?.drawText(
                text?.get(index).toString(),
                (widthPerChar * 0.5f + widthPerChar * index + textSize * index + textSize * 0.5f),
                height.toFloat() - paddingBottom - 20,
                paint
            )
        }

        for (i in 0 until maxLength) {
            val startX: Float = widthPerChar / 2 + textSize * i + i * widthPerChar
            canvas?.drawLine(
                startX,
                height.toFloat() - paddingBottom - 10,
                (startX + textSize),
                height.toFloat() - paddingBottom - 10,
                (if ((i + 1) > (text?.length ?: 0)) inactivePaint else paint)
            )
        }

    }
}
