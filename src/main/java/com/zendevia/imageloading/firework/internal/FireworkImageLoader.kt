/*
 * Adapts the app's ImageLoader contract onto FwImageLoader. It turns an ImageLoaderConfig into an
 * FwImageLoaderOption, a shape-specific transformer list, and a listener that sends library load
 * events back to the config's callbacks. Empty URLs are dropped before any call reaches the
 * library. Disk-cache invalidation is passed straight through.
 */
package com.zendevia.imageloading.firework.internal

import android.widget.ImageView
import com.zendevia.imageloader.FwImageLoader
import com.zendevia.imageloader.FwImageLoaderListener
import com.zendevia.imageloader.FwImageLoaderOption
import com.zendevia.imageloader.FwRoundedCorner
import com.zendevia.imageloader.transformers.FwImageLoaderCircleTransformer
import com.zendevia.imageloader.transformers.FwImageLoaderRoundedCornerTransformer
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape

internal class FireworkImageLoader(
    private val imageLoader: FwImageLoader,
) : ImageLoader {
    override fun load(
        imageUrl: String,
        imageView: ImageView,
        imageLoaderConfig: ImageLoaderConfig
    ) {
        // An empty URL returns without calling the library, so no placeholder is set and none of
        // onLoading, onLoadCompleted or onLoadFailed runs.
        if (imageUrl.isEmpty()) {
            return
        }
        val placeholder = imageLoaderConfig.placeholderResId
        val error = imageLoaderConfig.errorResId
        // This is null for None and Circular, so every corner flag below becomes false and the
        // radius 0f. For example, RoundedCorner(radius = 8) gives four true flags and 8f.
        val rounded = imageLoaderConfig.imageViewShape as? ImageViewShape.RoundedCorner
        // Circular gets a circle transformer, RoundedCorner gets a rounded-corner transformer with
        // the same radius as FwRoundedCorner, and None gets none. The when covers every
        // ImageViewShape variant, so a new shape will not compile until it is handled here.
        imageLoader.load(
            imageUrl,
            imageView,
            FwImageLoaderOption(
                placeHolderResId = placeholder,
                errorResId = error,
                centerCrop = imageLoaderConfig.imageViewShape.centerCrop,
                roundedCorner = FwRoundedCorner(
                    roundTopLeftCorner = rounded?.roundTopLeftCorner == true,
                    roundTopRightCorner = rounded?.roundTopRightCorner == true,
                    roundBottomLeftCorner = rounded?.roundBottomLeftCorner == true,
                    roundBottomRightCorner = rounded?.roundBottomRightCorner == true,
                    radius = rounded?.radius?.toFloat() ?: 0f
                )
            ),
            transformers = when (imageLoaderConfig.imageViewShape) {
                is ImageViewShape.RoundedCorner -> listOf(
                    FwImageLoaderRoundedCornerTransformer(
                        (imageLoaderConfig.imageViewShape as? ImageViewShape.RoundedCorner)?.radius?.toFloat() ?: 0f
                    )
                )

                is ImageViewShape.Circular -> listOf(
                    FwImageLoaderCircleTransformer()
                )

                is ImageViewShape.None -> listOf()
            },
            imageLoaderListener = FwImageLoaderListener { action ->
                when (action) {
                    FwImageLoaderListener.Action.ON_SUCCESS -> imageLoaderConfig.onLoadCompleted.invoke()
                    // Only the action value reaches this listener, so onLoadFailed is invoked with
                    // null.
                    FwImageLoaderListener.Action.ON_ERROR -> imageLoaderConfig.onLoadFailed.invoke(null)
                    FwImageLoaderListener.Action.ON_START -> imageLoaderConfig.onLoading.invoke()
                    else -> {}
                }
            }
        )
    }

    override fun invalidateDiskCacheIfNeeded() {
        imageLoader.invalidateDiskCacheIfNeeded()
    }
}
