/*
 * Registers LiveViewModel in two maps keyed by its class. KeyModule contributes a boolean true
 * entry, and BindsModule binds LiveViewModel as a ViewModel. Both entries use the same class key,
 * so the key entry and the binding must name the same class.
 */
package com.renrirex.watch.presentation.screens.live.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveViewModel_HiltModules {

  private LiveViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {

    private KeyModule() {
    }

    /**
     * The value is always true; only the presence of the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(com.renrirex.watch.presentation.screens.live.presentation.LiveViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {

    private BindsModule() {
    }

    /**
     * The binding maps the LiveViewModel class key to an instance typed as ViewModel, so lookups
     * by class get the concrete view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(com.renrirex.watch.presentation.screens.live.presentation.LiveViewModel.class)
    public abstract ViewModel binds(LiveViewModel viewModel);
  }
}
