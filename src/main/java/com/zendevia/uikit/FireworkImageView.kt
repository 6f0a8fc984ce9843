/*
 * Image view that loads a URL through an injected ImageLoader, optionally with rounded corners,
 * and records whether the latest load completed. setImageLoader has to be called before load.
 * Without a loader, load does nothing and isLoaded keeps its previous value.
 */
package com.zendevia.uikit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.imageloading.RoundedCorner

internal class FireworkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var imageLoader: ImageLoader? = null
    /**
     * Driven only by the loader's callbacks: false while loading or after a failure, true only
     * after completion.
     */
    var isLoaded: Boolean = false
        private set

    fun setImageLoader(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }

    fun load(
        imageUrl: String?,
        roundedCorner: RoundedCorner? = null,
        radius: Int = DEFAULT_RADIUS
    ) {
        // A null URL is ignored entirely, leaving the current image and isLoaded as they were.
        imageUrl?.let {
            // Without a RoundedCorner spec the shape is None. With one, the radius, 5 unless
            // given, applies only to the corners the spec flags.
            val imageShapeRoundedCorner = roundedCorner?.toImageShapeRoundedCorner(radius)
                ?: ImageViewShape.None()

            imageLoader?.load(
                imageUrl = imageUrl,
                imageView = this@FireworkImageView,
                imageLoaderConfig = ImageLoaderConfig.Builder()
                    .imageViewShape(imageShapeRoundedCorner)
                    .onLoading { isLoaded = false }
                    .onLoadCompleted { isLoaded = true }
                    .onLoadFailed { isLoaded = false }
                    .build()
            )
        }
    }

    private fun RoundedCorner.toImageShapeRoundedCorner(radius: Int) =
        ImageViewShape.RoundedCorner(
            roundTopLeftCorner = roundTopLeftCorner,
            roundTopRightCorner = roundTopRightCorner,
            roundBottomLeftCorner = roundBottomLeftCorner,
            roundBottomRightCorner = roundBottomRightCorner,
            radius = radius
        )

    companion object {
        private const val DEFAULT_RADIUS = 5
    }
}
