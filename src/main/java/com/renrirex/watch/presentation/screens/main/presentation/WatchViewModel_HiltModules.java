/*
 * Two Dagger modules register WatchViewModel in class-keyed maps. One binds the instance as a
 * ViewModel, and the other contributes a true flag under the same key.
 */
package com.renrirex.watch.presentation.screens.main.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WatchViewModel_HiltModules {

  /**
   * These private constructors keep the classes from being instantiated, since they only carry
   * binding declarations.
   */
  private WatchViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(WatchViewModel.class)
    public abstract ViewModel binds(WatchViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(WatchViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
