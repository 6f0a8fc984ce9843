/*
 * Empty module whose only job is to pull SearchFeatureModule's bindings into any component that
 * installs it.
 */
package com.renrirex.menu.presentation.di;

@dagger.Module(
    includes = SearchFeatureModule.class
)
public final class HiltWrapper_SearchFeatureModule {
}
