/*
 * Implements ImageLoader on top of Picasso, with one lazily built Picasso instance per loader
 * serving all of its requests, while a CacheWindowManager fetched through the DI scope decides
 * when that instance's cache is wiped. A load call signals start through the config, builds a
 * request and sets the error and placeholder resources and cropping. It then picks a bitmap
 * transformation from the requested view shape and hands the image view and a PicassoCallback
 * built from the config to Picasso. Rounded shapes are reduced to a CornerType from their four
 * corner flags and drawn by RoundedCornerTransformation.
 */
package com.zendevia.imageloading.picasso.internal

import android.content.Context
import android.widget.ImageView
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.storage.CacheWindowManager
import com.squareup.picasso.Picasso
import com.squareup.picasso.clearCache

class PicassoImageLoader(private val context: Context) : ImageLoader {
    // Cache window manager resolved lazily from the global DI scope
    private val cacheWindowLazy = SynchronizedLazyImpl(CacheWindowProvider(ParametersHolder()), null)
    /**
     * Built on first use, so creating the loader does no Picasso setup until a load or cache check
     * runs, and the same instance is reused after that.
     */
    private val picasso: Picasso by lazy { Picasso.Builder(context).build() }

    /**
     * Clears the cache of this loader's Picasso instance only when the cache window has expired, then
     * opens a new window so later calls skip clearing until it expires again.
     */
    override fun invalidateDiskCacheIfNeeded() {
        // The lazy holder is typed Any, so each read casts it; the DI lookup runs the first time
        // the value is read, and a missing binding throws from here.
        if ((cacheWindowLazy.value as CacheWindowManager).isCacheWindowExpired) {
            picasso.clearCache()
            (cacheWindowLazy.value as CacheWindowManager).updateCacheWindow()
        }
    }

    override fun load(
        imageUrl: String,
        imageView: ImageView,
        imageLoaderConfig: ImageLoaderConfig
    ) {
        // Fires before the URL is checked, so callers get a loading signal even for requests that
        // then fail immediately.
        imageLoaderConfig.onLoading.invoke()

        // Picasso rejects some URLs by throwing IllegalArgumentException at load time; that
        // exception goes to onLoadFailed and the method returns without touching the view or
        // registering the callback.
        val requestCreator = try {
            picasso.load(imageUrl)
        } catch (exception: IllegalArgumentException) {
            imageLoaderConfig.onLoadFailed(exception)
            return
        }

        requestCreator
            .apply {
                // A resource id of 0 is treated as unset, so only nonzero ids are applied.
                if (imageLoaderConfig.errorResId != 0) {
                    error(imageLoaderConfig.errorResId)
                }

                if (imageLoaderConfig.placeholderResId != 0) {
                    placeholder(imageLoaderConfig.placeholderResId)
                }

                // Picasso needs a target size for centerCrop, so fit() is added to size the
                // request from the ImageView's measured bounds.
                if (imageLoaderConfig.imageViewShape.centerCrop) {
                    centerCrop()
                    fit()
                }
            }
            .apply {
                // Circular maps straight to CircleTransformation and None to null; RoundedCorner
                // needs both a radius and a corner layout.
                val transformation = when (val imageViewShape = imageLoaderConfig.imageViewShape) {
                    is ImageViewShape.Circular -> CircleTransformation()
                    is ImageViewShape.RoundedCorner -> {
                        // The safe cast always succeeds inside this branch, so the radius comes
                        // from the shape and the 0 fallback is not reached.
                        val radius =
                            (imageLoaderConfig.imageViewShape as? ImageViewShape.RoundedCorner)
                                ?.radius ?: 0
                        // Branches are tested top to bottom and each one matches exactly one
                        // combination of the four flags; for example, topLeft and bottomRight true
                        // with the other two false gives DIAGONAL_FROM_TOP_LEFT. The three-flag
                        // cases map to OTHER_* named after the single corner left square, so all
                        // but topLeft rounded gives OTHER_TOP_LEFT.
                        val cornerType = when {
                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && it.roundTopRightCorner && it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.ALL

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && it.roundTopRightCorner && !it.roundBottomLeftCorner && !it.roundBottomRightCorner
                            } -> CornerType.TOP

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner;
                                !it.roundTopLeftCorner && !it.roundTopRightCorner && it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.BOTTOM

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && !it.roundTopRightCorner && it.roundBottomLeftCorner && !it.roundBottomRightCorner
                            } -> CornerType.LEFT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner;
                                !it.roundTopLeftCorner && it.roundTopRightCorner && !it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.RIGHT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && !it.roundTopRightCorner && !it.roundBottomLeftCorner && !it.roundBottomRightCorner
                            } -> CornerType.TOP_LEFT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner;
                                !it.roundTopLeftCorner && it.roundTopRightCorner && !it.roundBottomLeftCorner && !it.roundBottomRightCorner
                            } -> CornerType.TOP_RIGHT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner;
                                !it.roundTopLeftCorner && !it.roundTopRightCorner && it.roundBottomLeftCorner && !it.roundBottomRightCorner
                            } -> CornerType.BOTTOM_LEFT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner;
                                !it.roundTopLeftCorner && !it.roundTopRightCorner && !it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.BOTTOM_RIGHT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && !it.roundTopRightCorner && !it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.DIAGONAL_FROM_TOP_LEFT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner;
                                !it.roundTopLeftCorner && it.roundTopRightCorner && it.roundBottomLeftCorner && !it.roundBottomRightCorner
                            } -> CornerType.DIAGONAL_FROM_TOP_RIGHT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner;
                                !it.roundTopLeftCorner && it.roundTopRightCorner && it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.OTHER_TOP_LEFT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && !it.roundTopRightCorner && it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.OTHER_TOP_RIGHT

                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && it.roundTopRightCorner && !it.roundBottomLeftCorner && it.roundBottomRightCorner
                            } -> CornerType.OTHER_BOTTOM_LEFT

                            // Fifteen of the sixteen flag combinations are listed, so the else
                            // below is reached only when all four flags are false, and that still
                            // yields ALL.
                            imageLoaderConfig.imageViewShape.let {
                                it as ImageViewShape.RoundedCorner
                                it.roundTopLeftCorner && it.roundTopRightCorner && it.roundBottomLeftCorner && !it.roundBottomRightCorner
                            } -> CornerType.OTHER_BOTTOM_RIGHT

                            else -> CornerType.ALL
                        }
                        // The corner type and radius go into the transformation's cache key, so
                        // differently shaped versions of one URL are cached separately.
                        RoundedCornerTransformation(
                            radius = radius,
                            cornerType = cornerType
                        )
                    }

                    is ImageViewShape.None -> null
                }
                // A null transformation, which comes from ImageViewShape.None, leaves the request
                // untransformed before it is sent into the view with the callback.
                transformation?.let { transform(it) }
            }
            .into(
                imageView,
                PicassoCallback(
                    imageLoaderConfig,
                )
            )
    }
}
