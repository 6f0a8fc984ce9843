/*
 * Registers GBNMyFeedViewModel in Dagger multibinding maps under a lazy class key. BindsModule
 * adds it to a map of ViewModel bindings. KeyModule adds a true value under the same key in a
 * second map.
 */
package com.renrirex.myGBN.screens.myfeed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GBNMyFeedViewModel_HiltModules {
  private GBNMyFeedViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GBNMyFeedViewModel.class)
    public abstract ViewModel binds(GBNMyFeedViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true, so for this map only the presence of the key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(GBNMyFeedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
