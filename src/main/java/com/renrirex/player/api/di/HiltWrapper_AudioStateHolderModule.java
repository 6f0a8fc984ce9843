/*
 * Dagger module that declares no bindings and only includes AudioStateHolderModule.
 */
package com.renrirex.player.api.di;

import dagger.Module;

@Module(
  includes = AudioStateHolderModule.class
)
public final class HiltWrapper_AudioStateHolderModule {
}
