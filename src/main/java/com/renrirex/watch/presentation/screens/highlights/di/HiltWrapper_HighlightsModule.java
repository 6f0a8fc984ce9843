/*
 * Groups HighlightsModule into a module of its own and adds no bindings.
 */
package com.renrirex.watch.presentation.screens.highlights.di;

import dagger.Module;

@Module(
    includes = HighlightsModule.class
)
public final class HiltWrapper_HighlightsModule {
}
