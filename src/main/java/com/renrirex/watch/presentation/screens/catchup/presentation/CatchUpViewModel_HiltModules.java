package com.renrirex.watch.presentation.screens.catchup.presentation;

// Hand-written in the shape of Hilt 2.57.2's X_HiltModules (the view model's generated modules are
// absent; see recipes/di).

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CatchUpViewModel_HiltModules {
  private CatchUpViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds CatchUpViewModel to the ViewModel map under its class key, which is resolved lazily
     * by class name.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CatchUpViewModel.class)
    public abstract ViewModel binds(CatchUpViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same class key in a second map, and the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CatchUpViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
