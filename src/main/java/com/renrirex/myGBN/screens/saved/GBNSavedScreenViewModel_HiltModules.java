/*
 * Registers GBNSavedScreenViewModel under its class key in two maps. BindsModule binds it as a
 * ViewModel, and KeyModule maps the same key to true, marking it as an available key.
 */
package com.renrirex.myGBN.screens.saved;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GBNSavedScreenViewModel_HiltModules {
  private GBNSavedScreenViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GBNSavedScreenViewModel.class)
    public abstract ViewModel binds(GBNSavedScreenViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GBNSavedScreenViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
