/*
 * Empty module whose only job is to pull MenuModule's bindings into any component that installs
 * it.
 */
package com.renrirex.menu.presentation.di;

@dagger.Module(
    includes = MenuModule.class
)
public final class HiltWrapper_MenuModule {
}
