/*
 * Registers BottomMenuViewModel in two Dagger map multibindings, both keyed lazily by that class.
 * BindsModule maps the key to the view model itself, and KeyModule maps the same key to true.
 */
package com.renrirex.selrivik.presentation.bottomnav;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BottomMenuViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the two nested modules.
   */
  private BottomMenuViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BottomMenuViewModel.class)
    public abstract ViewModel binds(BottomMenuViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BottomMenuViewModel.class)
    public static boolean provide() {
      // The value is always true; the map records that the key is present.
      return true;
    }
  }
}
