package com.zendevia.imageloading.firework

import android.content.Context
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.imageloading.ImageLoader

/** The image loader of a scope: the host app's when it gave one to FireworkSdkConfig, else the built-in one. */
val imageLoaderModule = module {
    singleProvide<ImageLoader> {
        provideOrNull(createKey("HOST_APP_IMAGE_LOADER_QUALIFIER", ImageLoader::class.java))
            ?: FireworkImageLoaderFactory.createInstance(provide<Context>(createKey("", Context::class.java)))
    }
}
