/*
 * Draws thin horizontal lines between RecyclerView rows with one fixed Paint, each running from
 * the spacing_xlarge inset to the canvas's right edge.
 */
package com.welmeren.presentation.settings

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

import uk.selrivik.app.R

class PreferencesDividerItemDecoration(@ColorInt dividerColor: Int) : RecyclerView.ItemDecoration() {

    private var paint: Paint

    init {
        paint = Paint()
        paint.color = dividerColor
        // Paint stroke width is in pixels, not dp, so the line is 2px on every screen density.
        paint.strokeWidth = 2f
    }

    // Draws a divider below every child except the last one
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The range stops at childCount - 2, so the last visible child gets no line; with zero or
        // one child the range is empty and nothing is drawn.
        for (i in 0..parent.childCount - 2) {
            val child: View = parent.getChildAt(i)
            val params = child.layoutParams as (RecyclerView.LayoutParams)
            // The line sits at the child's layout bottom plus its bottom margin; translation
            // offsets are not added.
            val top: Int = child.bottom + params.bottomMargin
            val line1 = floatArrayOf(
                parent.context.resources.getDimensionPixelSize(R.dimen.spacing_xlarge).toFloat(),
                top.toFloat(),
                c.width.toFloat(),
                top.toFloat()
            )
            c.drawLine(line1[0], line1[1], line1[2], line1[3], paint)
        }
        super.onDraw(c, parent, state)
    }


}
