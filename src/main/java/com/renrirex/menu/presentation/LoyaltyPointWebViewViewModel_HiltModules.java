/*
 * Registers LoyaltyPointWebViewViewModel in two Dagger map multibindings under a lazy class key.
 * BindsModule maps the key to the view model instance typed as ViewModel, and KeyModule maps the
 * same key to true.
 */
package com.renrirex.menu.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoyaltyPointWebViewViewModel_HiltModules {
  private LoyaltyPointWebViewViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoyaltyPointWebViewViewModel.class)
    public abstract ViewModel binds(LoyaltyPointWebViewViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoyaltyPointWebViewViewModel.class)
    public static boolean provide() {
      // The value is constant, so the entry's information lies in its class key.
      return true;
    }
  }
}
