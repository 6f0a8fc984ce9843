/*
 * Registers PresentersViewModel in two class-keyed maps. BindsModule binds the view model into the
 * ViewModel map, and KeyModule marks the same key with true in a boolean map.
 */
package com.renrirex.presenters.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PresentersViewModel_HiltModules {
  private PresentersViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key is the class itself, given lazily so it is named by string, not loaded as a Class
     * object.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PresentersViewModel.class)
    public abstract ViewModel binds(PresentersViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key matters here; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PresentersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
