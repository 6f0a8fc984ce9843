/*
 * Registers SearchViewModel under a lazy class key in two Dagger maps. BindsModule maps the key to
 * the instance typed as ViewModel, and KeyModule maps it to true, with both using
 * SearchViewModel.class so the two entries line up.
 */
package com.renrirex.menu.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchViewModel.class)
    public abstract ViewModel binds(SearchViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchViewModel.class)
    public static boolean provide() {
      // The entry's value is always true, and the key identifies the class.
      return true;
    }
  }
}
