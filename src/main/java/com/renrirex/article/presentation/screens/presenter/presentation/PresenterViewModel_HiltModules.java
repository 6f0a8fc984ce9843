/*
 * Registers PresenterViewModel in two class-keyed maps: BindsModule puts the instance under the
 * ViewModel type, and KeyModule adds a Boolean entry for the same key.
 */
package com.renrirex.article.presentation.screens.presenter.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PresenterViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private PresenterViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no new logic: whatever Dagger injects as PresenterViewModel is stored in the map
     * as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PresenterViewModel.class)
    public abstract ViewModel binds(PresenterViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The map value is always true; only the presence of the key carries meaning.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PresenterViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
