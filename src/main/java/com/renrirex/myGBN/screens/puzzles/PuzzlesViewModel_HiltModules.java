/*
 * Registers PuzzlesViewModel under its class key in two maps. BindsModule binds it as a ViewModel,
 * and KeyModule maps the same key to true, marking it as an available key.
 */
package com.renrirex.myGBN.screens.puzzles;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PuzzlesViewModel_HiltModules {
  private PuzzlesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PuzzlesViewModel.class)
    public abstract ViewModel binds(PuzzlesViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PuzzlesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
