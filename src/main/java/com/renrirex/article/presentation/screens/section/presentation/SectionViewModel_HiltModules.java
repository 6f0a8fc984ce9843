/*
 * Holds two Dagger modules that register SectionViewModel in maps keyed by its class. BindsModule
 * maps that key to the view model exposed as a ViewModel, and KeyModule maps the same key to true.
 */
package com.renrirex.article.presentation.screens.section.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SectionViewModel_HiltModules {
  private SectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SectionViewModel.class)
    public abstract ViewModel binds(SectionViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
