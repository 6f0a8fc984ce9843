/*
 * Registers TopStoriesViewModel in two Dagger map multibindings under the same lazy class key.
 * BindsModule maps the key to the view model as a ViewModel, while KeyModule maps it to the
 * constant true.
 */
package com.renrirex.topstories.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TopStoriesViewModel_HiltModules {
  private TopStoriesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injected TopStoriesViewModel as its ViewModel supertype, with no factory method.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TopStoriesViewModel.class)
    public abstract ViewModel binds(TopStoriesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TopStoriesViewModel.class)
    public static boolean provide() {
        return true;
    }
  }
}
