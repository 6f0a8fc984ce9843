/*
 * An empty Dagger module whose only job is to include ShowDetailsFeatureModule, so that module's
 * bindings join whichever component installs this wrapper.
 */
package com.renrirex.shows.showdetails.api.di;

import dagger.Module;

@Module(
  includes = ShowDetailsFeatureModule.class
)
public final class HiltWrapper_ShowDetailsFeatureModule {
}
