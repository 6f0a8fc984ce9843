/*
 * Registers AudioPlayerViewModel in two Dagger maps keyed by the same lazy class key. BindsModule
 * maps the key to the view model, typed as ViewModel, and KeyModule maps it to a constant flag.
 */
package com.renrirex.player.audio;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AudioPlayerViewModel_HiltModules {
  private AudioPlayerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body, so Dagger supplies the AudioPlayerViewModel wherever this map
     * entry is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AudioPlayerViewModel.class)
    public abstract ViewModel binds(AudioPlayerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AudioPlayerViewModel.class)
    public static boolean provide() {
      // Always true, so only the key's presence in this map carries information.
      return true;
    }
  }
}
