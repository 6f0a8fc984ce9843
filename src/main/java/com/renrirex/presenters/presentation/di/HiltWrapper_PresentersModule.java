/*
 * Dagger module with no bindings of its own that only pulls in PresentersModule.
 */
package com.renrirex.presenters.presentation.di;

import dagger.Module;

@Module(
        includes = {
                PresentersModule.class
        }
)
public final class HiltWrapper_PresentersModule {
}
