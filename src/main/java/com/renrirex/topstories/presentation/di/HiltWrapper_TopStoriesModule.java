/*
 * Dagger module with no bindings of its own; including it pulls in TopStoriesModule.
 */
package com.renrirex.topstories.presentation.di;

import dagger.Module;

@Module(
    includes = {
        TopStoriesModule.class
    }
)
public final class HiltWrapper_TopStoriesModule {
}
