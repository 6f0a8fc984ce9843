/*
 * Two bitmap transformers that draw the source through a clamped BitmapShader onto a fresh
 * transparent ARGB_8888 bitmap of the same size. Only the drawn shape keeps pixels and the rest
 * stays transparent. Both ignore the option argument.
 */
package com.zendevia.imageloader.transformers

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.zendevia.imageloader.FwImageLoaderOption
import com.zendevia.imageloader.FwImageLoaderTransformer

/** Rounds all four corners by [radius] pixels. */
class FwImageLoaderRoundedCornerTransformer(private val radius: Float) : FwImageLoaderTransformer {
    override fun transform(bitmap: Bitmap, option: FwImageLoaderOption): Bitmap =
        bitmap.drawClipped { canvas, paint ->
            canvas.drawRoundRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), radius, radius, paint)
        }
}

/** Cuts the largest centred circle out of the image. */
class FwImageLoaderCircleTransformer : FwImageLoaderTransformer {
    /**
     * The radius is half the shorter side: a 200x100 bitmap gives a circle of radius 50 centred at
     * (100, 50), leaving both ends transparent.
     */
    override fun transform(bitmap: Bitmap, option: FwImageLoaderOption): Bitmap =
        bitmap.drawClipped { canvas, paint ->
            canvas.drawCircle(bitmap.width / 2f, bitmap.height / 2f, minOf(bitmap.width, bitmap.height) / 2f, paint)
        }
}

/**
 * Returns a new bitmap and leaves the receiver unchanged.
 */
private fun Bitmap.drawClipped(draw: (Canvas, Paint) -> Unit): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(this@drawClipped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
    draw(Canvas(output), paint)
    return output
}
