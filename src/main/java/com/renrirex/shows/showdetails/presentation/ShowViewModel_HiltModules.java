/*
 * Puts ShowViewModel into two class-keyed multibinding maps under the same lazy class key. One
 * entry maps the key to the view model binding, and the other maps it to the boolean true.
 */
package com.renrirex.shows.showdetails.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Modules that bind {@link ShowViewModel} into the view model map, keyed by its class.
 *
 * @see com.renrirex.shows.showdetails.presentation.ShowViewModel
 */
public final class ShowViewModel_HiltModules {
  private ShowViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract and without a body, because Dagger reads only the signature: the ShowViewModel
     * parameter becomes the ViewModel map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ShowViewModel.class)
    public abstract ViewModel binds(ShowViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so each entry in this key map carries the same value and only the key's
     * presence varies.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShowViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
