/*
 * Registers ClipViewModel in Hilt's view model maps: one module binds it as a ViewModel, and the
 * other flags its key.
 */
package com.renrirex.article.presentation.screens.clip.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ClipViewModel_HiltModules {
  private ClipViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ClipViewModel.class)
    public abstract ViewModel binds(ClipViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ClipViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
