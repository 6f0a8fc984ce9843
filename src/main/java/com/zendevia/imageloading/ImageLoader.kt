package com.zendevia.imageloading

import android.widget.ImageView

/** Loads images into views; the SDK has a built-in one and the host may hand in its own. */
interface ImageLoader {
    fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig)

    /** Clears the disk cache when its time window has run out. */
    fun invalidateDiskCacheIfNeeded()
}

/** How one image is loaded: placeholder and error images (0 for none), shape and callbacks. */
class ImageLoaderConfig private constructor(
    val placeholderResId: Int,
    val errorResId: Int,
    val imageViewShape: ImageViewShape,
    val onLoading: () -> Unit,
    val onLoadCompleted: () -> Unit,
    val onLoadFailed: (Throwable?) -> Unit,
) {
    class Builder {
        private var placeholderResId = 0
        private var errorResId = 0
        private var imageViewShape: ImageViewShape = ImageViewShape.None()
        private var onLoading: () -> Unit = {}
        private var onLoadCompleted: () -> Unit = {}
        private var onLoadFailed: (Throwable?) -> Unit = {}

        fun placeholder(resId: Int) = apply { placeholderResId = resId }
        fun error(resId: Int) = apply { errorResId = resId }
        fun imageViewShape(shape: ImageViewShape) = apply { imageViewShape = shape }
        fun onLoading(block: () -> Unit) = apply { onLoading = block }
        fun onLoadCompleted(block: () -> Unit) = apply { onLoadCompleted = block }
        fun onLoadFailed(block: (Throwable?) -> Unit) = apply { onLoadFailed = block }

        fun build() = ImageLoaderConfig(placeholderResId, errorResId, imageViewShape, onLoading, onLoadCompleted, onLoadFailed)
    }
}
