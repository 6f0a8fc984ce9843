/*
 * Draws a thin divider under each attached child except the last, inset on both sides by the large
 * spacing dimension. The stroke width is set once, but the color is re-read from resources on
 * every draw pass.
 */
package com.welmeren.presentation.sections

import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import uk.selrivik.app.R

class ArticleItemDecoration: RecyclerView.ItemDecoration() {
    private var dividerPaint = Paint()

    init {
        dividerPaint.strokeWidth = 2f
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        dividerPaint.color =
            ContextCompat.getColor(
                parent.context,
                R.color.highlightOnBackground_05,
            )
        // Subtracting one skips the last attached child, so no line appears below it.
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val childLength = parent.context.resources.getDimensionPixelSize(R.dimen.spacing_large)
                .toFloat()
            c.drawLine(
                childLength,
                child.bottom.toFloat(),
                c.width - childLength,
                child.bottom.toFloat(),
                dividerPaint
            )
        }
        super.onDraw(c, parent, state)
    }
}
