/*
 * Dagger module whose only content is the CacheModule bindings, pulled in through includes.
 */
package com.renrirex.cache.di;

@dagger.Module(
    includes = com.renrirex.cache.di.CacheModule.class
)
public final class HiltWrapper_CacheModule {
}
