/*
 * Registers SubscriptionReminderViewModel for Hilt's view-model lookup through two map entries
 * keyed by its class. One entry maps the class to the ViewModel instance, and the other maps it to
 * a boolean value.
 */
package com.galvanex.authentication.presentation.subscriptionreminder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SubscriptionReminderViewModel_HiltModules {
  private SubscriptionReminderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds rather than provides, so this map entry reuses whatever binding supplies
     * SubscriptionReminderViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SubscriptionReminderViewModel.class)
    public abstract ViewModel binds(SubscriptionReminderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SubscriptionReminderViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
