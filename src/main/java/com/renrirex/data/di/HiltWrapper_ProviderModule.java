/*
 * Registers ProviderModule with Dagger by including it in this empty module.
 */
package com.renrirex.data.di;

@dagger.Module(
        includes = ProviderModule.class
)
public final class HiltWrapper_ProviderModule {
}
