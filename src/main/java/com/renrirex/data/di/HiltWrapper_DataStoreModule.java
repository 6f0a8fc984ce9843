/*
 * Registers DataStoreModule with Dagger by including it in this empty module.
 */
package com.renrirex.data.di;

@dagger.Module(
        includes = DataStoreModule.class
)
public final class HiltWrapper_DataStoreModule {
}
