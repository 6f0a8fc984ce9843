/*
 * Registers ShortsViewModel with Hilt through two Dagger modules. BindsModule adds the view model
 * to a map of ViewModel bindings under a lazy class key, and KeyModule adds true to a second map
 * under the same key.
 */
package com.renrirex.watch.presentation.screens.shorts.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShortsViewModel_HiltModules {
  private ShortsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShortsViewModel.class)
    public abstract ViewModel binds(ShortsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShortsViewModel.class)
    public static boolean provide() {
      // The value is only a marker; the map entry under the ShortsViewModel key is what matters.
      return true;
    }
  }
}
