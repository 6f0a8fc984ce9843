/*
 * Holds two Dagger modules that register ListenViewModel in maps keyed lazily by its class.
 * BindsModule puts the view model itself under that key, and KeyModule puts a true flag under the
 * same key.
 */
package com.renrirex.listen.presentation.screens.main.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ListenViewModel_HiltModules {
  private ListenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ListenViewModel.class)
    public abstract ViewModel binds(ListenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ListenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
