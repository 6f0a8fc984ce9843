/*
 * Registers ShowViewModel in two Dagger map multibindings, each keyed lazily by its class. One
 * entry maps the key to the ViewModel instance; the other maps it to a boolean marker.
 */
package com.renrirex.shows.shows.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShowViewModel_HiltModules {
  private ShowViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model under its ViewModel supertype, so a map lookup by the ShowViewModel
     * class key yields this instance.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShowViewModel.class)
    public abstract ViewModel binds(ShowViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes the boolean entry under the same class key used by the binds module.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShowViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
