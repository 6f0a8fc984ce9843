/*
 * An image view that shows a logo from the given image loader, clipped to a circle, or shows
 * nothing when there is no URL.
 */
package com.zendevia.uikit.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape

/** The channel logo shown on the more button; a null or empty URL clears it. */
class LiveBadgeLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun bind(imageLoader: ImageLoader, logoUrl: String?) {
        // Clearing the drawable keeps an earlier logo from staying on screen when the new URL is
        // null or empty.
        if (logoUrl.isNullOrEmpty()) {
            setImageDrawable(null)
            return
        }
        // The loader fills this view itself. The shape config is built fresh on each call.
        imageLoader.load(
            imageUrl = logoUrl,
            imageView = this,
            imageLoaderConfig = ImageLoaderConfig.Builder()
                .imageViewShape(ImageViewShape.Circular(true))
                .build()
        )
    }
}
