/*
 * Dagger module that declares no bindings and only includes PlayerFeatureModule.
 */
package com.renrirex.player.api.di;

import dagger.Module;

@Module(
  includes = PlayerFeatureModule.class
)
public final class HiltWrapper_PlayerFeatureModule {
}
