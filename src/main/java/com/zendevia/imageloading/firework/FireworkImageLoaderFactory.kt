/*
 * Wraps the process-wide FwImageLoader singleton in the SDK's ImageLoader interface, so every
 * instance created here shares the same caches and thread pool.
 */
package com.zendevia.imageloading.firework

import android.content.Context
import com.zendevia.imageloader.FwImageLoader
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.firework.internal.FireworkImageLoader

/** The SDK's built-in image loader. */
object FireworkImageLoaderFactory {
    fun createInstance(context: Context): ImageLoader = FireworkImageLoader(FwImageLoader.get(context))
}
