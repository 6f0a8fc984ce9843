/*
 * Dagger module with no bindings of its own; its includes list pulls WatchModule into the graph.
 */
package com.renrirex.watch.presentation.screens.main.di;

@dagger.Module(
    includes = WatchModule.class
)
@SuppressWarnings("CheckReturnValue")
public final class HiltWrapper_WatchModule {
}
