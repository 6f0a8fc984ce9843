/*
 * Exposes LiveModule's bindings through a module that only includes it and declares nothing
 * itself.
 */
package com.renrirex.watch.presentation.screens.live.di;

@dagger.Module(
    includes = LiveModule.class
)
public final class HiltWrapper_LiveModule {
}
