/*
 * Two modules register GBNEditMyFeedViewModel under its class key. BindsModule puts the view model
 * into a map of ViewModel, and KeyModule puts a true flag into a map of booleans under the same
 * key.
 */
package com.renrirex.myGBN.screens.editMyFeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GBNEditMyFeedViewModel_HiltModules {
  private GBNEditMyFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GBNEditMyFeedViewModel.class)
    public abstract ViewModel binds(GBNEditMyFeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GBNEditMyFeedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
