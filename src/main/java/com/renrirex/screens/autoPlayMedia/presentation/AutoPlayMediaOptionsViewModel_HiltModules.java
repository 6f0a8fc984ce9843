/*
 * Holds two Dagger modules keyed by the AutoPlayMediaOptionsViewModel class. BindsModule puts the
 * view model into a map of ViewModel bindings. KeyModule puts a true flag under the same class
 * key, so both maps gain an entry for that class.
 */
package com.renrirex.screens.autoPlayMedia.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AutoPlayMediaOptionsViewModel_HiltModules {
  private AutoPlayMediaOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AutoPlayMediaOptionsViewModel.class)
    public abstract ViewModel binds(AutoPlayMediaOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AutoPlayMediaOptionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
