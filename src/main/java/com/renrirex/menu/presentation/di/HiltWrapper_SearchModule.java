/*
 * Empty module whose only job is to pull SearchModule's bindings into any component that installs
 * it.
 */
package com.renrirex.menu.presentation.di;

@dagger.Module(
    includes = SearchModule.class
)
public final class HiltWrapper_SearchModule {
}
