/*
 * Holds the two Dagger modules that register LiveViewModel. One module puts the view model into a
 * map of ViewModel instances, and the other puts true into a map of booleans. Both maps use the
 * same lazy class key.
 */
package com.renrirex.listen.presentation.screens.live.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveViewModel_HiltModules {
  private LiveViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps LiveViewModel under its class key in the ViewModel multibinding. The LiveViewModel
     * instance itself comes from LiveViewModel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(com.renrirex.listen.presentation.screens.live.presentation.LiveViewModel.class)
    public abstract ViewModel binds(LiveViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a true entry under the same class key, marking LiveViewModel as present in the boolean
     * key map.
     */
    @Provides
    @IntoMap
    @LazyClassKey(com.renrirex.listen.presentation.screens.live.presentation.LiveViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
