/*
 * Dagger module that declares no bindings and only includes PlayerStateHolderModule.
 */
package com.renrirex.player.api.di;

import dagger.Module;

@Module(
  includes = PlayerStateHolderModule.class
)
public final class HiltWrapper_PlayerStateHolderModule {
}
