/*
 * Groups two Dagger modules keyed by AppearanceOptionsViewModel's class. KeyModule adds a true
 * flag to a map under that class key, and BindsModule adds the ViewModel itself to a map of
 * ViewModel objects under the same key.
 */
package com.renrirex.screens.appearance.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppearanceOptionsViewModel_HiltModules {

  /**
   * A private constructor keeps this container from being instantiated, since only its nested
   * modules are used.
   */
  private AppearanceOptionsViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {

    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppearanceOptionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {

    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by class name, so the class itself need not be loaded just to
     * build the map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppearanceOptionsViewModel.class)
    public abstract ViewModel binds(AppearanceOptionsViewModel input);
  }
}
