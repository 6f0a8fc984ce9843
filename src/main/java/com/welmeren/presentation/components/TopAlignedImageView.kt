/*
 * Scales its drawable so the drawable's width matches the view's width and pins it to the top
 * edge. The matrix is recomputed each time the frame is set, and any height that overflows is cut
 * off at the bottom.
 */
package com.welmeren.presentation.components

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

class TopAlignedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // The MATRIX scale type makes the view draw through imageMatrix, which setFrame fills in.
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(frameLeft: Int, frameTop: Int, frameRight: Int, frameBottom: Int): Boolean {
        if (drawable == null) {
            return super.setFrame(frameLeft, frameTop, frameRight, frameBottom)
        }
        val viewWidth = (frameRight - frameLeft).toFloat()
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        // For a 1080 px wide view and a 540 px drawable the scale is 2, applied from the origin so
        // the top stays at y = 0.
        val scale = viewWidth / drawableWidth
        val matrix = imageMatrix
        matrix.setScale(scale, scale, 0f, 0f)

        val diffWidth = viewWidth - drawableWidth * scale
        matrix.postTranslate(diffWidth / 2, 0f)

        imageMatrix = matrix

        return super.setFrame(frameLeft, frameTop, frameRight, frameBottom)
    }
}
