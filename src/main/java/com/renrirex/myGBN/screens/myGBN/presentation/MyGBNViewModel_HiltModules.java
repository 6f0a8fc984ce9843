/*
 * Puts MyGBNViewModel into two Dagger map multibindings under the same lazy class key. BindsModule
 * adds the view model to a map of ViewModel, and KeyModule adds true to a map of Boolean.
 */
package com.renrirex.myGBN.screens.myGBN.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyGBNViewModel_HiltModules {
  private MyGBNViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyGBNViewModel.class)
    public abstract ViewModel binds(MyGBNViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyGBNViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
