/*
 * Registers AuthorViewModel in two class-keyed maps. BindsModule adds the view model to a map of
 * ViewModel bindings, and KeyModule adds a true flag under the same key.
 */
package com.renrirex.article.presentation.screens.author.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthorViewModel_HiltModules {
  private AuthorViewModel_HiltModules() {
  }

  @Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuthorViewModel.class)
    public abstract ViewModel binds(AuthorViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is fixed at true, so the map entry matters by its presence under the
     * AuthorViewModel key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AuthorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
