/*
 * Brings ShowsFeatureModule into the Dagger graph through an empty module that only includes it.
 */
package com.renrirex.shows.shows.api.di;

@dagger.Module(includes = ShowsFeatureModule.class)
public final class HiltWrapper_ShowsFeatureModule {
}
