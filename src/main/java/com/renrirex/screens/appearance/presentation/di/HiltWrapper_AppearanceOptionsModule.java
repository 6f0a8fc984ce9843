/*
 * Dagger module that only includes AppearanceOptionsModule, so installing it brings in that
 * module's bindings.
 */
package com.renrirex.screens.appearance.presentation.di;

import dagger.Module;

@Module(
    includes = {
        AppearanceOptionsModule.class
    }
)
public final class HiltWrapper_AppearanceOptionsModule {
}
