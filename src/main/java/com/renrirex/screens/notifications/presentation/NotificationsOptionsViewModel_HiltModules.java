/*
 * Declares the two Hilt modules that register NotificationsOptionsViewModel. BindsModule puts the
 * view model into a class-keyed map of ViewModel bindings. KeyModule puts a true entry under the
 * same class key.
 */
package com.renrirex.screens.notifications.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class NotificationsOptionsViewModel_HiltModules {
  private NotificationsOptionsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model's class key to its binding, so it can be looked up by class when a view
     * model is requested.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationsOptionsViewModel.class)
    public abstract ViewModel binds(NotificationsOptionsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks presence under this class key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NotificationsOptionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
