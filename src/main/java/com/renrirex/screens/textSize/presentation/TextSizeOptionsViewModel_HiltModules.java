/*
 * Declares two Dagger modules registering TextSizeOptionsViewModel in class-keyed maps: one binds
 * the instance as a ViewModel, one contributes a true flag.
 */
package com.renrirex.screens.textSize.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TextSizeOptionsViewModel_HiltModules {
  private TextSizeOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Never called; its signature maps the class key to this ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TextSizeOptionsViewModel.class)
    public abstract ViewModel binds(TextSizeOptionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Same key, value always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TextSizeOptionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
