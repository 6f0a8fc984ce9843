/*
 * Dagger module that only includes CategoryParametrizationModule, so installing it brings in that
 * module's bindings.
 */
package com.renrirex.remoteconfig.categoryparametrization.di;

import dagger.Module;

@Module(
    includes = {
        CategoryParametrizationModule.class
    }
)
public final class HiltWrapper_CategoryParametrizationModule {
}
