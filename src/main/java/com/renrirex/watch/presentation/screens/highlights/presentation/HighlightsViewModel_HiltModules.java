/*
 * Declares two modules keyed by HighlightsViewModel's class: BindsModule puts the view model into
 * a map of ViewModel, and KeyModule puts true into a map of Boolean under the same key.
 */
package com.renrirex.watch.presentation.screens.highlights.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HighlightsViewModel_HiltModules {
  /**
   * The private constructor stops instantiation; the class only groups the nested modules.
   */
  private HighlightsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HighlightsViewModel.class)
    public abstract ViewModel binds(HighlightsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HighlightsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
