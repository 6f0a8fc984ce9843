/*
 * Registers GBNPlusViewModel with Hilt's view model map. BindsModule binds the class into a
 * ViewModel map keyed by its class, and KeyModule puts a true entry under the same key in a
 * Boolean map.
 */
package com.renrirex.myGBN.screens.gbn;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GBNPlusViewModel_HiltModules {
  private GBNPlusViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GBNPlusViewModel.class)
    public abstract ViewModel binds(GBNPlusViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GBNPlusViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
