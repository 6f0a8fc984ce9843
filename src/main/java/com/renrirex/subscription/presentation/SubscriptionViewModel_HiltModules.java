package com.renrirex.subscription.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link SubscriptionViewModel} in the view model map.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SubscriptionViewModel_HiltModules  {
  // Only holds the nested modules and is never instantiated.
  private SubscriptionViewModel_HiltModules() {
  }

  /**
   * Binds {@link SubscriptionViewModel} as a {@link ViewModel} into the map.
   */
  @Module
  public abstract static  class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds this view model to the ViewModel map under a key given as a class name, which is
     * resolved lazily.
     */
    @Binds()
    @IntoMap()
    @LazyClassKey(SubscriptionViewModel.class)
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  /**
   * Provides the key entry for {@link SubscriptionViewModel}.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so only the key's presence in the map carries information.
     */
    @Provides()
    @IntoMap()
    @LazyClassKey(SubscriptionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
