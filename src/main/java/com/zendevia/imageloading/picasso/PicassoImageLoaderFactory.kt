/*
 * Hands callers an ImageLoader backed by Picasso for the given Context.
 */
package com.zendevia.imageloading.picasso

import android.content.Context
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.picasso.internal.PicassoImageLoader

object PicassoImageLoaderFactory {

    fun createInstance(context: Context): ImageLoader {
        return PicassoImageLoader(context)
    }
}
