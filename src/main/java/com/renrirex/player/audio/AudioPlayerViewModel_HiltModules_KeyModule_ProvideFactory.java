/*
 * Dagger factory for KeyModule's flag. Both get() and provide() forward to KeyModule.provide(), so
 * every call returns true, and create() always hands out one shared stateless instance.
 */
package com.renrirex.player.audio;

import dagger.internal.Factory;

public final class AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AudioPlayerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on first access, so INSTANCE is built lazily on the first
   * create() call.
   */
  private static final class InstanceHolder {
    static final AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudioPlayerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
