/*
 * Dagger module that only includes ResourcesModule, so installing it brings in that module's
 * bindings.
 */
package com.renrirex.resources.ui.di;

import dagger.Module;

@Module(
    includes = {
        ResourcesModule.class
    }
)
public final class HiltWrapper_ResourcesModule {
}
