/*
 * Picasso transformation that copies a bitmap onto a transparent canvas of the same size, painting
 * only the parts that should stay visible so that a chosen set of corners is rounded with the
 * given radius. The source acts as a clamped shader, so every shape drawn shows the image pixels
 * beneath it, and any pixel no shape covers stays transparent. Each corner type combines rounded
 * rectangles, which supply the curved corners, with plain rectangles that fill the rest with
 * square edges.
 */
package com.zendevia.imageloading.picasso.internal

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.squareup.picasso.Transformation

class RoundedCornerTransformation(
    private val radius: Int,
    private val cornerType: CornerType
) : Transformation {

    /**
     * Side of the box whose rounded corner forms one arc; a radius of 10 gives a 20-pixel box.
     */
    private val diameter = radius * 2

    override fun transform(source: Bitmap): Bitmap {
        val width: Int = source.width
        val height: Int = source.height
        // ARGB_8888 keeps an alpha channel, so the cut-away corners end up transparent instead of
        // a solid color.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // The canvas has the same size as the source, so shapes sample the image one to one and
        // CLAMP never has to stretch edge pixels.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val left = 0f
        val top = 0f
        // With left and top at 0, right and bottom are the full width and height.
        val right = width.toFloat() - left
        val bottom = height.toFloat() - top

        when (cornerType) {
            // The whole image gets all four corners rounded, using the same x and y radius.
            CornerType.ALL -> canvas.drawRoundRect(RectF(left, top, right, bottom), radius.toFloat(), radius.toFloat(), paint)
            // A diameter-sized rounded square supplies the top-left arc, and the two rectangles
            // cover everything else, leaving the other three corners square.
            CornerType.TOP_LEFT -> {
                canvas.drawRoundRect(RectF(left, top, left + diameter, top + diameter), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top + radius, left + radius, bottom), paint)
                canvas.drawRect(RectF(left + radius, top, right, bottom), paint)
            }

            CornerType.TOP_RIGHT -> {
                canvas.drawRoundRect(RectF(right - diameter, top, right, top + diameter), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top, right - radius, bottom), paint)
                canvas.drawRect(RectF(right - radius, top + radius, right, bottom), paint)
            }

            CornerType.BOTTOM_LEFT -> {
                canvas.drawRoundRect(RectF(left, bottom - diameter, left + diameter, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top, left + diameter, bottom - radius), paint)
                canvas.drawRect(RectF(left + radius, top, right, bottom), paint)
            }

            CornerType.BOTTOM_RIGHT -> {
                canvas.drawRoundRect(RectF(right - diameter, bottom - diameter, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top, right - radius, bottom), paint)
                canvas.drawRect(RectF(right - radius, top, right, bottom - radius), paint)
            }

            // For width 100, height 80 and radius 10, the rounded strip spans y 0 to 20 with all
            // four of its corners curved. The rectangle from y 10 to 80 then paints over the
            // strip's lower curves, so only the top corners stay rounded.
            CornerType.TOP -> {
                canvas.drawRoundRect(RectF(left, top, right, top + diameter), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top + radius.toFloat(), right, bottom), paint)
            }

            CornerType.BOTTOM -> {
                canvas.drawRoundRect(RectF(left, bottom - diameter, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top, right, bottom - radius), paint)
            }

            CornerType.LEFT -> {
                canvas.drawRoundRect(RectF(left, top, left + diameter, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left + radius, top, right, bottom), paint)
            }

            CornerType.RIGHT -> {
                canvas.drawRoundRect(RectF(right - diameter, top, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top, right - radius, bottom), paint)
            }

            // Opposite corners each get their own rounded square. Two overlapping rectangles fill
            // the rest, each stopping one radius short of the rounded corners, so only those two
            // r-by-r squares are left to the arcs.
            CornerType.DIAGONAL_FROM_TOP_LEFT -> {
                canvas.drawRoundRect(RectF(left, top, left + diameter, top + diameter), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRoundRect(RectF(right - diameter, bottom - diameter, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top + radius.toFloat(), right - radius, bottom), paint)
                canvas.drawRect(RectF(left + radius, top, right, bottom - radius), paint)
            }

            CornerType.DIAGONAL_FROM_TOP_RIGHT -> {
                canvas.drawRoundRect(RectF(right - diameter, top, right, top + diameter), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRoundRect(RectF(left, bottom - diameter, left + diameter, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top, right - radius, bottom - radius), paint)
                canvas.drawRect(RectF(left + radius, top + radius, right, bottom), paint)
            }

            // The three-corner layouts combine a full-width rounded strip with a full-height
            // rounded strip and then fill the remaining block square. This squares only the corner
            // that neither strip reaches, which is top-left here.
            CornerType.OTHER_TOP_LEFT -> {
                canvas.drawRoundRect(RectF(left, bottom - diameter, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRoundRect(RectF(right - diameter, top, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top, right - radius, bottom - radius), paint)
            }

            CornerType.OTHER_TOP_RIGHT -> {
                canvas.drawRoundRect(RectF(left, top, left + diameter, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRoundRect(RectF(left, bottom - diameter, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left + radius, top, right, bottom - radius), paint)
            }

            CornerType.OTHER_BOTTOM_LEFT -> {
                canvas.drawRoundRect(RectF(left, top, right, top + diameter), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRoundRect(RectF(right - diameter, top, right, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left, top + radius, right - radius, bottom), paint)
            }

            CornerType.OTHER_BOTTOM_RIGHT -> {
                canvas.drawRoundRect(RectF(left, top, right, top + diameter), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRoundRect(RectF(left, top, left + diameter, bottom), radius.toFloat(), radius.toFloat(), paint)
                canvas.drawRect(RectF(left + radius, top + radius, right, bottom), paint)
            }

            else -> Unit
        }

        // Picasso expects a transformation that returns a new bitmap to recycle the source, so the
        // source must not be used after this line.
        source.recycle()
        return bitmap
    }

    /**
     * Picasso uses this string in its cache key, so it must change whenever the output would;
     * radius and cornerType both appear, while margin is a fixed 0.
     */
    override fun key(): String {
        return "RoundedTransformation(radius=$radius, margin=0, diameter=$diameter, cornerType=${cornerType.name})"
    }
}
