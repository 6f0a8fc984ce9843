/*
 * Registers AuthenticationViewModel in Dagger map multibindings under a lazy class key. KeyModule
 * adds a true entry for that key. BindsModule maps the same key to the view model itself, typed as
 * ViewModel, so the map can hand it out through that supertype.
 */
package com.galvanex.authentication.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthenticationViewModel_HiltModules {
  private AuthenticationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    public static boolean provide() {
      // The boolean carries no data beyond the entry existing under the AuthenticationViewModel
      // key.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuthenticationViewModel.class)
    public abstract ViewModel binds(AuthenticationViewModel vm);
  }
}
