package com.renrirex.core.shared.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Pair of modules that register SelriVikDrawerViewModel in the view model maps keyed by its class.
 * The private constructor prevents instantiation.
 */
public final class SelriVikDrawerViewModel_HiltModules {
  private SelriVikDrawerViewModel_HiltModules() {
  }

  /**
   * Binds the view model into a map keyed by its class, so it can be looked up by type. The key is
   * held lazily as a class name.
   */
  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelriVikDrawerViewModel.class)
    public abstract ViewModel binds(SelriVikDrawerViewModel vm);
  }

  /**
   * Adds an entry under the same class key to a map of Boolean. Only the presence of the key
   * carries meaning.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true. Only its presence under the class key is used.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SelriVikDrawerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
