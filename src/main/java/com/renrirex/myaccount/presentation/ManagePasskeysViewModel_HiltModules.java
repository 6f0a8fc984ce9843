/*
 * Registers ManagePasskeysViewModel with Dagger under a lazy class key. BindsModule puts the view
 * model into a ViewModel map, and KeyModule puts true into a Boolean map under the same class key.
 */
package com.renrirex.myaccount.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ManagePasskeysViewModel_HiltModules {
  private ManagePasskeysViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ManagePasskeysViewModel.class)
    public abstract ViewModel binds(ManagePasskeysViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ManagePasskeysViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
