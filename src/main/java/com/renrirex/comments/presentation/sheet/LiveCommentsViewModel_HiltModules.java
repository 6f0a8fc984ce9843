/*
 * Holds two Dagger modules keyed by the LiveCommentsViewModel class. One binds the view model into
 * a map of ViewModel; the other puts true into a map of Boolean under the same key.
 */
package com.renrirex.comments.presentation.sheet;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveCommentsViewModel_HiltModules {
  private LiveCommentsViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @LazyClassKey(LiveCommentsViewModel.class)
    public abstract ViewModel binds(LiveCommentsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoMap
    @LazyClassKey(LiveCommentsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
