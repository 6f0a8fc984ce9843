/*
 * Supplies the CacheWindowManager on demand by looking it up in the global DI scope with the held
 * parameters, and serves as the initializer that PicassoImageLoader wraps in a lazy holder.
 */
package com.zendevia.imageloading.picasso.internal

import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.storage.CacheWindowManager

internal class CacheWindowProvider(private val holder: ParametersHolder) : () -> Any {
    override operator fun invoke(): Any {
        val key = createKey("", CacheWindowManager::class.java)
        // If nothing is bound for the type, this fails at once with an IllegalStateException
        // instead of returning null.
        return GlobalDiScope.provide(key, holder)
            ?: error("No value found for type ${CacheWindowManager::class.java}")
    }
}
